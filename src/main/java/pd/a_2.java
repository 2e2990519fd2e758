/*
 * Declares what an implementing view provides to SmartRefreshLayout: its view, its qd.c_2 spinner
 * style and its primary colors. It also declares callbacks b through h, which receive pd.f_2
 * layouts, a SmartRefreshLayout.i_2 kernel or drag measurements.
 */
package pd;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface a_2 extends sd.f_2 {

    @NonNull
    View getView();

    @NonNull
    qd.c_2 getSpinnerStyle();

    /**
     * Receives a drag percent, a pixel offset, a height and an extended height, along with whether
     * a touch drag is driving it.
     */
    void b(float percent, int offset, int height, int extendHeight, boolean isTouchDrag);

    void f(@NonNull f_2 layout, int height, int extendHeight);

    /**
     * Receives the layout and a success flag and returns an int.
     */
    int e(@NonNull f_2 layout, boolean success);

    void g(@NonNull SmartRefreshLayout.i_2 kernel, int height, int extendHeight);

    void setPrimaryColors(@ColorInt int... colors);

    void h(@NonNull f_2 layout, int height, int extendHeight);

    boolean c();

    void d(int offsetX, float percentX, int offsetMax);
}
