/*
 * Handles the lifecycle events of several screens and dialogs from a single observer, reading the
 * target's fields at the moment each event arrives. Most branches pair with an earlier
 * registration, removing an event-bus listener when the owner is destroyed. Others log each event,
 * delete a temporary cover file, broadcast habit progress, reset input focus or finish a widget
 * container. When the schedule editor is destroyed, its edited schedule is written back along with
 * its calendar event, child rows, labels and reminder rows, and then a change is posted.
 */
package app.ui;

import schedule.ScheduleParent;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base.ImmersionFragment;
import org.greenrobot.eventbus.EventBus;
import schedulebus.ScheduleEventBus;
import bus.FontEventBus;
import broadcast.HabitChangeBroadcaster;
import bus.StatisticsEventHub;
import dates.DateUtils;
import app.toolkit.AppUtils;
import app.toolkit.CalendarHelper;
import app.toolkit.FileUtils;
import app.toolkit.ValueArrays;
import androidx.core.util.Pair;

import com.valrovia.todo.DataBase.schedule.Table_Schedule_Child;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Remind;
import com.valrovia.todo.Days.fragment.CoverImagePickCallback;
import com.valrovia.todo.HabitFormation.activity.EmojiManageActivity;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_idea;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.Schedule.activity.ScheduleEditActivity;
import com.valrovia.todo.Schedule.fragment.ScheduleFinishFragment;
import com.valrovia.todo.Schedule.fragment.ScheduleUnfinishFragment;
import com.valrovia.todo.Tomato.fragment.Tomato_Main_Fragment;
import com.valrovia.todo.Widget.activity.Widget_DialogContainerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

import org.litepal.LitePal;

/**
 * One observer class serves several owners. kind selects how target is cast and how the event is
 * handled. A kind outside 1–10 takes the default branch, and a target of the wrong type throws
 * ClassCastException on the first event.
 */
public final class LifecycleDispatcher implements LifecycleEventObserver {
	/**
	 * Fixed at construction, so one instance always runs the same branch.
	 */
	public final int kind;
	/**
	 * Owner-specific object that is cast anew on every event.
	 */
	public final Object target;

	public LifecycleDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		Object obj = target;
		switch (kind) {
			case 1:
			{
				// The target is used as the log tag; ON_ANY matches no case and logs nothing.
				String str = (String) obj;
				switch (event) {
					case ON_CREATE:
						Log.i(
								str,
								"ON_CREATE: 生命周期为ON_CREATE"
						);
						return;
					case ON_START:
						Log.i(
								str,
								"ON_START: 生命为ON_START"
						);
						return;
					case ON_RESUME:
						Log.i(
								str,
								"ON_RESUME: 生命周期改变为ON_RESUME"
						);
						return;
					case ON_PAUSE:
						Log.i(
								str,
								"ON_PAUSE: 生命周期为ON_PAUSE"
						);
						return;
					case ON_STOP:
						Log.i(
								str,
								"ON_STOP: 生命周期为ON_STOP"
						);
						return;
					case ON_DESTROY:
						Log.i(
								str,
								"ON_DESTROY: 生命周期为ON_DESTROY"
						);
				}
				return;
			}
			case 2:
			{
				ImmersionFragment immersionFragment = (ImmersionFragment) obj;
				int i2 = ImmersionFragment.DEFAULT_VALUE;
				immersionFragment.getClass();
				// Registering on create and unregistering on destroy limits the fragment to
				// default EventBus events in between.
				if (event == Lifecycle.Event.ON_CREATE) {
					EventBus.getDefault().register(immersionFragment);
				} else if (event == Lifecycle.Event.ON_DESTROY) {
					EventBus.getDefault().unregister(immersionFragment);
				}
				return;
			}
			case 3:
			{
				CoverImagePickCallback coverImagePickCallback = (CoverImagePickCallback) obj;
				if (event == Lifecycle.Event.ON_DESTROY) {
					// The file at the fragment's coverPath is removed on destroy; other events do
					// nothing.
					FileUtils.deleteFile(coverImagePickCallback.fragment.coverPath);
				} else {
					coverImagePickCallback.getClass();
				}
				return;
			}
			case 4:
			{
				EmojiManageActivity emojiManageActivity = (EmojiManageActivity) obj;
				int i3 = EmojiManageActivity.defaultType;
				emojiManageActivity.getClass();
				if (event == Lifecycle.Event.ON_DESTROY) {
					FontEventBus.getDefault().unregister(emojiManageActivity.emojiEventListener);
				}
				return;
			}
			case 5:
			{
				Dialog_Habit_idea dialog_Habit_idea = (Dialog_Habit_idea) obj;
				int i4 = Dialog_Habit_idea.DEFAULT_VALUE;
				dialog_Habit_idea.getClass();
				if (event == Lifecycle.Event.ON_DESTROY) {
					HabitChangeBroadcaster instance = HabitChangeBroadcaster.getInstance();
					// Listeners get the final completed amount together with the habit and
					// calendar when the dialog is destroyed.
					int i5 = dialog_Habit_idea.record.getCompleted_amount();
					instance.notifyChanged(dialog_Habit_idea.habit, dialog_Habit_idea.calendar, i5);
				}
				return;
			}
			case 6:
			{
				Dialog_Habit_sign dialog_Habit_sign = (Dialog_Habit_sign) obj;
				if (event == Lifecycle.Event.ON_RESUME) {
					// On each resume, focus is cleared from the amount input but its cursor stays
					// visible.
					dialog_Habit_sign.signAmountInput.clearFocus();
					dialog_Habit_sign.signAmountInput.setCursorVisible(true);
				} else {
					int i6 = Dialog_Habit_sign.DEFAULT_VALUE;
					dialog_Habit_sign.getClass();
				}
				return;
			}
			case 7:
			{
				ScheduleEditActivity scheduleEditActivity = (ScheduleEditActivity) obj;
				if (event == Lifecycle.Event.ON_DESTROY) {
					boolean newRemindMissing;
					boolean oldRemindMissing;
					// UI values are copied into the in-memory schedule before the comparison with
					// the stored copy; text is trimmed and the child nodes go into a fresh list.
					scheduleEditActivity.schedule.finish = scheduleEditActivity.checkFinish.isChecked();
					scheduleEditActivity.schedule.content = scheduleEditActivity.contentText.getText().toString().trim();
					scheduleEditActivity.schedule.describe = scheduleEditActivity.describeText.getText().toString().trim();
					scheduleEditActivity.schedule.childNodes = new ArrayList<>(scheduleEditActivity.childAdapter.getData());
					// The stored copy supplies the old reminder state and the existing calEventId.
					ScheduleParent findByUuid = ScheduleParent.findByUuid(scheduleEditActivity.schedule.uuid);
					// The calendar is touched only when the reminder set changed, compared
					// ignoring order, so editing the content alone leaves the calendar event
					// unchanged.
					if (!ValueArrays.equalsIgnoreOrder(scheduleEditActivity.schedule.remindList, findByUuid.remindList)) {
						// A side counts as missing reminders when its list is empty or it has no
						// deadline.
						if (!ValueArrays.isEmptyCollection(scheduleEditActivity.schedule.remindList) && scheduleEditActivity.schedule.deadline != null) {
							newRemindMissing = false;
						} else {
							newRemindMissing = true;
						}
						if (!ValueArrays.isEmptyCollection(findByUuid.remindList) && findByUuid.deadline != null) {
							oldRemindMissing = false;
						} else {
							oldRemindMissing = true;
						}
						// Without calendar permission the calendar is left alone, but the database
						// save below still runs.
						if (CalendarHelper.hasCalendarPermission(scheduleEditActivity)) {
							// This chooses deletion when reminders go from present to missing, or
							// when the schedule is finished and autoDeleteRemind (default true) is
							// on. Example: old list non-empty with a deadline and new list empty
							// gives oldRemindMissing false and newRemindMissing true, so the test
							// fails and the event is deleted.
							if ((oldRemindMissing || !newRemindMissing) && (!scheduleEditActivity.schedule.finish || !scheduleEditActivity.kv.getBoolean("autoDeleteRemind", true))) {
								// The finish part repeats the outer test, so this passes only when
								// the new side has reminders; when both sides are missing, nothing
								// happens.
								if ((!scheduleEditActivity.schedule.finish || !scheduleEditActivity.kv.getBoolean("autoDeleteRemind", true)) && !newRemindMissing) {
									Calendar calendar = DateUtils.toCalendar(scheduleEditActivity.schedule.deadline);
									Calendar endCalendar = (Calendar) calendar.clone();
									// The event spans five minutes starting at the deadline.
									endCalendar.add(Calendar.MINUTE, 5);
									// The set merges equal offsets and keeps their order. Example:
									// pairs (30,0), (1,1), (1,2) give 30, 60 and 1440 minutes;
									// (60,0) and (1,1) both become 60 and are stored once; other
									// units are dropped.
									LinkedHashSet<Integer> minutes = new LinkedHashSet<Integer>();
									// Remind units: 0 = minutes, 1 = hours, 2 = days
									for (Pair<Integer, Integer> pair : scheduleEditActivity.schedule.remindList) {
										if (pair.second == 0) {
											minutes.add(pair.first);
										} else if (pair.second == 1) {
											minutes.add(pair.first * 60);
										} else if (pair.second == 2) {
											minutes.add(pair.first * 60 * 24);
										}
									}
									if (oldRemindMissing) {
										// A new event is created only when the old side had no
										// reminders; the first element of the returned pair
										// becomes calEventId, and all-day is the inverse of
										// certainTime.
										scheduleEditActivity.schedule.calEventId = (Long) CalendarHelper.insertEventWithReminders(scheduleEditActivity, calendar, endCalendar, scheduleEditActivity.schedule.content, scheduleEditActivity.schedule.describe, !scheduleEditActivity.schedule.certainTime, null, minutes).first;
									} else if (findByUuid.calEventId > 0L) {
										CalendarHelper.updateEvent(scheduleEditActivity, findByUuid.calEventId, calendar, endCalendar, scheduleEditActivity.schedule.content, scheduleEditActivity.schedule.describe, !scheduleEditActivity.schedule.certainTime, null, minutes);
									}
								}
							} else {
								CalendarHelper.deleteEvent(scheduleEditActivity, findByUuid.calEventId);
								// -1 makes the saved row record that no calendar event is linked.
								scheduleEditActivity.schedule.calEventId = -1L;
							}
						}
					}
					final ScheduleParent schedule = scheduleEditActivity.schedule;
					schedule.getClass();
					// The child, label and reminder sync runs only when at least one row was
					// updated.
					boolean update = new Table_Schedule_Parent(schedule).update(schedule.dbId) > 0;
					if (update) {
						if (!TextUtils.isEmpty(schedule.uuid)) {
							// Three-way diff by equals: list holds stored children no longer
							// present (deleted), list2 holds new children (inserted), list3 holds
							// current children minus the deleted ones (updated). Example: stored
							// {A,B} and current {B,C} give {A}, {C} and {B,C}.
							final List childNodes = Table_Schedule_Parent.getChildNodes(schedule.uuid);
							final ArrayList list = new ArrayList<>(childNodes);
							list.removeAll(schedule.childNodes);
							final ArrayList list2 = new ArrayList<>(schedule.childNodes);
							list2.removeAll(childNodes);
							final ArrayList list3 = new ArrayList<>(schedule.childNodes);
							list3.removeAll(list);
							Table_Schedule_Child.deleteChildren(list);
							Table_Schedule_Child.insertByList(schedule.uuid, list2);
							Table_Schedule_Child.updateByList(schedule.uuid, list3);
						}
						schedule.syncLabels();
						if (!TextUtils.isEmpty(schedule.uuid)) {
							// Stored reminder rows are reused in order, each taking the next pair
							// from remindList in order. Rows left once the pairs run out are
							// deleted, and pairs left once rows run out are saved as new rows. For
							// example, 3 rows and 2 pairs delete one row, while 1 row and 3 pairs
							// add two. remindList itself is left intact for the post below.
							final List<Table_Schedule_Remind> remind = Table_Schedule_Parent.getRemind(schedule.uuid);
							// Collects the ids of surplus reminder rows so they are removed in one
							// delete.
							final ArrayList<Long> list4 = new ArrayList<Long>();
							Pair<Integer, Integer> pair2;
							int n = 0;
							int r = 0;
							while (n < remind.size()) {
								final Table_Schedule_Remind ScheduleReminds = remind.get(n);
								if (ValueArrays.isEmptyCollection(schedule.remindList) || r >= schedule.remindList.size()) {
									// The next entry moves into this index, so it is not advanced
									list4.add(remind.remove(n).getId());
									continue;
								}
								pair2 = schedule.remindList.get(r++);
								ScheduleReminds.setAdvance(pair2.first);
								ScheduleReminds.setUnit(pair2.second);
								ScheduleReminds.save();
								n++;
							}
							if (!ValueArrays.isEmptyCollection(list4)) {
								// Joins the non-null ids with commas and drops the trailing one,
								// e.g. 4 and 7 become "4,7", giving id in (4,7).
								final StringBuilder sb = new StringBuilder();
								if (!ValueArrays.isEmptyCollection(list4)) {
									for (final Long n2 : list4) {
										if (n2 == null) {
											continue;
										}
										sb.append(n2);
										sb.append(",");
									}
									if (sb.length() > 0) {
										sb.delete(sb.length() - 1, sb.length());
									}
								}
								LitePal.deleteAll(Table_Schedule_Remind.class, String.format("id in (%s)", sb.toString()));
							}
							if (!ValueArrays.isEmptyCollection(schedule.remindList)) {
								// Starts at r, the number of pairs already written into reused
								// rows.
								for (int n3 = r; n3 < schedule.remindList.size(); ++n3) {
									pair2 = schedule.remindList.get(n3);
									final Table_Schedule_Remind ScheduleReminds2 = new Table_Schedule_Remind(schedule.uuid, pair2);
									// Each new row gets a fresh uuid and a createTime holding the
									// current milliseconds as text.
									ScheduleReminds2.setUuid(AppUtils.generateUuid());
									ScheduleReminds2.setCreateTime(String.valueOf(System.currentTimeMillis()));
									ScheduleReminds2.save();
								}
							}
						}
					}
					// Posted whether or not the row update succeeded.
					ScheduleEventBus.getDefault().postChanged(scheduleEditActivity.schedule);
				}
				return;
			}
			case 8:
			{
				ScheduleFinishFragment scheduleFinishFragment = (ScheduleFinishFragment) obj;
				scheduleFinishFragment.getClass();
				if (event == Lifecycle.Event.ON_DESTROY) {
					// Removes the finish listener when the fragment is destroyed.
					ScheduleEventBus.getDefault().unregister(scheduleFinishFragment.finishListener);
				}
				return;
			}
			case 9:
			{
				ScheduleUnfinishFragment scheduleUnfinishFragment = (ScheduleUnfinishFragment) obj;
				int i10 = ScheduleUnfinishFragment.DEFAULT_MODE;
				scheduleUnfinishFragment.getClass();
				if (event == Lifecycle.Event.ON_DESTROY) {
					// The adapter is the object removed from the schedule bus on destroy.
					ScheduleEventBus.getDefault().unregister(scheduleUnfinishFragment.adapter);
				}
				return;
			}
			case 10:
			{
				Tomato_Main_Fragment tomato_Main_Fragment = (Tomato_Main_Fragment) obj;
				int i11 = Tomato_Main_Fragment.noRelateType;
				tomato_Main_Fragment.getClass();
				if (event == Lifecycle.Event.ON_DESTROY) {
					// Removes the download callback from the statistics hub on destroy.
					StatisticsEventHub.getInstance().unregister(tomato_Main_Fragment.downloadCallback);
				}
				return;
			}
			default:
			{
				// Any kind not matched above treats the target as the widget dialog container.
				Widget_DialogContainerActivity widget_DialogContainerActivity = (Widget_DialogContainerActivity) obj;
				int i12 = Widget_DialogContainerActivity.DEFAULT_VALUE;
				widget_DialogContainerActivity.getClass();
				if (event == Lifecycle.Event.ON_DESTROY) {
					// Closes the container when the observed owner is destroyed.
					widget_DialogContainerActivity.finish();
				}
			}
		}
	}
}
