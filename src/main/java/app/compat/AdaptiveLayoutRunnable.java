/*
 * Sizes a container to the screen after layout, since it is posted onto the content view and runs
 * later. It reads the content view's pixel width and the configuration's dp size, then sets the
 * container to full width with a symmetric horizontal margin chosen by width band. Both the margin
 * and the new width are applied through LayoutUtil.setHorizontalMargin.
 */
package app.compat;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 屏幕适配，视图修改
 */
public class AdaptiveLayoutRunnable implements Runnable {
    /**
     * Both fields are set once in the constructor and read on each run; the activity supplies the
     * content width and the configuration.
     */
    public final Activity activity;
    public final ViewGroup container;

    public AdaptiveLayoutRunnable(AppCompatActivity appCompatActivity, ViewGroup layout) {
        this.activity = appCompatActivity;
        this.container = layout;
    }

    @Override
    public void run() {
        final Activity activity = this.activity;
        // The width is read here rather than in the constructor because a posted runnable executes
        // after layout, when getWidth is no longer 0.
        int containerWidth = activity.findViewById(android.R.id.content).getWidth();

        Configuration configuration = activity.getResources().getConfiguration();
        int screenHeightDp = configuration.screenHeightDp;
        int screenWidthDp = configuration.screenWidthDp;

        //container设为全屏
        final ViewGroup container = this.container;
        // Example: a 1200 px content width at 1000x600 dp falls in the 960–1919 band, giving 150
        // px per side. Widths of 512–684 dp reach the final else and get a margin of 0.
        if(screenHeightDp > 411 && screenWidthDp >= 512) {
            // This changes the existing params in place; the setLayoutParams call inside
            // setHorizontalMargin is what makes the new width take effect.
            container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            //靠近屏幕中央
            if(screenWidthDp >= 685 && screenWidthDp <= 959)
                LayoutUtil.setHorizontalMargin(container, (int)(containerWidth * 0.05f));
            else if(screenWidthDp >= 960 && screenWidthDp <= 1919)
                LayoutUtil.setHorizontalMargin(container, (int)(containerWidth * 0.125f));
            else if(screenWidthDp >= 1920)
                LayoutUtil.setHorizontalMargin(container, (int)(containerWidth * 0.25f));
            else
                LayoutUtil.setHorizontalMargin(container, 0);

        } else LayoutUtil.setHorizontalMargin(container, 0);
    }

}
