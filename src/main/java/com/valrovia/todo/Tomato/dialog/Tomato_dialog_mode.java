/*
 * A bottom popup for choosing a focus mode, stored under "FocusMode" in the MMKV store
 * "mmkv_TomatoClock". onCreate clones the root layout three times; two of the copies move the
 * check mark onto the strict row or the overturn row. It then applies the set for the stored mode
 * with a transition. The default, strict and overturn rows each get their own click listener, and
 * those listeners use the sets, the store and modeListener through these public fields.
 */
package com.valrovia.todo.Tomato.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.google.android.exoplayer2.ui.ClickByKind;
import com.lxj.xpopup.core.BottomPopupView;
import com.valrovia.todo.R;
import com.tencent.mmkv.MMKV;

import app.callbacks2.MultiListener;

public class Tomato_dialog_mode extends BottomPopupView {
    public static final int DEFAULT_MODE = 0;
    public MMKV mmkv;
    /**
     * SystemAlertModeClickListener expects this to be a MultiListener whose target is a
     * Tomato_Main_Fragment.
     */
    public ModeSelectListener modeListener;
    public ConstraintLayout rootLayout;
    public ConstraintLayout defaultModeLayout;
    public ConstraintLayout strictModeLayout;
    public ConstraintLayout overturnModeLayout;
    /**
     * 默认模式
     */
    public ConstraintSet defaultSet;
    /**
     * 严格模式
     */
    public ConstraintSet strictSet;
    /**
     * 逆转模式
     */
    public ConstraintSet overturnSet;

    public Tomato_dialog_mode(Context context) {
        super(context);
    }

    public Tomato_dialog_mode(Context context, MultiListener modeListener) {
        super(context);
        this.modeListener = modeListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tomato_mode;
    }

    @Override
    public final void onCreate() {
        mmkv = MMKV.mmkvWithID("mmkv_TomatoClock");

        rootLayout = findViewById(R.id.cl_root);
        defaultModeLayout = findViewById(R.id.cl_defaultMode);
        strictModeLayout = findViewById(R.id.cl_strictMode);
        overturnModeLayout = findViewById(R.id.cl_overturnMode);
        TextView tv_check = findViewById(R.id.tv_check);

        defaultSet = new ConstraintSet();
        // Cloned before any change is made, so it records the check mark's position as inflated.
        defaultSet.clone(rootLayout);
        strictSet = new ConstraintSet();
        strictSet.clone(rootLayout);
        // Linking both the top and the bottom to the strict row centres the check mark vertically
        // on that row.
        strictSet.connect(R.id.tv_check, ConstraintSet.TOP, R.id.cl_strictMode, ConstraintSet.TOP);
        strictSet.connect(R.id.tv_check, ConstraintSet.BOTTOM, R.id.cl_strictMode, ConstraintSet.BOTTOM);
        overturnSet = new ConstraintSet();
        overturnSet.clone(rootLayout);
        overturnSet.connect(R.id.tv_check, ConstraintSet.TOP, R.id.cl_overturnMode, ConstraintSet.TOP);
        overturnSet.connect(R.id.tv_check, ConstraintSet.BOTTOM, R.id.cl_overturnMode, ConstraintSet.BOTTOM);

        defaultModeLayout.setOnClickListener(new DialogClickListener(0, this));
        strictModeLayout.setOnClickListener(new SystemAlertModeClickListener(this));
        overturnModeLayout.setOnClickListener(new ClickByKind(28, this));

        // Values other than 0, 1 and 2 leave the layout as inflated.
        switch (mmkv.getInt("FocusMode", DEFAULT_MODE)) {
            case 0 -> {
                TransitionManager.beginDelayedTransition(rootLayout, null);
                defaultSet.applyTo(rootLayout);
            }
            case 1 -> {
                TransitionManager.beginDelayedTransition(rootLayout, null);
                strictSet.applyTo(rootLayout);
            }
            case 2 -> {
                TransitionManager.beginDelayedTransition(rootLayout, null);
                overturnSet.applyTo(rootLayout);
            }
        }
    }

    public void setModeSelectListener(ModeSelectListener modeListener) {
        this.modeListener = modeListener;
    }

    public interface ModeSelectListener {

    }
}
