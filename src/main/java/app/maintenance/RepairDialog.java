/*
 * Dialog shown while an in-progress RepairTask finishes: it cannot be cancelled and is sized to
 * its content. The constructor registers a DialogShowListener, so showing the dialog starts the
 * background wait. RepairStepRunnable later uses the progressIndicator and titleView found in
 * onInit, calls finishCallback and schedules dismissal through the dialog's handler.
 */
package app.maintenance;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.BaseDialog;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valrovia.todo.R;

/**
 * 问题修复界面
 */
public final class RepairDialog extends BaseDialog
{

	/**
	 * 问题修复完成的回调
	 */
	public FinishCallback finishCallback;

	/**
	 * mDialog is used right after super(context), so BaseDialog's constructor must already have
	 * created it. The window attributes are read, changed and written back, because changing the
	 * returned object alone is not guaranteed to take effect.
	 */
	public RepairDialog(Context context)
	{
		super(context);

		//最开始不允许外部取消操作
		mDialog.setCancelable(false);

		//修改界面属性
		Dialog dialog = this.mDialog;
		//获得界面当前的属性
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

		// WRAP_CONTENT makes the dialog only as wide as the dialog_repair layout instead of the
		// window's default width.
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;//宽度宽包裹内容

		//修改后回写
		dialog.getWindow().setAttributes(layoutParams);

		//设置界面显示时的监听
		DialogShowListener dialogShowListener = new DialogShowListener(this);
		// The listener keeps this RepairDialog, not only the platform Dialog, so the worker can
		// reach handler, the views and finishCallback.
		this.mDialog.setOnShowListener(dialogShowListener);
	}

	/**
	 * 圆形 进度指示器
	 */
	public CircularProgressIndicator progressIndicator;

	/**
	 * 标题TextView
	 */
	public TextView titleView;

	/**
	 * progressIndicator and titleView are assigned only here. RepairStepRunnable dereferences
	 * both, so this must have run before those steps execute.
	 */
	@Override
	public final void onInit()
	{
		//获得控件
		progressIndicator = findView(R.id.progress);
		titleView = findView(R.id.tv_title);
	}

	@Override
	public final int getLayoutId()
	{
		return R.layout.dialog_repair;
	}

	/**
	 * Only delegates to BaseDialog and adds no builder settings.
	 */
	@Override
	public final void createBuilder()
	{
		super.createBuilder();
	}

	/**
	 * 问题修复完成的回调
	 */
	public interface FinishCallback
	{
		/**
		 * 问题修复完成
		 */
		void onFinish();
	}
}
