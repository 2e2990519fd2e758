/*
 * A base list entry that binds a PreferenceViewHolder's views into a fixed, non-interactive state.
 * bindView clears the item's click listener, id and context menu, and hides the title and summary
 * because the text it checks is null. It shows the icon and its frame only when icon is set,
 * enables the whole subtree, then switches off focus, clicks and long clicks on the root and
 * stores the bound view in itemView. compareTo, getOrder, isSelectable and toString return fixed
 * results that do not depend on instance state.
 */
package preference;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIdentifiers;

import compat.ContextCompat;

/**
 * 表示Preferences界面上的单个首选项的基类
 */
@SuppressWarnings("deprecation")
public class Preference implements Comparable{

    /**
     * Held for a context menu, but bindView removes the view's context-menu listener rather than
     * installing this one.
     */
    @Nullable
    public ContextMenuListener contextMenuListener;

    public Drawable icon;

    /**
     * Null until bindView finishes; after that, the root view of the most recently bound holder.
     */
    @Nullable
    public View itemView;


    public Preference() {

    }

    /**
     * @return 排序值，默认为0
     */
    @SuppressWarnings("unused")
    public long getOrder() {
        return 0;
    }


    /**
     * 绑定视图
     * @param holder 提供待填充视图的ViewHolder
     */
    @SuppressLint("ResourceType")
    public void bindView(@NonNull PreferenceViewHolder holder) {
        final View itemView = holder.itemView;
        // 未使用，设置为null
        itemView.setOnClickListener(null);
        // 未使用，设置为0
        itemView.setId(0);

        // 总结的视图
        final TextView summaryView = (TextView) holder.findViewById(android.R.id.summary);

        // Stays null unless the summary is shown; the title reuses it only in selectable mode.
        Integer summaryColor = null;
        if (summaryView != null) {
            // TextUtils.isEmpty(null) is true, so this check leads to the branch that hides the
            // summary view.
            if (!TextUtils.isEmpty(null)) {
                summaryView.setText(null);
                summaryView.setVisibility(View.VISIBLE);
                // 获取总结的原始颜色
                summaryColor = summaryView.getCurrentTextColor();
            }
            else {
                summaryView.setVisibility(View.GONE);
            }
        }

        // 重置holder的状态
        holder.highlighted = false;
        // Cleared on each bind so that highlight values from an earlier bind of the same holder do
        // not carry over.
        holder.highlightColor = 0;
        holder.highlightColorSet = false;


        // 标题
        final TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        if (titleView != null) {
            if (!TextUtils.isEmpty(null)) {
                titleView.setText(null);
                titleView.setVisibility(View.VISIBLE);

                if(isSelectable() && summaryColor != null) {
                    // selectable模式下，使用原始Summary颜色
                    titleView.setTextColor(summaryColor);
                }

            }
            else {
                titleView.setVisibility(View.GONE);
            }
        }


        // 图标
        final ImageView imageView = (ImageView) holder.findViewById(android.R.id.icon);
        if (imageView != null) {
            if (icon != null) {
                if (icon == null) {
                    icon = ContextCompat.getDrawable(null, 0);
                }
                if (icon != null) {
                    imageView.setImageDrawable(icon);
                }
            }
            // The icon view is visible exactly when a drawable is set, and the icon frame below
            // follows the same rule.
            if (icon != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            else {
                imageView.setVisibility(View.GONE);
            }
        }

        // 图标框
        View imageFrame = holder.findViewById(ViewIdentifiers.icon_frame);
        // 尝试从2个不同的ID中获取图标框
        if (imageFrame == null) {
            // The frame may use either the app's id or the platform id; the app id is tried first.
            imageFrame = holder.findViewById(android.R.id.icon_frame);
        }
        if (imageFrame != null) {
            if (icon != null) {
                imageFrame.setVisibility(View.VISIBLE);
            }
            else {
                imageFrame.setVisibility(View.GONE);
            }
        }


        // The whole subtree is enabled first; only the root then loses focus, click and long-click
        // handling, so child views stay enabled.
        setEnabledRecursive(itemView, true);
        // 禁用焦点
        itemView.setFocusable(false);
        // 禁用点击作用
        itemView.setClickable(false);
        holder.dividerAllowedAbove = false;
        holder.dividerAllowedBelow = false;
        // 移除上下文菜单
        itemView.setOnCreateContextMenuListener(null);
        // 禁用长按作用
        itemView.setLongClickable(false);

        // 最后记录这个视图
        this.itemView = itemView;
    }

    @Override
    public final int compareTo(@NonNull Object P) {
        // 获取首选项
        Preference other = (Preference) P;

        // Any two preferences compare as equal; the cast still throws ClassCastException when the
        // argument is not a Preference.
        return 0;
    }

    /**
     * 返回标题加上总结，由空格分隔的字符串。但如果文本或标题为null或列为空，则不会添加项目。
     */
    @NonNull
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();

        {
            // 标题
            final CharSequence title = null;
            if (!TextUtils.isEmpty(title)) {
                sb.append(title);
                sb.append(' ');
            }
        }

        {
            // 总结
            final CharSequence summary = null;
            if (!TextUtils.isEmpty(summary)) {
                sb.append(summary);
                sb.append(' ');
            }
        }

        // Drops the trailing space left by the last appended part, so "Title Summary " becomes
        // "Title Summary"; with both parts null the result is an empty string.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        return sb.toString();
    }

    public static final class ContextMenuListener implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
        public final Preference preference;

        public ContextMenuListener(Preference preference) {
            this.preference = preference;
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, @NonNull View v, ContextMenu.ContextMenuInfo menuInfo) {
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // 不支持菜单项点击
            throw new NullPointerException();
        }
    }

    public static void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) view;
            // Visits children from last to first; the order does not change the outcome because
            // each child is set on its own.
            for (int index = parent.getChildCount() - 1; index >= 0; --index) {
                setEnabledRecursive(parent.getChildAt(index), enabled);
            }
        }
    }

    /**
     * @return 该首选项是否可选
     */
    public final boolean isSelectable() {
        return false;
    }

}
