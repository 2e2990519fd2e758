/*
 * Gives a_2 callbacks access to the layout's ViewGroup and its c_2 footer.
 */
package pd;

import android.view.ViewGroup;

public interface f_2 {

    /**
     * 获取RefreshLayout的布局view
     */
    ViewGroup getLayout();

    c_2 getRefreshFooter();
}
