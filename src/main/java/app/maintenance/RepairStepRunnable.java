package app.maintenance;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * 问题修复步骤Runnable
 */
public final class RepairStepRunnable implements Runnable
{
	public final RepairDialog dialog;
	/**
	 * 0 handles the progress indicator's show task; any other value runs the finish step.
	 */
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
				CircularProgressIndicator progressIndicator = dialog.progressIndicator;
				Runnable showTask = progressIndicator.k;
				int showDelay = progressIndicator.e;
				if (showDelay > 0)
				{
					// Dropping any pending copy first leaves only one scheduled show.
					progressIndicator.removeCallbacks(showTask);
					progressIndicator.postDelayed(showTask, showDelay);
				}
				else
				{
					showTask.run();
				}
			}
			break;
			// Runs on dialog.handler. After the callback and the title update, it dismisses the
			// dialog 500 ms later through RepairWaitRunnable mode 1.
			default:
			{
				//修复完成的回调
				if (dialog.finishCallback != null)
				{
					dialog.finishCallback.onFinish();
				}
				//标题提示修复完成
				dialog.titleView.setText("旧版问题修复完成:)");
				dialog.progressIndicator.b();

				//延迟关闭界面
				dialog.handler.postDelayed(new RepairWaitRunnable(dialog, 1), 500);
			}
			break;
		}
	}
}
