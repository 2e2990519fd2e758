package com.valrovia.todo.Schedule.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import androidx.recyclerview.widget.RecyclerView;

import com.valrovia.todo.Days.fragment.PostEventRunnable;
import com.valrovia.todo.Home.activity.SpeechActivity;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;


/**
 * Kind 0 is the long-press voice action posted by AddButtonTouchListener. Any other kind attaches
 * the schedule adapter to its list.
 */
public final class VoiceInputTask implements Runnable {
    
    public final int kind;
    public final ScheduleDisplayFragment owner;
    
    public VoiceInputTask(ScheduleDisplayFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // 有录音权限时震动并进入语音输入，否则申请权限
                if (com.hjq.permissions.XXPermissions.isGranted(owner.requireContext(), "android.permission.RECORD_AUDIO")) {
                    Vibrator vibrator = (Vibrator) owner.requireContext().getSystemService("vibrator");
                    // Vibrates for 50 ms only on devices that have a vibrator.
                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(50L);
                    }
                    owner.startActivity(new Intent(owner.requireContext(), SpeechActivity.class));
                } else {
                    // Without RECORD_AUDIO, it only asks for the permission. Granting it does not
                    // start voice input, so the user must long-press again.
                    Context context = owner.requireContext();
                    com.hjq.permissions.XXPermissions helper = com.hjq.permissions.XXPermissions.with(context);
                    helper.permission("android.permission.RECORD_AUDIO");
                    helper.request(new RecordPermissionCallback(owner));
                }
                break;
            }
            
            default: {
                ScheduleRVAdapter adapter = owner.adapter;
                RecyclerView scheduleList = owner.scheduleList;
                // Attaches the adapter, sets the empty layout, then posts PostEventRunnable(1) 60
                // ms later.
                scheduleList.setAdapter(adapter);
                owner.adapter.D(R.layout.empty_schedule);
                owner.handler.postDelayed(new PostEventRunnable(1), 60L);
                break;
            }
        }
    }
}
