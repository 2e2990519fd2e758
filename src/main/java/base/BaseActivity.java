package base;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.tencent.mmkv.MMKV;
import com.valrovia.todo.R;

/**
 * The older screens' base: app.base.BaseActivity (layout, views, storage, bars) plus a toolbar
 * whose navigation button closes the page, an MMKV store named by getMmkvName(), and the content
 * view as rootView.
 */
public abstract class BaseActivity extends app.base.BaseActivity {
    public Toolbar toolbar;
    public MMKV mmkv;
    public View rootView;

    /** The MMKV store id, or null for none. */
    public String getMmkvName() {
        return null;
    }

    @Override
    public String getStorageName() {
        return getMmkvName();
    }

    /** Finds views; runs from onCreate after setContentView, like initView(). */
    public void bindViews() {
    }

    public void initView() {
    }

    /** Sets listeners; subclasses call it from onCreate. */
    public void initListeners() {
    }

    @Override
    public void initViews() {
        bindViews();
        initView();
    }

    @Override
    public void initStorage() {
        super.initStorage();
        mmkv = kv;
        rootView = findViewById(android.R.id.content);
    }

    /** Whether the toolbar shows a back arrow; subclasses that say so call initToolbar() themselves. */
    public boolean showBackArrow() {
        return false;
    }

    /** Whether onCreate sets the toolbar up. */
    public boolean isToolbarEnabled() {
        return false;
    }

    /** Whether onCreate sets the toolbar up through initMenu(). */
    public boolean isMenuEnabled() {
        return false;
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    /** Uses R.id.toolbar unless a subclass found its toolbar already; navigation closes the page. */
    public void initToolbar() {
        if (toolbar == null) toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void initMenu() {
        initToolbar();
    }

    @Override
    public void setupData() {
        if (isTransparentStatusBar()) getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (isToolbarEnabled()) initToolbar();
        if (isMenuEnabled()) initMenu();
    }
}
