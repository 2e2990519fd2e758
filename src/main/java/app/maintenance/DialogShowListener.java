/*
 * Show listener for RepairDialog. On first show it logs the decor background's optical insets when
 * that background is an InsetDrawable on Android 10 (Q) or later. It then unregisters itself and
 * starts a new thread running RepairWaitRunnable in mode 0, which waits for RepairTask before the
 * completion step is posted back to the UI.
 */
package app.maintenance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.Log;

/**
 * Dialog显示时的监听
 */
public final class DialogShowListener implements DialogInterface.OnShowListener
{
	/**
	 * 需要操作的Dialog...
	 */
	public final RepairDialog dialog;

	public DialogShowListener(RepairDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * The listener is cleared before the worker thread starts, so showing the same Dialog again
	 * does not start a second waiting thread.
	 */
	@Override
	public void onShow(DialogInterface dialog)
	{//界面显示后在后台线程开始修复
		// The SDK_INT check guards getOpticalInsets, which exists only from API 29 (Q). The branch
		// only writes a log line and changes nothing.
		if (this.dialog.mDialog.getWindow().getDecorView().getBackground() instanceof InsetDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			Log.i("Dialog_Repair", "init: " + ((InsetDrawable) this.dialog.mDialog.getWindow().getDecorView().getBackground()).getOpticalInsets().toString());
		}
		//断开监听
		this.dialog.mDialog.setOnShowListener(null);

		//开始工作
		new Thread(new RepairWaitRunnable(this.dialog, 0)).start();
	}
}
