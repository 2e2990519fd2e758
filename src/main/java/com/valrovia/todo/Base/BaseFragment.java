package com.valrovia.todo.Base;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

/**
 * The older pages' base fragment: app.base.BaseFragment inflating getLayoutId(), with the
 * view it returned kept as layoutView, a SharedPreferences slot and uiHandler, which is handler.
 */
public abstract class BaseFragment extends app.base.BaseFragment {
    public View layoutView;
    public SharedPreferences preferences;
    public final Handler uiHandler = handler;

    public abstract int getLayoutId();

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }
}
