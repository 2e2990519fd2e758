/*
 * Archives one day from its context menu item: it sets the in-memory archive flag, writes true
 * with the current time to the day table by uuid, and then notifies observers through
 * notifyArchived.
 */
package app.days.adapter;

import com.valrovia.todo.DataBase.day.Table_Day;

import app.click.ClickAction;
import db.DataObserverRegistry;
import app.day.Day;

public final class ArchiveDayAction extends ClickAction {
    public final Day item;

    public ArchiveDayAction(Day day) {
        this.item=day;
    }

    @Override
    public final void run() {
        item.archive = true;
        //修改Table_Day
        Table_Day.updateArchive(item.uuid, true, String.valueOf(System.currentTimeMillis()));
        //通知订阅者
        DataObserverRegistry.getInstance().notifyArchived(item);
    }
}
