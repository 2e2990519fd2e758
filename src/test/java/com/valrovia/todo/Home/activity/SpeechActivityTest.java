/*
 * Tests the voice quick-add screen. Each test sets the text the speech recognizer will return,
 * opens SpeechActivity, and reads how that text was split into three shown fields. Confirm then
 * saves a Table_Schedule_Parent row with its content, deadline and certain-time flag. Blank text
 * closes the screen with a toast, and the recognizer text is cleared after every test.
 */
package com.valrovia.todo.Home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.iflytek.cloud.SpeechRecognizer;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.R;
import com.valrovia.todo.Schedule.ScheduleKit;
import com.valrovia.todo.Schedule.fragment.ScheduleMainFragment;

import dates.DateUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Voice quick-add, SpeechActivity opened as the schedule add button's long press opens it. */
@RunWith(RobolectricTestRunner.class)
public class SpeechActivityTest {

    private static SpeechActivity hear(String text) {
        // The text is set before the activity is built, and the idle after setup lets the result
        // reach the fields.
        SpeechRecognizer.setResultText(text);
        SpeechActivity activity = Robolectric.buildActivity(SpeechActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpeechActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String shown(SpeechActivity a) {
        // Joins the three fields with "|". The fields fill from the left, so "后天买菜" with no time
        // shows as "后天|买菜|", with the content in the second slot.
        return a.content1Text.getText() + "|" + a.content2Text.getText() + "|" + a.content3Text.getText();
    }

    @After
    public void reset() throws Exception {
        SpeechRecognizer.setResultText(null);
    }

    @Test
    public void confirmSavesTheSpokenToDoWithItsDayAndTimeAndTheOpenListShowsIt() {
        // The schedule list is opened first so the test can check it picks up the new row without
        // reopening.
        ScheduleMainFragment main = ScheduleKit.openSchedule();
        SpeechActivity activity = hear("后天上午9点交水费");
        assertEquals("后天|上午9点|交水费", shown(activity));
        activity.findViewById(R.id.btn_confirm).performClick();
        List<Table_Schedule_Parent> rows = LitePal.findAll(Table_Schedule_Parent.class);
        assertEquals(1, rows.size());
        assertEquals("交水费", rows.get(0).getContent());
        // The expected deadline is two days after DateUtils.today, with the hour set to 9.
        Calendar nineOClock = DateUtils.today();
        nineOClock.add(Calendar.DAY_OF_MONTH, 2);
        nineOClock.set(Calendar.HOUR_OF_DAY, 9);
        assertEquals(nineOClock.getTime(), rows.get(0).getDeadline());
        // A spoken time marks the deadline as a certain time.
        assertTrue(rows.get(0).isCertainTime());
        assertTrue(activity.isFinishing());
        // Waits until the open list shows only the new item under the 将来 group.
        ScheduleKit.waitFor(() -> ScheduleKit.boxes(ScheduleKit.shown(main).adapter).equals(Arrays.asList("将来: 交水费")));
    }

    @Test
    public void aDayWithoutTimeIsAnUntimedToDoAndNoDayNoDate() {
        hear("明天买菜").findViewById(R.id.btn_confirm).performClick();
        hear("给妈妈打电话").findViewById(R.id.btn_confirm).performClick();
        List<Table_Schedule_Parent> rows = LitePal.order("id").find(Table_Schedule_Parent.class);
        assertEquals("买菜", rows.get(0).getContent());
        // A day without a time still gets a deadline on that day, compared here at start of day,
        // and is not a certain time.
        assertEquals(DateUtils.tomorrow().getTime(), DateUtils.startOfDay(rows.get(0).getDeadline()).getTime());
        assertFalse(rows.get(0).isCertainTime());
        assertEquals("给妈妈打电话", rows.get(1).getContent());
        // Text with no day or time words is saved with no deadline.
        assertNull(rows.get(1).getDeadline());
    }

    @Test
    public void dateAndTimeWordsAreSplitFromTheContent() {
        assertEquals("今天|10点|开会", shown(hear("今天10点开会")));
        assertEquals("后天|买菜|", shown(hear("后天买菜")));
        assertEquals("下周三|交报告|", shown(hear("下周三交报告")));
        assertEquals("5月20日|晚上8点|吃饭", shown(hear("5月20日晚上8点吃饭")));
    }

    @Test
    public void blankResultToastsAndCloses() {
        SpeechActivity activity = hear("");
        // An empty result shows a toast and finishes the screen.
        assertEquals("你好像没有说话哦:(", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void justNowIsSplitFromTheContent() {
        SpeechActivity activity = hear("刚刚吃药");
        // "刚刚" is split off as a day word, so the content shifts to the second field.
        assertEquals("刚刚|吃药|", shown(activity));
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("吃药", LitePal.findAll(Table_Schedule_Parent.class).get(0).getContent());
    }
}
