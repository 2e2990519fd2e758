/*
 * Bottom sheet for choosing one of three focus modes. Three ConstraintSet snapshots differ only in
 * which mode row the selection marker textView_selected0 is pinned to. Clicking a row animates the
 * marker to that row and writes the mode number 0, 1 or 2 as FocusMode in the mmkv_TomatoClock
 * store. onCreate restores the saved choice the same way.
 */
package com.valrovia.todo.Tomato.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.lxj.xpopup.core.BottomPopupView;
import com.valrovia.todo.R;
import com.tencent.mmkv.MMKV;

public class Dialog_tomato_mode extends BottomPopupView {

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tomato_mode;
    }

    public Dialog_tomato_mode(@NonNull Context context) {
        super(context);
    }

    public Dialog_tomato_mode(Context context, int i) {
        super(context);
    }

    public MMKV kv;
    public ConstraintLayout container, modeLayout0, modeLayout1, modeLayout2;

    public ConstraintSet modeCs0, modeCs1, modeCs2;

    @Override
    public final void onCreate() {
        kv = MMKV.mmkvWithID("mmkv_TomatoClock");

        container = findViewById(R.id.container);
        modeLayout0 = findViewById(R.id.mode0_layout);
        modeLayout1 = findViewById(R.id.mode1_layout);
        modeLayout2 = findViewById(R.id.mode2_layout);
        TextView tv = findViewById(R.id.textView_selected0);

        modeCs0 = new ConstraintSet();
        // Cloned before any set is applied, so modeCs0 records the layout as inflated, and
        // choosing mode 0 returns the marker to that position.
        modeCs0.clone(container);

        modeCs1 = new ConstraintSet();
        modeCs1.clone(container);
        // modeCs1 and modeCs2 start from the same inflated layout. They only move the marker's top
        // and bottom anchors to the top and bottom of the chosen row, which lines the marker up
        // with that row.
        modeCs1.connect(R.id.textView_selected0, ConstraintSet.TOP,
                R.id.mode1_layout, ConstraintSet.TOP);
        modeCs1.connect(R.id.textView_selected0, ConstraintSet.BOTTOM,
                R.id.mode1_layout, ConstraintSet.BOTTOM);

        modeCs2 = new ConstraintSet();
        modeCs2.clone(container);
        modeCs2.connect(R.id.textView_selected0, ConstraintSet.TOP,
                R.id.mode2_layout, ConstraintSet.TOP);
        modeCs2.connect(R.id.textView_selected0, ConstraintSet.BOTTOM,
                R.id.mode2_layout, ConstraintSet.BOTTOM);

        //番茄钟模式切换
        modeLayout0.setOnClickListener(v -> {
            // beginDelayedTransition has to be called before applyTo, so the constraint change
            // animates instead of jumping.
            TransitionManager.beginDelayedTransition(container, null);
            modeCs0.applyTo(container);
            // Writes under the same store ID as kv, so onCreate reads this value back the next
            // time the sheet opens.
            MMKV kv = MMKV.mmkvWithID("mmkv_TomatoClock");
            kv.encode("FocusMode", 0);
        });

        modeLayout1.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition(container, null);
            modeCs1.applyTo(container);
            MMKV kv = MMKV.mmkvWithID("mmkv_TomatoClock");
            kv.encode("FocusMode", 1);
        });

        modeLayout2.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition(container, null);
            modeCs2.applyTo(container);
            MMKV kv = MMKV.mmkvWithID("mmkv_TomatoClock");
            kv.encode("FocusMode", 2);
        });

        // A missing key gives 0. Any stored value other than 0, 1 or 2 matches no case and leaves
        // the marker where it was inflated.
        int mode = kv.getInt("FocusMode", 0);
        switch (mode) {
            case 0:
                TransitionManager.beginDelayedTransition(container, null);
                modeCs0.applyTo(container);
                break;
            case 1:
                TransitionManager.beginDelayedTransition(container, null);
                modeCs1.applyTo(container);
                break;
            case 2:
                TransitionManager.beginDelayedTransition(container, null);
                modeCs2.applyTo(container);
                break;
        }
    }

    public interface ModeSelectListener {
    }

    public ModeSelectListener modeSelectListener;

    public void setModeSelectListener(ModeSelectListener modeSelectListener) {
        this.modeSelectListener = modeSelectListener;
    }
}
