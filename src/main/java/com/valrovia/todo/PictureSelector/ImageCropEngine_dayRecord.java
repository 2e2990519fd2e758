package com.valrovia.todo.PictureSelector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ImageCropEngine_dayRecord implements CropEngine {
    /**
     * withAspectRatio uses the screen size as the ratio, so a 720 by 1600 display gives a 720:1600
     * crop frame.
     */
    private UCrop.Options buildOptions(Context context) {
        UCrop.Options options = new UCrop.Options();
        // The argument-less setters of the crop screen (their values were folded into the
        // obfuscated calls) are left out: this build's uCrop crops in place, without a screen.
        options.withAspectRatio(XPopupUtils.getScreenWidth(context), XPopupUtils.getScreenHeight(context));
        // Keeps uCrop's output directory equal to the folder the destination Uri is built in.
        options.setCropOutputPathDir(getCoverImgDir(context));
        options.setStatusBarColor(Color.parseColor("#393a3e"));
        options.setToolbarColor(Color.parseColor("#393a3e"));
        return options;
    }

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
        // Seventeen timestamp digits (year 4; month, day, hour, minute and second 2 each;
        // milliseconds 3) keep names distinct for crops started in different milliseconds.
        String fileName = new StringBuilder().append("CROP_").append(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(currentTimeMillis)).toString() + ".jpg";
        Uri destinationUri = Uri.fromFile(new File(getCoverImgDir(fragment.requireContext()), fileName));
        UCrop.Options options = buildOptions(fragment.requireContext());

        // Every item's available path is copied in order; an empty dataSource yields an empty
        // list.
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
                // When ImageLoaderUtils.isContextAlive reports false the method returns without
                // invoking call; otherwise a Bitmap is decoded within maxWidth by maxHeight and
                // delivered, or null on failure.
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
        // Launching with the fragment routes uCrop's result back to that fragment.
        uCrop.start(fragment.requireContext(), fragment);
    }

    /**
     * Returns the public Pictures subfolder's absolute path with a trailing separator, creating
     * the folder and missing parents first if it does not exist.
     */
    public final String getCoverImgDir(Context context) {
        // 获取应用私有目录（无需权限）
        File externalFilesDir = context.getExternalFilesDir("");

        File customFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/todo/coverImg");
        // 创建目录如果不存在
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }
}
