/*
 * UI-thread step of the repair flow, chosen by mode. Mode 0 shows the progress indicator. Any
 * other value calls finishCallback if set, shows the completed title, hides the indicator and
 * posts RepairWaitRunnable in mode 1 to dismiss the dialog 500 ms later.
 */
package app.maintenance;


/**
 * 问题修复步骤Runnable
 */
public final class RepairStepRunnable implements Runnable
{
	public final RepairDialog dialog;
	public final int mode;

	public RepairStepRunnable(RepairDialog dialog, int mode)
	{
		this.mode = mode;

		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		switch (mode)
		{
			case 0:
			{
				//按设定的延迟执行进度条的显示任务
				// show() honours the indicator's show delay.
				dialog.progressIndicator.show();
			}
			break;
			// Any non-zero mode takes this branch; RepairWaitRunnable posts it with 1.
			// finishCallback runs before the title changes and may be null.
			default:
			{
				//修复完成的回调
				if (dialog.finishCallback != null)
				{
					dialog.finishCallback.onFinish();
				}
				//标题提示修复完成
				dialog.titleView.setText("旧版问题修复完成:)");
				dialog.progressIndicator.hide();

				//延迟关闭界面
				dialog.handler.postDelayed(new RepairWaitRunnable(dialog, 1), 500);
			}
			break;
		}
	}
}
