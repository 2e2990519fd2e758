package f5;

import com.google.android.material.chip.Chip;
import com.valrovia.todo.Schedule.dialog.Dialog_ScheduleLabel_select2;

import schedule.ScheduleLabel;

/**
 * Main-thread step of the older label picker: a worker builds one label chip and posts this to
 * add it. Kind 4: Dialog_ScheduleLabel_select2, whose chips start unchecked.
 */
public final class LabelChipAdder implements Runnable {
    public final Dialog_ScheduleLabel_select2 dialog;
    public final Chip chip;
    public final ScheduleLabel label;
    public final int kind;

    public LabelChipAdder(Dialog_ScheduleLabel_select2 dialog, Chip chip, ScheduleLabel label, int kind) {
        this.dialog = dialog;
        this.chip = chip;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            dialog.labelGroup.addView(chip);
        }
    }
}
