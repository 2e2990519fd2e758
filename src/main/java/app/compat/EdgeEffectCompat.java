/*
 * Gives scroll views one edge-effect API across platform levels. On API 31+ each call goes to the
 * nested class, which uses the distance-aware methods and catches any Throwable to fall back.
 * Below 31 the effect is a ViewEdgeEffect bound to the view, and pulls go through the older
 * onPull.
 */
package app.compat;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import widget.ViewEdgeEffect;

public class EdgeEffectCompat {

    /**
     * The attrs are used only on API 31+; older levels ignore them.
     */
    public static EdgeEffect createEdgeEffect(View view, @Nullable AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.create(view.getContext(), attrs);
        }
        EdgeEffect edgeEffect = new ViewEdgeEffect(view.getContext());
        ((ViewEdgeEffect)edgeEffect).view = view;
        return edgeEffect;
    }

    public static float onPullDistance(final EdgeEffect edgeEffect, final float deltaDistance, final float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        // Reports the whole delta as consumed, unlike the API 31 path, which returns whatever the
        // platform reports.
        return deltaDistance;
    }

    public static float getDistance(final EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        } else {
            // Below API 31 no stretch distance is tracked, so callers always get 0.
            return 0;
        }
    }

    /**
     * Android 12 (API 31) 及以上版本才使用的EdgeEffect接口
     */
    @RequiresApi(Build.VERSION_CODES.S)
    public static class EdgeEffectApi31 {

        @DoNotInline
        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable throwable) {
                // If onPullDistance throws, the pull still registers through onPull, but 0 is
                // returned as the consumed distance.
                edgeEffect.onPull(deltaDistance, displacement);
            }
            return 0;
        }

        @DoNotInline
        public static float getDistance(EdgeEffect edgeEffect) {
            try {
                return edgeEffect.getDistance();
            } catch (Throwable throwable) {
            }
            return 0;
        }

        @DoNotInline
        public static EdgeEffect create(Context context, @Nullable AttributeSet attrs) {
            try {
                return new EdgeEffect(context, attrs);
            } catch (Throwable throwable) {
            }
            // Reached only when the attribute-taking constructor throws; it falls back to default
            // styling.
            return new EdgeEffect(context);
        }
    }
}
