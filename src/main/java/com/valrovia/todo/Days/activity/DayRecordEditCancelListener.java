/*
 * Dialog cancel listener whose onCancel reads DayRecordEditActivity.DEFAULT_ID into a local
 * variable.
 */
package com.valrovia.todo.Days.activity;

import android.content.DialogInterface;

public final class DayRecordEditCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = DayRecordEditActivity.DEFAULT_ID;
    }
}
