/*
 * Routes touch events for two screens, chosen by kind. Kind 0 drives the schedule add button: a
 * quick tap opens the add-schedule dialog, and a hold of 300 ms lets the fragment's speech task
 * run. Any other kind forwards the events to a Tomato_Main_Fragment's gesture detector. On a down
 * event the code stores the press time in the button tag and posts the speech task to the fragment
 * handler. Later move, up and cancel events either remove that task or open the dialog.
 */
package com.valrovia.todo.Schedule.fragment;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.base.BaseFragment;
import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.Schedule.dialog.Dialog_Schedule_add;
import com.valrovia.todo.Tomato.fragment.Tomato_Main_Fragment;

public final class AddButtonTouchListener implements View.OnTouchListener {
    
    /**
     * Selects the branch in onTouch: 0 expects target to be a ScheduleDisplayFragment, and every
     * other value a Tomato_Main_Fragment.
     */
    public final int kind;
    public final BaseFragment target;
    
    public AddButtonTouchListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0: {
                // 长按启动语音输入，短按打开添加日程弹窗
                ScheduleDisplayFragment fragment = (ScheduleDisplayFragment) target;
                int actionMasked = motionEvent.getActionMasked();
                Handler handler = fragment.handler;
                VoiceInputTask speechTask = fragment.speechTask;
                // On ACTION_DOWN, the press time saved in the tag is the value the up branch
                // compares against.
                if (actionMasked == 0) {
                    fragment.addButton.setTag(Long.valueOf(System.currentTimeMillis()));
                    handler.postDelayed(speechTask, 300L);
                } else if (motionEvent.getActionMasked() != 1 && motionEvent.getActionMasked() != 3) {
                    if (motionEvent.getActionMasked() == 2) {
                        int[] location = new int[2];
                        fragment.addButton.getLocationOnScreen(location);
                        // Raw coordinates minus the button's screen position give the touch point
                        // inside the button. The bounds are strict, so a point exactly on the left
                        // or top edge also cancels the hold.
                        float dx = motionEvent.getRawX() - location[0];
                        float dy = motionEvent.getRawY() - location[1];
                        // 手指移出按钮范围时取消长按
                        if (!(0.0F < dx) || !(dx < fragment.addButton.getWidth()) || !(0.0F < dy) || !(dy < fragment.addButton.getHeight())) {
                            handler.removeCallbacks(speechTask);
                        }
                    }
                } else if (actionMasked == 1 && System.currentTimeMillis() - (Long) fragment.addButton.getTag() < 200L) {
                    handler.removeCallbacks(speechTask);
                    // displayMode 1 passes loadArg to the dialog; other modes open it without it.
                    if (fragment.displayMode == 1) {
                        fragment.requireContext();
                        XPopup.Builder options = new XPopup.Builder(fragment.requireContext());
                        BasePopupView popupView = new Dialog_Schedule_add(fragment.requireContext(), fragment.getChildFragmentManager(), fragment.loadArg);
                        options.asCustom(popupView).show();
                    } else {
                        fragment.requireContext();
                        XPopup.Builder options = new XPopup.Builder(fragment.requireContext());
                        BasePopupView popupView = new Dialog_Schedule_add(fragment.requireContext(), fragment.getChildFragmentManager());
                        options.asCustom(popupView).show();
                    }
                } else {
                    handler.removeCallbacks(speechTask);
                }
                // Returning true consumes every event, so the button's own click handling never
                // sees them.
                return true;
            }
            
            default: {
                GestureDetector gestureDetector = ((Tomato_Main_Fragment) target).gestureDetector;
                // The event counts as handled whenever a detector exists, whatever onTouchEvent
                // returns; with no detector it returns false so the view handles it.
                boolean handled = true;
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(motionEvent);
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
