/*
 * Runs once, on the activity's first ON_RESUME: it unregisters itself, then either calls the
 * activity's initDragHelper or shows the agreement dialog, depending on the agreement version
 * stored in the activity's kv store.
 */
package com.valrovia.todo;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.AgreementDialog;

class MainActivity$4 implements LifecycleEventObserver {

    public final MainActivity activity;
    public final AgreementDialog rbDialog;

    public MainActivity$4(MainActivity activity, AgreementDialog rbDialog) {
        this.activity = activity;
        this.rbDialog = rbDialog;
    }

    @Override
    public final void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Removing the observer before branching means later resumes, such as after the dialog
            // closes, neither re-check the version nor show the dialog again.
            activity.getLifecycle().removeObserver(this);
            // 已接受当前协议版本则直接初始化，否则弹出协议对话框
            if (6 == activity.kv.getInt("acceptAgreementVersion", -1)) {
                activity.initDragHelper();
            } else {
                rbDialog.showDialog();
            }
        }
    }
}
