/*
 * Lists license entries, each a "name|content" string split on the pipe, and gives only the last
 * row a bottom margin of bottomSpacing.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrovia.todo.Home.viewHolder.VH_License;
import com.valrovia.todo.R;

public final class LicenseAdapter extends BaseQuickAdapter<String, VH_License> {
    public final int bottomSpacing;

    public LicenseAdapter(int bottomSpacing) {
        super(R.layout.item_license, null);
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public final void convert(VH_License holder, String o) {
        VH_License vh_license = (VH_License) holder;
        String license = (String) o;
        // Text after a second pipe is dropped ("A|B|C" shows "B"), and a string with no pipe fails
        // at parts[1].
        String[] parts = license.split("\\|");
        vh_license.tv_name.setText(parts[0]);
        vh_license.tv_content.setText(parts[1]);

        // The margin is set to 0 otherwise because holders are reused; a string equal to the last
        // one also gets the margin.
        if (getData().get(getData().size() - 1).equals(license)) {
            ((RecyclerView.LayoutParams) vh_license.itemView.getLayoutParams()).bottomMargin = bottomSpacing;
        } else {
            ((RecyclerView.LayoutParams) vh_license.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }
}
