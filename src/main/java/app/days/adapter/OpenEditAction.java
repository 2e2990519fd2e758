/*
 * Opens DayEditActivity from AnniversaryAdapter's context menu, the same way EditDayAction does
 * for DayAdapter. The day's uuid goes under "DayUuid", and the adapter supplies the context.
 */
package app.days.adapter;

import android.content.Intent;

import com.valrovia.todo.Days.activity.DayEditActivity;

import app.click.ClickAction;
import app.day.Day;

public final class OpenEditAction extends ClickAction{
    public final Day item;
    public final AnniversaryAdapter adapter;

    public OpenEditAction(AnniversaryAdapter adapter, Day day) {
        this.adapter=adapter;
        this.item=day;
    }

    @Override
    public final void run() {
        //打开活动
        Intent intent = new Intent(adapter.getContext(), DayEditActivity.class);
        intent.putExtra("DayUuid", item.uuid);
        adapter.getContext().startActivity(intent);
    }
}
