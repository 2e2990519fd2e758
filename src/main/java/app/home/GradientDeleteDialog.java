/*
 * Asks for confirmation before deleting one gradient. run shows a cancel/confirm dialog in the
 * adapter's context, and only the confirm button gets a handler: a CallbackDispatcher given code
 * 21 and the gradient. The dialog deletes nothing itself.
 */
package app.home;

import app.click.ClickAction;
import app.base.CancelConfirmDialog;
import app.dispatch.CallbackDispatcher;
import timeline.GradientColor;

public final class GradientDeleteDialog extends ClickAction {
    public final GradientAdapter adapter;
    public final GradientColor gradient;

    public GradientDeleteDialog(GradientAdapter adapter, GradientColor gradient) {
        this.adapter = adapter;
        this.gradient = gradient;
    }

    @Override
    public void run() {
        //询问弹窗
        final CancelConfirmDialog confirmDialog = new CancelConfirmDialog(adapter.getContext());
        confirmDialog.setTitleText("提示");
        confirmDialog.setContentText("您确定删除该渐变色吗？");
        confirmDialog.setConfirmButton("确认", new CallbackDispatcher(21, gradient));
        confirmDialog.showDialog();
    }
}
