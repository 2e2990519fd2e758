/*
 * Opens DayShareActivity for the day chosen in the context menu, passing its uuid under the key
 * "DayUuid". The Day object itself is not put in the intent, and the adapter only supplies the
 * context.
 */
package app.days.adapter;

import android.content.Intent;

import com.valrovia.todo.Days.activity.DayShareActivity;

import app.click.ClickAction;
import app.day.Day;

public final class ShareDayAction extends ClickAction {

    public final Day item;
    public final DayAdapter adapter;

    public ShareDayAction(DayAdapter adapter, Day day) {
        this.adapter=adapter;
        this.item=day;
    }

    @Override
    public final void run() {
        //打开活动
        Intent intent = new Intent(adapter.getContext(), DayShareActivity.class);
        intent.putExtra("DayUuid", item.uuid);
        adapter.getContext().startActivity(intent);
    }
}
