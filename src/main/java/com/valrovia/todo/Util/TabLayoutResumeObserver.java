/*
 * Lifecycle observer that acts only on ON_RESUME. On resume it reads TabLayout's declared field d
 * through reflection as a LinearLayout and converts 12 dp with AppUtils.dpToPx.
 */
package com.valrovia.todo.Util;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import app.toolkit.AppUtils;

/**
 * TabLayout生命周期监听
 */
class TabLayoutResumeObserver implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_RESUME) {
            return;
        }
        try {
            // getDeclaredField looks only at TabLayout itself, not its superclasses, and
            // setAccessible is needed to read a non-public field.
            Field tabstrip = TabLayout.class.getDeclaredField("d");
            tabstrip.setAccessible(true);
            // get(null) passes no TabLayout instance, which is the form Field.get takes for a
            // static field.
            LinearLayout ll_tab = (LinearLayout) tabstrip.get(null);

            AppUtils.dpToPx(null, 12);
            //后续代码必然抛出空指针异常
            throw null;
        } catch (NoSuchFieldException | IllegalAccessException e2) {
            e2.printStackTrace();
            throw null;
        }
    }
}
