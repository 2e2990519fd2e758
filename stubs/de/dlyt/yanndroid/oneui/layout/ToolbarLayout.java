// Replacement written for this build: the OneUI design library is not served here.
// Own code, from what the app calls; not the library's source.
package de.dlyt.yanndroid.oneui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import de.dlyt.yanndroid.oneui.menu.MenuItem;

/**
 * A vertical layout: an AppCompat Toolbar (holding a search field and a check box, both hidden
 * until used) over a content area that takes the children given in XML or by addView. The
 * toolbar's menu items are reported as OneUI MenuItems to OnMenuItemClickListener.
 */
public class ToolbarLayout extends LinearLayout {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Toolbar toolbar;
    private final EditText searchEditText;
    private final CheckBox checkBox;
    private final FrameLayout content;
    private OnMenuItemClickListener menuItemClickListener;

    public ToolbarLayout(Context context) {
        this(context, null);
    }

    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toolbar = new Toolbar(context);
        checkBox = new CheckBox(context);
        checkBox.setVisibility(GONE);
        toolbar.addView(checkBox);
        searchEditText = new EditText(context);
        searchEditText.setVisibility(GONE);
        toolbar.addView(searchEditText, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toolbar.setOnMenuItemClickListener(item -> menuItemClickListener != null && menuItemClickListener.onMenuItemClick(new MenuItem(item)));
        content = new FrameLayout(context);
        super.addView(toolbar, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(content, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Children other than the toolbar and the content area go into the content area. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (content == null) {
            super.addView(child, index, params);
        } else {
            content.addView(child, new FrameLayout.LayoutParams(params.width, params.height));
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public OnMenuItemClickListener getOnMenuItemClickListener() {
        return menuItemClickListener;
    }
}
