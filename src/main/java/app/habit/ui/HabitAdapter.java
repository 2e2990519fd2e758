/*
 * Shows the habits due on one day for one sign period and keeps their rows in step with stored
 * sign records. The constructor loads unfinished habits of the period in seq order and filters
 * them by repeat rule. It registers a HabitRecordListener and a FontStyleListener, so outside
 * events can add, remove or repaint rows. The full convert binds a whole row, while the payload
 * convert handles FINISHED_CHANGE, DIVIDER_CHANGE and font pairs without a full rebind.
 * HabitDragCallback reorders rows by drag, rewrites their seq values in the database and then
 * notifies the broadcaster's listeners.
 */
package app.habit.ui;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.UiLookups;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit;
import com.valrovia.todo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import anim.IconFadeListener;
import app.callback.EventRouter;
import androidx.core.util.Pair;
import app.callback2.DrawerCallback;
import bus.FontEventBus;
import broadcast.HabitChangeBroadcaster;
import events.TimerCallbacks;
import app.habit.Habit;
import app.tasks.ActionRunnable;
import app.toolkit.ValueArrays;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.litepal.LitePal;
import com.google.android.material.color.MaterialColors;

public final class HabitAdapter extends BaseQuickAdapter<Habit, VH_habit> {
    /**
     * Repeat types. The constructor tests only for weekly, so any other value is filtered by the
     * weekday flags.
     */
    static final int REPEAT_DAILY = 0;
    static final int REPEAT_WEEKLY = 1;
    /**
     * Payload codes for notifyItemChanged. The payload convert reads these two as bare Integers.
     */
    static final int DIVIDER_CHANGE = 101;
    static final int FINISHED_CHANGE = 102;
    /**
     * Font codes travel as the first half of a Pair, with the style as the second, as
     * FontStyleListener posts them.
     */
    static final int CHANGE_FONT = 103;
    static final int CHANGE_DEFAULT_FONT = 104;

    /**
     * The day whose habits are shown. It is used for every sign-record query and weekday check,
     * and the record listener compares event days against it.
     */
    public final Calendar calendar;
    /**
     * The sign period these rows belong to. The record listener ignores events for habits of any
     * other period.
     */
    public final int periodType;
    public HabitRecordListener recordListener;
    public FontStyleListener fontListener;

    public HabitAdapter(Calendar calendar, int periodType) {
        super(R.layout.item_habit, null);
        this.calendar = calendar;
        this.periodType = periodType;
        // Only habits not yet finished and of this period are loaded, in ascending seq, so list
        // order starts out matching seq order.
        List<Table_Habit> temp = LitePal
                .where("isFinished = 0 and signPeriodType = ?", String.valueOf(periodType))
                .order("seq asc")
                .find(Table_Habit.class);
        // Weekly habits show while the week's quota is unmet, or when a record already exists for
        // this day. Other habits show when their weekday flag is set. DAY_OF_WEEK is 1 for Sunday,
        // so Sunday reads index 0 of the split flags.
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getRepeatType() == REPEAT_WEEKLY) {
                if (!Table_Habit_SignRecord.isSatisfyWeekTime_completed(temp.get(i).getUuid(), calendar)
                        || Table_Habit_SignRecord.hasRecord(temp.get(i).getUuid(), calendar))
                    getData().add(new Habit(temp.get(i)));
            } else if (ValueArrays.splitBooleans(temp.get(i).getRepeat_weekday())[calendar.get(Calendar.DAY_OF_WEEK) - 1])
                getData().add(new Habit(temp.get(i)));
        }
        //注册回调
        recordListener = new HabitRecordListener(this);
        // Record events from the broadcaster add, remove or refresh rows through this listener.
        HabitChangeBroadcaster.getInstance().register(recordListener);
        fontListener = new FontStyleListener(this);
        // Font events repaint every icon through FontStyleListener's Pair payloads.
        FontEventBus.getInstance().register(fontListener);
        // Only the icon view reports child clicks. A tap elsewhere on the row goes to the item
        // click listener.
        addChildClickViewIds(R.id.tv_icon);
        setOnItemChildClickListener(new DrawerCallback(6, this, calendar));
        setOnItemClickListener(new EventRouter(20, this));
    }

    /**
     * Does nothing for a null view. Otherwise it binds this adapter and attaches drag reordering.
     */
    public final void attachTo(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setAdapter(this);
            new ItemTouchHelper(new HabitDragCallback()).attachToRecyclerView(recyclerView);
        }
    }


    @Override
    public final void convert(VH_habit holder, Habit item) {
        VH_habit viewHolder = (VH_habit) holder;
        Habit habit = (Habit) item;
        Log.i("HabitRVAdapter", "convert: 习惯");
        // An emoji takes precedence over text for the icon, and the typeface follows the same
        // choice, so text icons keep the default face.
        viewHolder.tv_icon.setText(TextUtils.isEmpty(habit.iconEmoji) ? habit.iconText : habit.iconEmoji);
        Typeface typeface;
        if (TextUtils.isEmpty(habit.iconEmoji)) {
            typeface = Typeface.DEFAULT;
        } else {
            getContext();
            typeface = UiLookups.currentEmojiTypeface();
        }
        viewHolder.tv_icon.setTypeface(typeface);
        // The day's completion decides three things below: the icon tint (the habit color, or the
        // grey2 theme color with -1 as fallback), the finish button, and the progress label.
        boolean finished = Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, calendar);
        viewHolder.tv_icon.setBackgroundTintList(
                finished ?
                        ColorStateList.valueOf(habit.iconColor) :
                        ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.grey2, -1))
        );
        viewHolder.btn_finish.setVisibility(finished ? View.VISIBLE : View.GONE);
        viewHolder.tv_content.setText(habit.content);
        // Total days kept up, shown with a day suffix, e.g. 12 gives "12天".
        viewHolder.tv_insisted.setText(String.format("%d天", Table_Habit_SignRecord.getTotalInsisted(habit.uuid)));
        // Only the last row hides its divider.
        viewHolder.tv_divider.setVisibility(habit.equals(getData().get(getData().size() - 1)) ? View.GONE : View.VISIBLE);
        // Progress is shown for custom-target or finished habits. Finished rows show the done
        // label, others show completed/amount plus unit. For example, 3 done of 8 with unit "杯"
        // gives "3/8杯".
        viewHolder.tv_progress.setVisibility(habit.customTarget || finished ? View.VISIBLE : View.GONE);
        viewHolder.tv_progress.setText(
                finished ?
                        "已完成" :
                        habit.customTarget ?
                                (Table_Habit_SignRecord.getCompletedAmount(habit.uuid, calendar) + "/" + habit.amount + habit.unit) :
                                ""
        );
    }


    @Override
    public final void convert(VH_habit holder, Habit item, List<?> payloads) {
        VH_habit viewHolder = (VH_habit) holder;
        Habit habit = (Habit) item;
        for (Object payload : payloads) {
            // FINISHED_CHANGE re-reads the day's completion from the database, refreshes the
            // progress, streak and finish button, then animates the icon tint.
            if (payload instanceof Integer && ((int) payload) == FINISHED_CHANGE) {
                boolean finished = Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, calendar);
                viewHolder.tv_progress.setVisibility(habit.customTarget || finished ? View.VISIBLE : View.GONE);
                viewHolder.tv_progress.setText(
                        finished ?
                                "已完成" :
                                habit.customTarget ?
                                        (Table_Habit_SignRecord.getCompletedAmount(habit.uuid, calendar) + "/" + habit.amount + habit.unit) :
                                        ""
                );
                viewHolder.tv_insisted.setText(String.format("%d天", Table_Habit_SignRecord.getTotalInsisted(habit.uuid)));
                viewHolder.btn_finish.setVisibility(finished ? View.VISIBLE : View.GONE);
                if (finished) {
                    // A running tint animator is kept in the icon's tag. It is ended and cleared
                    // first, so two animators never drive the tint at once.
                    if (viewHolder.tv_icon.getTag() != null) {
                        ((ValueAnimator) viewHolder.tv_icon.getTag()).end();
                        viewHolder.tv_icon.setTag(null);
                    }
                    // Fades from grey to the habit color over half the finish animation's length,
                    // e.g. 1000 ms gives 500 ms.
                    ValueAnimator animator = ValueAnimator.ofArgb(MaterialColors.getColor(getContext(), R.attr.grey2, -1), habit.iconColor);
                    animator.addUpdateListener(new IconFadeListener(4, viewHolder));
                    animator.addListener(new TagFadeListener(viewHolder, animator));
                    animator.setDuration(viewHolder.lav_finish.getDuration() / 2).start();
                    // Posted to the current thread's looper, so it runs after this bind returns.
                    new Handler().post(new ActionRunnable(21, viewHolder));
                } else {
                    // Only rows still tinted in the habit color were showing as finished, so only
                    // those fade back to grey. Rows already grey are left alone. An empty state
                    // set reads the default color.
                    if (viewHolder.tv_icon.getBackgroundTintList().getColorForState(new int[]{}, Color.TRANSPARENT) == habit.iconColor) {
                        //完成→未完成
                        Log.i("HabitRVAdapter", "convert: 完成→未完成");
                        if (viewHolder.tv_icon.getTag() != null) {
                            ((ValueAnimator) viewHolder.tv_icon.getTag()).end();
                            viewHolder.tv_icon.setTag(null);
                        }
                        ValueAnimator animator = ValueAnimator.ofArgb(habit.iconColor, MaterialColors.getColor(getContext(), R.attr.grey2, -1));
                        animator.addUpdateListener(new IconFadeListener(2, viewHolder));
                        // The reverse fade is shorter, a fifth of the finish length, e.g. 1000 ms
                        // gives 200 ms.
                        animator.setDuration(viewHolder.lav_finish.getDuration() / 5);
                        animator.addListener(new TagFadeListenerAlt(viewHolder, animator));
                        animator.start();
                    }
                }

            } else if (payload instanceof Integer && ((int) payload) == DIVIDER_CHANGE)
                viewHolder.tv_divider.setVisibility(getData().get(getData().size() - 1).equals(habit) ? View.GONE : View.VISIBLE);
            else if (payload instanceof Pair) {
                // Font pairs carry the change code first and the style second. Pairs of other
                // types are ignored.
                Object first = ((Pair) payload).first;
                Object second = ((Pair) payload).second;
                if (first instanceof Integer && second instanceof Integer) {
                    // This local shadows the constant of the same name, which is why the
                    // comparison below qualifies it with HabitAdapter.
                    final int CHANGE_FONT = (int) first;
                    final int TO_FONT = (int) second;
                    // Emoji icons take the emoji face for the requested style, and text icons stay
                    // on the default face.
                    if (CHANGE_FONT == HabitAdapter.CHANGE_FONT) {
                        Typeface typeface;
                        if (TextUtils.isEmpty(habit.iconEmoji)) {
                            typeface = Typeface.DEFAULT;
                        } else {
                            getContext();
                            typeface = UiLookups.emojiTypeface(TO_FONT);
                        }
                        viewHolder.tv_icon.setTypeface(typeface);
                    } else if (CHANGE_FONT == CHANGE_DEFAULT_FONT)
                        viewHolder.tv_icon.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    /**
     * Drag-only touch callback: rows move by drag, swiping is off, and every move persists the new
     * seq order.
     */
    public final class HabitDragCallback extends ItemTouchHelper.Callback {

        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 3 is UP | DOWN (1 | 2) in ItemTouchHelper flags, so drags are vertical only.
            int dragFlags = 3;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }


        @Override
        public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            VH_habit vh = (VH_habit) viewHolder;
            // Highlights the row while the finger is down and sets it to a fully transparent
            // background once released.
            if (isCurrentlyActive) vh.itemView.setBackground(new ColorDrawable(Color.parseColor("#CCF1F6FF")));
            else vh.itemView.setBackground(new ColorDrawable(Color.parseColor("#00FFFFFF")));
        }

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder draggedVH, RecyclerView.ViewHolder targetVH) {
            // Runs for each step the drag crosses. Adjacent swaps shift every row between the two
            // positions by one, then seq values are rotated so each position keeps the seq it had.
            int fromPosition = draggedVH.getBindingAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = targetVH.getBindingAdapterPosition();//得到目标ViewHolder的position
            Habit fromHabit = getData().get(fromPosition);
            // The dragged row's old seq, captured before the swaps. It ends up on whichever row
            // lands at fromPosition.
            int fromSeq = fromHabit.seq;
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++)
                    Collections.swap(getData(), i, i + 1);
            } else {
                for (int i = fromPosition; i > toPosition; i--)
                    Collections.swap(getData(), i, i - 1);
            }

            notifyItemMoved(fromPosition, toPosition);
            // Divider visibility depends on being last, so rows around the old slot and the
            // current last row get DIVIDER_CHANGE.
            notifyItemChanged(fromPosition - 1, DIVIDER_CHANGE);//更新前一项分割线
            notifyItemChanged(fromPosition, DIVIDER_CHANGE);
            if (fromPosition != getData().size() - 1) notifyItemChanged(getData().size() - 1, DIVIDER_CHANGE);

            // 依次顺移各项的seq并写入数据库
            ContentValues values = new ContentValues();
            if (fromPosition < toPosition) {
                // Walks downward so each row copies its predecessor's seq before that predecessor
                // is overwritten. Example: rows a,b,c,d with seqs 10,20,30,40, dragging position 1
                // to 3, give a,c,d,b. Then b gets 40, d gets 30, and c at fromPosition gets
                // fromSeq 20.
                for (int i = toPosition; i > fromPosition; i--) {
                    String uuid = getData().get(i).uuid;
                    getData().get(i).seq = getData().get(i - 1).seq;
                    values.put("seq", getData().get(i).seq);
                    LitePal.updateAll(Table_Habit.class, values, "uuid = ?", uuid);
                }
                getData().get(fromPosition).seq = fromSeq;
                values.put("seq", fromSeq);
                LitePal.updateAll(Table_Habit.class, values, "uuid = ?", getData().get(fromPosition).uuid);
            } else {
                // Mirrors the branch above, walking upward so each row takes its successor's old
                // seq. The row left at fromPosition gets fromSeq.
                for (int i = toPosition; i < fromPosition; i++) {
                    String uuid = getData().get(i).uuid;
                    getData().get(i).seq = getData().get(i + 1).seq;
                    values.put("seq", getData().get(i).seq);
                    LitePal.updateAll(Table_Habit.class, values, "uuid = ?", uuid);
                }
                getData().get(fromPosition).seq = fromSeq;
                values.put("seq", fromSeq);
                LitePal.updateAll(Table_Habit.class, values, "uuid = ?", getData().get(fromPosition).uuid);
            }
            // Listeners are read under the broadcaster's read lock, which is released in finally
            // even if a callback throws. Each non-null listener gets the dragged habit and its old
            // seq.
            HabitChangeBroadcaster broadcaster = HabitChangeBroadcaster.getInstance();
            ReentrantReadWriteLock lock = broadcaster.lock;
            try {
                lock.readLock().lock();
                for (TimerCallbacks callbacks : broadcaster.listeners) {
                    if (callbacks != null) {
                        callbacks.onProgress(fromHabit, fromSeq);
                    }
                }
            } finally {
                lock.readLock().unlock();
            }
            // Returning true tells ItemTouchHelper the move was applied.
            return true;
        }

        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

    }

}
