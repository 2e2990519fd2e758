package com.valrovia.todo.Days.activity;

import android.widget.CompoundButton;

import app.base.BaseActivity;

/**
 * checkType 0 writes to a DayAddActivity owner, any other value to a DayEditActivity owner.
 * Checked sets repeatType 3, unchecked 0; the day's next return is computed again.
 */
public final class DayCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int checkType;
    public final BaseActivity owner;

    public DayCheckChangeListener(BaseActivity owner,int checkType) {
        this.checkType = checkType;
        this.owner =owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (checkType){
            case 0:
                ((DayAddActivity)owner).dayData.repeatType = isChecked ? 3 : 0;
                ((DayAddActivity)owner).dayData.updateComputeDate();
                break;
            default:
                ((DayEditActivity)owner).dayModel.repeatType = isChecked ? 3 : 0;
                ((DayEditActivity)owner).dayModel.updateComputeDate();
                break;
        }
    }
}
