/*
 * Flips a day's sticky-top flag. The database column is written first from the current value; only
 * then is the in-memory flag flipped and observers notified through notifyTopChanged.
 */
package app.days.adapter;

import android.content.ContentValues;

import com.valrovia.todo.DataBase.day.Table_Day;

import org.litepal.LitePal;

import app.click.ClickAction;
import db.DataObserverRegistry;
import app.day.Day;

public final class ToggleStickyTopAction extends ClickAction {
    public final Day item;

    public ToggleStickyTopAction(Day day) {
        this.item=day;
    }



    @Override
    public final void run() {
        ContentValues values = new ContentValues();
        // Computed from the old flag: false writes 1 and true writes 0. Flipping item.top before
        // this line would write back the unchanged value.
        values.put("top", item.top ? 0 : 1);

        LitePal.updateAll(Table_Day.class, values, "uuid = ?", item.uuid);  // 批量更新
        item.top = !item.top;
        DataObserverRegistry.getInstance().notifyTopChanged(item);
    }
}
