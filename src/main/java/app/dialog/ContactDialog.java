/*
 * Bottom sheet with QQ-group and email rows; taps and long presses on each row go to separate
 * listener objects that receive this sheet.
 */
package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valrovia.todo.R;

import app.base.BaseBottomSheet;
import app.listener.ClickListener;

public final class ContactDialog extends BaseBottomSheet {
    public static final int DEFAULT_VALUE = 0;

    public ContactDialog(@NonNull Context context) {
        super(context, null);
        // A tap on the QQ row tries to open the group and closes the sheet, and a long press on
        // the email row copies the address.
        findViewById(R.id.cl_QQGroup).setOnClickListener(new QQGroupClickListener(this, 0));
        findViewById(R.id.cl_QQGroup).setOnLongClickListener(new QQGroupLongClickListener(this, 0));
        findViewById(R.id.cl_email).setOnClickListener(new ClickListener(20, this));
        findViewById(R.id.cl_email).setOnLongClickListener(new EmailLongClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bottomsheet_contact;
    }
}
