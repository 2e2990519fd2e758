/*
 * Supplies the lifecycle for dialog fragments whose content comes from a subclass layout.
 * onCreateDialog builds the AlertDialog first, sizes its window and calls afterShow. onCreateView
 * then inflates getLayoutRes(), opens the MMKV store named by getKvName(), runs initView and
 * attaches the view to that dialog before onInflated. The final lifecycle methods fix that order,
 * and subclasses only fill in the hooks.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrovia.todo.Tomato.fragment.TomatoFullScreenFragment;
import com.tencent.mmkv.MMKV;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Base for dialog fragments: the view inflated from getLayoutRes() becomes the content of a dialog
 * built by MaterialAlertDialogBuilder with getThemeResId().
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Opened in onCreateView only when getKvName() returns non-empty text; otherwise it stays
     * null, so hooks must check it before use.
     */
    public MMKV kv;
    public View rootView;
    public MaterialAlertDialogBuilder builder;
    public androidx.appcompat.app.AlertDialog dialog;
    public androidx.appcompat.app.AppCompatActivity activity;

    public abstract int getLayoutRes();

    public void initView() {
    }

    public final <T extends View> T findView(int resId) {
        return rootView.findViewById(resId);
    }

    /**
     * Defaults to the fragment's own theme as set through setStyle; overriding it changes the
     * theme handed to MaterialAlertDialogBuilder.
     */
    public int getThemeResId() {
        return getTheme();
    }

    public String getKvName() {
        return null;
    }

    /**
     * Runs inside onCreateDialog, before onCreateView, so rootView and kv are not yet set when it
     * is called.
     */
    public void afterShow() {
    }

    @NonNull
    @Override
    public final Dialog getDialog() {
        return super.getDialog();
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An override of createBuilder must still assign builder, because create() is called on it
        // on the next line.
        createBuilder();
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setWindowSize();
        afterShow();
        return dialog;
    }

    public void createBuilder() {
        builder = new MaterialAlertDialogBuilder(requireContext(), getThemeResId());
    }

    public void setWindowSize() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // Only TomatoFullScreenFragment instances take the full screen height; every other dialog
        // wraps its content, while the width always spans the screen.
        p.height = this instanceof TomatoFullScreenFragment ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);// 设置生效
    }

    public void onInflated() {
    }

    public BaseDialogFragment() {
        new Handler(Looper.myLooper());
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (androidx.appcompat.app.AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                        @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout_width and layout_height are not
        // applied from any container.
        rootView = inflater.inflate(getLayoutRes(), null, false);
        // Null and empty names both skip the store, and it is opened before initView so initView
        // can already use kv.
        if (!TextUtils.isEmpty(getKvName())) {
            kv = MMKV.mmkvWithID(getKvName());
        }
        initView();
        // Hand the inflated view to the dialog
        dialog.setView(rootView);
        // onInflated runs after the view is attached to the dialog, which DialogFragment built
        // through onCreateDialog before calling onCreateView.
        onInflated();
        return rootView;
    }
}
