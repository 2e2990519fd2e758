/*
 * Asks for confirmation before acting on a day. run itself only builds and shows a cancel/confirm
 * dialog in the adapter's context. The confirm button hands the day to ListenerDispatcher with
 * code 15.
 */
package app.days.adapter;

import app.base.CancelConfirmDialog;
import app.callback.ListenerDispatcher;
import app.click.ClickAction;
import app.day.Day;

public final class DeleteDayAction extends ClickAction {
    public final Day item;
    public final DayAdapter adapter;

    public DeleteDayAction(DayAdapter adapter, Day day) {
        this.adapter=adapter;
        this.item=day;
    }


    @Override
    public final void run() {
        CancelConfirmDialog dialog = new CancelConfirmDialog(adapter.getContext());
        dialog.setTitleText("提示");
        dialog.setContentText("您确定删除该日子吗？");
        dialog.setConfirmButton("确认", new ListenerDispatcher(15, item));
        dialog.showDialog();
    }
}
