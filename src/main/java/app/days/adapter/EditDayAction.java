/*
 * Opens DayEditActivity for one day from the day context menu, passing only its uuid under
 * "DayUuid". The adapter serves only as the context for the intent and startActivity.
 */
package app.days.adapter;

import android.content.Intent;

import com.valrovia.todo.Days.activity.DayEditActivity;

import app.click.ClickAction;
import app.day.Day;

public final class EditDayAction extends ClickAction {
    public final Day item;
    public final DayAdapter adapter;

    public EditDayAction(DayAdapter adapter, Day day) {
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
