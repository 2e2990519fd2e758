/*
 * Starts a uCrop session for a picture picked in the picture selector and saves the crop into a
 * Sandbox folder under the app's external files directory. onStartCrop turns the picked media's
 * path into an input Uri, names a time-stamped JPEG in that folder, takes options from
 * buildOptions, passes along the paths of all listed media, attaches a Glide-backed image engine
 * and launches uCrop from the fragment. getSandboxDir feeds both the destination and the options,
 * so they name the same folder.
 */
package com.valrovia.todo.PictureSelector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.util.XPopupUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @describe 裁剪引擎
 */
public class ImageCropEngine implements CropEngine {
    /**
     * The crop frame takes the screen's proportions, so a 1080 by 2400 screen yields a 1080:2400
     * frame; the output directory is the same folder onStartCrop writes its destination into.
     */
    private UCrop.Options buildOptions(Context context) {
        UCrop.Options options = new UCrop.Options();
        // The argument-less setters of the crop screen (their values were folded into the
        // obfuscated calls) are left out: this build's uCrop crops in place, without a screen.
        options.withAspectRatio(XPopupUtils.getScreenWidth(context), XPopupUtils.getScreenHeight(context));
        options.setCropOutputPathDir(getSandboxDir(context));
        options.setStatusBarColor(Color.parseColor("#393a3e"));
        options.setToolbarColor(Color.parseColor("#393a3e"));
        return options;
    }

    /**
     * Folder name that getSandboxDir appends to the external files directory.
     */
    private static final String SANDBOX_DIR = "Sandbox";

    @Override
    public final void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
        String currentCropPath = currentLocalMedia.getAvailablePath();
        Uri inputUri;
        if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
            inputUri = Uri.parse(currentCropPath);
        } else {
            inputUri = Uri.fromFile(new File(currentCropPath));
        }

        long currentTimeMillis = System.currentTimeMillis();
        // The pattern gives a 17-digit stamp down to milliseconds (4+2+2+2+2+2+3), so crops
        // started in different milliseconds get different names.
        String fileName = new StringBuilder().append("CROP_").append(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(currentTimeMillis)).toString() + ".jpg";
        Uri destinationUri = Uri.fromFile(new File(getSandboxDir(fragment.requireContext()), fileName));
        UCrop.Options options = buildOptions(fragment.requireContext());

        // Keeps the order of dataSource; an empty list simply hands uCrop an empty path list.
        ArrayList<String> dataCropSource = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            LocalMedia media = (LocalMedia) dataSource.get(i);
            dataCropSource.add(media.getAvailablePath());
        }

        UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);

        uCrop.withOptions(options);

        // 裁剪页使用 Glide 加载图片
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                if (!ImageLoaderUtils.isContextAlive(context)) {
                    return;
                }
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                if (!ImageLoaderUtils.isContextAlive(context)) {
                    return;
                }
                RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(context).asBitmap().override(maxWidth, maxHeight)).load(url);
                CustomTarget customTarget = new CustomTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
                        if (call != null) {
                            call.onCall((Bitmap) o);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }
                };
                requestBuilder.into(customTarget);
            }
        });
        // Starting against the fragment lets uCrop return its result to that fragment rather than
        // to the hosting Activity.
        uCrop.start(fragment.requireContext(), fragment);
    }

    /**
     * Returns the Sandbox folder's absolute path with a trailing separator, first creating it and
     * any missing parents; later calls reuse the existing folder.
     */
    public final String getSandboxDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), SANDBOX_DIR);
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }


}
