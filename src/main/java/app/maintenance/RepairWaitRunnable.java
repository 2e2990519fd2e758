/*
 * Waiting and closing steps of the repair flow. Mode 0 runs on the thread started by
 * DialogShowListener. If RepairTask is running, it installs a ListenerDispatcher holding a
 * one-count latch as RepairTask.finishListener and blocks until the latch opens. It then posts
 * RepairStepRunnable mode 1 to the dialog's handler. Any other mode dismisses the dialog.
 */
package app.maintenance;

import app.callback.ListenerDispatcher;

import java.util.concurrent.CountDownLatch;

/**
 * 问题修复等待Runnable
 */
public final class RepairWaitRunnable implements Runnable
{
	public final RepairDialog dialog;
	public final int mode;

	public RepairWaitRunnable(RepairDialog dialog, int mode)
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
				//配置锁的数量
				CountDownLatch latch = new CountDownLatch(1);

				//等待正在进行的任务完成
				if (RepairTask.isRunning())
				{
					// The latch count is 1, so a single countDown, from the dispatcher or from the
					// recheck below, releases the await.
					RepairTask.finishListener = new ListenerDispatcher(16, latch);
					//防止任务在监听器设置之前已完成而没有被监听
					if (!RepairTask.isRunning())
					{
						latch.countDown();
					}
					try
					{
						// If the thread is interrupted, the stack trace is printed and the
						// completion step is still posted, so the dialog still closes.
						latch.await();
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}

				//切回界面线程显示修复完成
				dialog.handler.post(new RepairStepRunnable(dialog, 1));
			}
			break;
			default:
			{
				//关闭
				dialog.dismissDialog();
			}
			break;
		}
	}
}
