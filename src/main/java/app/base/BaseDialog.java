/*
 * Wraps an AlertDialog built by MaterialAlertDialogBuilder around a view inflated from the
 * subclass layout. The constructor runs a fixed sequence: inflate, createBuilder, create the
 * dialog, attach show, dismiss and cancel listeners, setupWindow, onPreInit, open an MMKV store if
 * getStorageName gives a name, then onInit. Dismiss and cancel go through ActionDismissListener
 * and ActionCancelListener with type 0, which call back into dismissListener and cancelListener
 * here. Subclasses find their views with findView and open or close the dialog with showDialog and
 * dismissDialog.
 */
package app.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.tencent.mmkv.MMKV;

public abstract class BaseDialog {
    public final Context mContext;
    public final AlertDialog mDialog;
    public final Bundle args;
    public final View contentView;
    public final Handler handler = new Handler();
    public MMKV store;
    public MaterialAlertDialogBuilder builder;
    public SharedPreferences.Editor editor;
    /**
     * Set these two fields instead of replacing the AlertDialog's own listeners; replacing those
     * would cut off the type-0 routing installed in the constructor.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnCancelListener cancelListener;

    public BaseDialog(Context context) {
        this(context, new Bundle());
    }

    public BaseDialog(Context context, Bundle args) {
        this.mContext = context;
        // A null args becomes an empty Bundle.
        this.args = args != null ? args : new Bundle();
        // getLayoutId is called during base construction, so an override must not depend on
        // subclass fields.
        this.contentView = View.inflate(context, getLayoutId(), null);
        // An override of createBuilder must assign builder, or the next line throws
        // NullPointerException.
        createBuilder();
        this.mDialog = builder.create();
        this.mDialog.setOnShowListener(new DialogShowListener(this));
        this.mDialog.setOnDismissListener(new ActionDismissListener(0, BaseDialog.this));
        this.mDialog.setOnCancelListener(new ActionCancelListener(0, BaseDialog.this));
        // setupWindow needs mDialog to exist, so it comes after create().
        setupWindow();
        // onPreInit runs before store is opened, so store is still null there; onInit runs after
        // and sees it.
        onPreInit();
        if (!TextUtils.isEmpty(getStorageName())) {
            store = MMKV.mmkvWithID(getStorageName());
        }
        onInit();
    }

    public String getStorageName() {
        return null;
    }

    public abstract int getLayoutId();

    public void onPreInit() {
    }

    /**
     * 获取试图
     *
     * @param id view id
     * @param <T> view type
     * @return view
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, and an unknown id returns null.
        return (T) contentView.findViewById(id);
    }

    /**
     * 创建Builder
     */
    public void createBuilder() {
        builder = new MaterialAlertDialogBuilder(mContext, 0);
        builder.setView(contentView);
    }

    /**
     * 初始化窗口行为
     */
    public void setupWindow(){
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Dialog关闭事件触发
     */
    public void notifyDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * 初始化
     */
    public void onInit() {
    }

    /**
     * 执行dismiss操作
     */
    public final void dismissDialog() {
        mDialog.dismiss();
    }

    public final void showDialog() {
        mDialog.show();
    }
}
