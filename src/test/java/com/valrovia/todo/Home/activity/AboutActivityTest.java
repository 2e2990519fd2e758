/*
 * Checks AboutActivity: the version text, and that each agreement button starts a page whose web
 * view loads its address. It checks that the contact button copies the app's e-mail string to the
 * clipboard and shows a message. It also checks that the group button, when no installed app can
 * take its intent, shows a message instead of opening anything. MainActivity_NewTest.shows looks
 * through the window's views for the given text.
 */
package com.valrovia.todo.Home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valrovia.todo.MainActivity_NewTest;
import com.valrovia.todo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About: version, agreement pages, QQ group, e-mail. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsVersionAndOpensAgreementPagesAndCopiesMail() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("version 1.7.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.btn_userAgreement).performClick();
        // Robolectric records started activities without launching them, so each agreement page is
        // built by hand from the intent it recorded.
        Intent page = shadowOf(about).getNextStartedActivity();
        UserAgreementActivity user = Robolectric.buildActivity(UserAgreementActivity.class, page).setup().get();
        assertEquals("https://www.todo-app.example/app/timer/user.html", shadowOf(user.webView).getLastLoadedUrl());
        about.findViewById(R.id.btn_privacyAgreement).performClick();
        page = shadowOf(about).getNextStartedActivity();
        PrivacyAgreementActivity privacy = Robolectric.buildActivity(PrivacyAgreementActivity.class, page).setup().get();
        assertEquals("https://www.todo-app.example/app/timer/private.html", shadowOf(privacy.webView).getLastLoadedUrl());

        about.findViewById(R.id.btn_contactUs).performClick();
        // Idling the main looper runs any work posted by the click before the clipboard and the
        // message are checked.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(about.getString(R.string.email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(MainActivity_NewTest.shows(about.getWindow().getDecorView(), "电子邮箱已复制到剪切板"));

        // Without QQ the group can't be opened: a snackbar says so.
        shadowOf(about.getApplication()).checkActivities(true);
        about.findViewById(R.id.btn_joinQQGroup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainActivity_NewTest.shows(about.getWindow().getDecorView(), "请先安装QQ或升级QQ版本"));
    }
}
