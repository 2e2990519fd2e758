/*
 * Same confirmation flow as DeleteDayAction but used by AnniversaryAdapter's context menu. run
 * only shows the dialog, and the confirm button hands the day to EventRouter with code 17.
 */
package app.days.adapter;

import app.base.CancelConfirmDialog;
import app.callback.EventRouter;
import app.click.ClickAction;
import app.day.Day;

public final class DeleteDayDialogAction extends ClickAction {
    public final Day item;
    public final AnniversaryAdapter adapter;

    public DeleteDayDialogAction(AnniversaryAdapter adapter, Day day) {
        this.adapter=adapter;
        this.item=day;
    }


    @Override
    public final void run() {
        CancelConfirmDialog dialog = new CancelConfirmDialog(adapter.getContext());
        dialog.setTitleText("提示");
        dialog.setContentText("您确定删除该日子吗？");
        dialog.setConfirmButton("确认", new EventRouter(17, item));
        dialog.showDialog();
    }
}
