/*
 * Ends the focus session when the unlock dialog's button is clicked: it records the unlock choice,
 * cancels the countdown, stops the sound channel and finishes the activity.
 */
package com.valrovia.todo.Tomato.activity;

import android.content.DialogInterface;

import com.un4seen.bass.BASS;

import app.tomato.SoundPlayer;

public final class TomatoFocusUnlockListener implements DialogInterface.OnClickListener {
    public final TomatoFocusActivity activity;
    public final String[] options;
    public final int selectedIndex;

    public TomatoFocusUnlockListener(TomatoFocusActivity tomatoFocusActivity, String[] strArr, int i) {
        this.activity = tomatoFocusActivity;
        this.options = strArr;
        this.selectedIndex = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = TomatoFocusActivity.INITIAL_VALUE;
        TomatoFocusActivity activity = this.activity;
        // The button index passed in is ignored. The stored value is options[0], a bar, then
        // selectedIndex minus one, so options[0] "a" with selectedIndex 3 stores "a|2" and
        // selectedIndex 0 stores "a|-1". The options array must not be empty.
        activity.kv.putString("unLock", this.options[0] + "|" + (this.selectedIndex - 1));
        activity.countDownTimer.cancel();
        BASS.BASS_ChannelStop(SoundPlayer.getInstance().heHandle);
        activity.finish();
    }
}
