package com.valrovia.todo.Base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseDialog;

/**
 * The older dialogs' base: app.base.BaseDialog with the names those dialogs use. The hooks run
 * inside the constructor, in this order: resetPadding, setWindowSize, initViews, findViews,
 * initPreferences, initData.
 */
public abstract class BaseAlertDialog extends BaseDialog {
    public Context context;
    public AlertDialog dialog;
    public AlertDialog alertDialog;

    public BaseAlertDialog(Context context) {
        super(context);
    }

    @Override
    public void setupWindow() {
        context = mContext;
        dialog = mDialog;
        alertDialog = mDialog;
        super.setupWindow();
        resetPadding();
        setWindowSize();
    }

    @Override
    public void onPreInit() {
        initViews();
        findViews();
        initPreferences();
        initData();
    }

    public void resetPadding() {
    }

    public void setWindowSize() {
    }

    public void initViews() {
    }

    public void findViews() {
    }

    public void initPreferences() {
    }

    public void initData() {
    }

    /** Runs after the dialog was dismissed, after the dismiss listener. */
    public void onDismissed() {
    }

    @Override
    public void notifyDismiss(DialogInterface dialogInterface) {
        super.notifyDismiss(dialogInterface);
        onDismissed();
    }

    public final <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public void show() {
        showDialog();
    }

    public void dismiss() {
        dismissDialog();
    }
}
