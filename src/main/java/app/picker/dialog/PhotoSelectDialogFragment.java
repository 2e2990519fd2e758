/*
 * Shows a dialog from ps_dialog_camera_selected with photo, video and cancel options. Choosing
 * photo or video asks PermissionHelper for the CAMERA permission group and passes a
 * CameraPhotoCallback or CameraVideoCallback built on the callback's fragment; every click, cancel
 * included, then calls X(true, false). The overridden G and x methods set up the dialog window: a
 * transparent background, full screen width, wrap-content height and the
 * PictureThemeDialogFragmentAnim animation.
 */
package app.picker.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.n_2;

import app.callbacks.PhotoSelectCallback;
import app.picker.ResId;
import app.picker.ResLayout;
import app.picker.ResStyle;
import app.picker.basic.BasePictureFragment;
import app.picker.basic.CameraPhotoCallback;
import app.picker.basic.CameraVideoCallback;
import app.picker.basic.PictureCallback;
import app.picker.permissions.PermissionHelper;
import app.picker.permissions.PermissionNames;
import app.picker.utils.ScreenUtils;

public class PhotoSelectDialogFragment extends n_2 implements View.OnClickListener {
    public PhotoSelectCallback callback;

    @Override
    public final void G() {
        super.G();
        Dialog dialog = this.i0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is the full screen width in pixels from ScreenUtils, not MATCH_PARENT;
                // height wraps the content.
                window.setLayout(ScreenUtils.getScreenWidth(h()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(80);
                window.setWindowAnimations(ResStyle.PictureThemeDialogFragmentAnim);
            }
        }
    }

    @Override
    public final void I(Bundle bundle, View view) {
        TextView tvPhoto = view.findViewById(ResId.ps_tv_photo);
        TextView tvVideo = view.findViewById(ResId.ps_tv_video);
        TextView tvCancel = view.findViewById(ResId.ps_tv_cancel);
        tvVideo.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public final void b0(b0_2 manager, String tag) {
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        transaction.h(0, this, "PhotoItemSelectedDialog", 1);
        transaction.e();
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // With no callback, no permission request is made, but the dialog still gets X(true,
        // false) below.
        if (callback != null) {
            int resPhoto = ResId.ps_tv_photo;
            String[] permissions = PermissionNames.CAMERA;
            if (id == resPhoto) {
                // callback must be a PictureCallback, whose fragment both the permission request
                // and the camera callback use; another type throws ClassCastException.
                BasePictureFragment activity = ((PictureCallback) callback).fragment;
                PermissionHelper.getInstance().requestPermissions(activity, permissions, new CameraPhotoCallback(activity));
            }
            // Photo and video ask for the same permission set and differ only in the callback
            // built.
            if (id == ResId.ps_tv_video) {
                BasePictureFragment activity = ((PictureCallback) callback).fragment;
                PermissionHelper.getInstance().requestPermissions(activity, permissions, new CameraVideoCallback(activity));
            }
        }
        X(true, false);
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.i0;
        if (dialog != null) {
            dialog.requestWindowFeature(1);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(ResLayout.ps_dialog_camera_selected, container);
    }
}
