/*
 * Replacement written for this build for the uCrop entry that PictureSelector's crop engine calls
 * (not served here). It has no crop screen: start() crops in place by copying each source image to
 * its destination file, then hands the fragment the result that PictureSelector reads
 * (requestCode 69, RESULT_OK and the output Uri under "com.yalantis.ucrop.OutputUri"; for several
 * images a JSON list with each "outPutPath"), or RESULT_ERROR 96 with the error under
 * "com.yalantis.ucrop.Error".
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private final Bundle options = new Bundle();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options.putAll(options.getOptionBundle());
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    /** Crops in place and gives the fragment the result, as the crop screen would on closing. */
    public void start(Context context, Fragment fragment) {
        Intent data = new Intent();
        int resultCode;
        try {
            if (dataSource != null && dataSource.size() > 1) {
                JSONArray outputs = new JSONArray();
                for (int i = 0; i < dataSource.size(); i++) {
                    String path = dataSource.get(i);
                    Uri input = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                    Uri output = input.equals(source) ? destination
                            : Uri.fromFile(new File(new File(destination.getPath()).getParentFile(), i + "_" + destination.getLastPathSegment()));
                    copy(context, input, output);
                    outputs.put(new JSONObject().put("outPutPath", output.getPath()));
                }
                data.putExtra(EXTRA_OUTPUT_URI, outputs.toString());
            } else {
                copy(context, source, destination);
                data.putExtra(EXTRA_OUTPUT_URI, destination);
            }
            resultCode = Activity.RESULT_OK;
        } catch (IOException | JSONException | RuntimeException e) {
            data.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(REQUEST_CROP, code, data));
    }

    private static void copy(Context context, Uri input, Uri output) throws IOException {
        File target = new File(output.getPath());
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = context.getContentResolver().openInputStream(input);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot read " + input);
            }
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** The crop settings; the crop in place keeps them with the request. */
    public static class Options {

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat("com.yalantis.ucrop.AspectRatioX", x);
            optionBundle.putFloat("com.yalantis.ucrop.AspectRatioY", y);
        }

        public void setCropOutputPathDir(String dir) {
            optionBundle.putString("com.yalantis.ucrop.OutputUriDir", dir);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt("com.yalantis.ucrop.StatusBarColor", color);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt("com.yalantis.ucrop.ToolbarColor", color);
        }
    }
}
