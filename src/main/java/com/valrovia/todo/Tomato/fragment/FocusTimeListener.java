/*
 * Stores a chosen focus duration and mirrors it on the main fragment's clockText.
 * ModeClickListener installs it as the CommonFocusDialog listener.
 */
package com.valrovia.todo.Tomato.fragment;

import com.valrovia.todo.CustomView.CircleSeekBar;
import com.valrovia.todo.Tomato.dialog.CommonFocusDialog;

public final class FocusTimeListener implements CircleSeekBar.EasySeekBarListener, CommonFocusDialog.CommonFocusCallback {

    public final Tomato_Main_Fragment fragment;

    public FocusTimeListener(Tomato_Main_Fragment fragment) {
        this.fragment = fragment;
    }

    // 保存专注时长并更新显示的文本
    public final void onValueChanged(int number) {
        // FragmentResumeObserver kind 0 reads this same FocusTime key on resume, so both key
        // strings must match.
        fragment.kv.putInt("FocusTime", number);
        fragment.clockText.setText(Integer.toString(number));
    }

}
