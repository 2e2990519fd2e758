/*
 * Checks the contact dialog's three row actions on a plain Robolectric activity and reads what
 * each one started through the activity's shadow. A tap on the mail row must start a SENDTO intent
 * for the app's address and close the dialog. A tap on the QQ group row must start an intent whose
 * data uses the group link scheme. A long press on the mail row must copy the address and close
 * the dialog once the main looper has run 1.6 seconds.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valrovia.todo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contact sheet: write a mail, open the QQ group, copy the e-mail address. */
@RunWith(RobolectricTestRunner.class)
public class ContactDialogTest {

    @Test
    public void mailQqGroupAndCopiedAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactDialog dialog = new ContactDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.cl_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.email), mail.getDataString());
        assertFalse(dialog.isShowing());

        // Each action gets a new dialog because the mail tap has already dismissed the first one.
        dialog = new ContactDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.cl_QQGroup).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/"));

        dialog = new ContactDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.cl_email).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // This runs the main looper's tasks that fall due within 1600 ms, so a delayed close from
        // the long press has time to fire before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(dialog.isShowing());
    }
}
