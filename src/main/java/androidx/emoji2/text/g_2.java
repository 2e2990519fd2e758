package androidx.emoji2.text;

import com.google.android.material.chip.Chip;
import com.valrovia.todo.Schedule.dialog.Dialog_ScheduleLabel_select2;
import com.valrovia.todo.Schedule.dialog.LabelSelectPopupView;

import schedule.ScheduleLabel;

/**
 * Adds one label chip, built on a worker thread, to a label picker; posted to the picker, so it
 * runs on the main thread. Kind 4: the to-do label picker (LabelSelectPopupView); the chip starts
 * checked when the to-do already has the label. Kind 5: the older label picker
 * (Dialog_ScheduleLabel_select2), whose chips start unchecked.
 */
public final class g_2 implements Runnable {
    public final Object picker;
    public final Chip chip;
    public final ScheduleLabel label;
    public final int kind;

    public g_2(Object picker, Chip chip, ScheduleLabel label, int kind) {
        this.picker = picker;
        this.chip = chip;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                LabelSelectPopupView popup = (LabelSelectPopupView) picker;
                popup.labelGroup.addView(chip);
                chip.setChecked(popup.labels.contains(label));
                break;
            }
            case 5:
                ((Dialog_ScheduleLabel_select2) picker).labelGroup.addView(chip);
                break;
            default:
                break;
        }
    }
}
