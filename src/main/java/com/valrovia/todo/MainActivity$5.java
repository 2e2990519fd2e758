/*
 * Checks RepairChecker.needsRepair() on every ON_RESUME and stays registered until that check
 * returns false. While repair is still needed, a dialog that is already showing has its progress
 * indicator hidden and a RepairStepRunnable posted with argument 0. A dialog that is not showing
 * is shown instead.
 */
package com.valrovia.todo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import maintenance.RepairChecker;
import app.maintenance.RepairDialog;
import app.maintenance.RepairStepRunnable;

//修复步骤
class MainActivity$5 implements LifecycleEventObserver {

    public final MainActivity activity;
    public final RepairDialog dialog;

    public MainActivity$5(MainActivity activity, RepairDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onStateChanged(@NonNull final LifecycleOwner source, @NonNull final Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (RepairChecker.needsRepair()) {
                if (dialog.mDialog.isShowing()) {
                    dialog.progressIndicator.setVisibility(View.INVISIBLE);
                    // post queues the runnable on the indicator's message queue, so it runs after
                    // the current lifecycle dispatch and not inside it.
                    dialog.progressIndicator.post(new RepairStepRunnable(dialog, 0));
                } else {
                    dialog.showDialog();
                }
            } else {
                // Unregistering happens only on a resume where no repair is needed, so each return
                // to the activity repeats the check until then.
                activity.getLifecycle().removeObserver(this);
            }
        }
    }
}
