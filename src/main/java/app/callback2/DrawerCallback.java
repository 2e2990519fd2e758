package app.callback2;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.valrovia.todo.CustomView.SpringBackLaytout.SpringBackHelper;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_idea;
import com.valrovia.todo.HabitFormation.dialog.Dialog_Habit_sign;
import com.valrovia.todo.HabitFormation.viewHolder.VH_habit;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.util.Calendar;
import java.util.Date;
import java.util.WeakHashMap;

import broadcast.HabitChangeBroadcaster;
import app.callback2.a0_2;
import app.callback2.z_2;
import app.habit.Habit;
import habitui.HabitAdapter;
import app.habit.ui.SignDialogObserver;
import app.insets.d0_2;
import app.insets.k0_2;
import app.insets.p0_2;
import app.toolkit.AppUtils;

/**
 * target and arg change meaning per method. d() expects a HabitAdapter and a Calendar, i() a
 * MaterialDrawerSliderView and a Context, and m() a z_2. b() reads arg only for kind 1.
 */
public final class DrawerCallback implements c7.m_2.b_2, c7.m_2.a_2, SpringBackHelper.Listener, j4.a_2, o0.s_2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DrawerCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void b(Object t) {
        // kind 1 needs arg to be a d7.q_2 and calls q0() then a0(). Kinds 2 and 3 call o() and
        // W(); any other value calls N().
        switch (kind) {
            case 1: {
                d7.q_2 data = (d7.q_2) this.arg;
                a0_2 listener = (a0_2) t;
                listener.q0();
                int value = data.a;
                listener.a0();
                break;
            }
            case 2: ((a0_2) t).o(); break;
            case 3: ((a0_2) t).W(); break;
            default: ((a0_2) t).N(); break;
        }
    }

    @Override
    public void d(d4.l_2 adapter, View view, int position) {
        HabitAdapter hA = (HabitAdapter) target;
        Calendar calendar = (Calendar) arg;
        VH_habit item = (VH_habit) hA.r().findViewHolderForLayoutPosition(position);
        // The offset is zero, so the clicked position indexes hA.b directly.
        Habit habit = (Habit) hA.b.get(position - 0);
        // Custom targets open the sign dialog, observed by SignDialogObserver kind 0, instead of
        // toggling.
        if (habit.customTarget) {
            // 如果是自定义打卡，则弹出打卡弹框
            Dialog_Habit_sign dialog = new Dialog_Habit_sign(hA.n(), habit, calendar);
            // 添加生命周期监听中间件
            dialog.getLifecycle().addObserver(new SignDialogObserver(dialog, 0));
            hA.n();
            new XPopup.Builder(dialog.getContext()).isRequestFocus(true).asCustom(dialog).show();
        }
        else {
            // 签到状态转变
            Table_Habit_SignRecord record = Table_Habit_SignRecord.getRecord(habit.uuid, calendar);
            // A tap toggles the record. With no record, a signed one (-1) is created. A record not
            // at -1 becomes signed, and a signed one resets to defaults. The broadcast sends -1 or
            // 0 to match, and the idea popup appears only when signing.
            if (record == null) {
                // 执行打卡
                record = new Table_Habit_SignRecord(
                        habit.uuid, // habitID
                        calendar.getTime(),
                        new Date(),
                        -1, // -1表示打卡成功
                        ""
                );
                record.setUuid(AppUtils.generateUuid());
                record.setCreateTime(String.valueOf(System.currentTimeMillis()));
                // 插入数据
                record.save();
                // 发送广播
                HabitChangeBroadcaster.getInstance().notifyChange(habit, calendar, -1);
                // 弹出弹框
                if (habit.popupIdea) {
                    hA.n();
                    BasePopupView dialog = new Dialog_Habit_idea(hA.n(), habit, calendar);
                    new XPopup.Builder(dialog.getContext()).isRequestFocus(true).asCustom(dialog).show();
                }
            } else {
                // Any amount other than -1, partial progress included, counts as unsigned and is
                // overwritten.
                if (record.getCompleted_amount() != -1) {
                    // 如果之前没打卡成功，就打卡
                    // 更新签到记录
                    record.setCompleted_amount(-1); // 签到成功为-1
                    record.setCompleteDate(new Date()); // 设置完成时间
                    record.update(record.getId());
                    HabitChangeBroadcaster.getInstance().notifyChange(habit, calendar, -1);
                    // 弹出弹框
                    if (habit.popupIdea) {
                        hA.n();
                        BasePopupView dialog = new Dialog_Habit_idea(hA.n(), habit, calendar);
                        new XPopup.Builder(dialog.getContext()).isRequestFocus(true).asCustom(dialog).show();
                    }
                    // 如果之前是打卡成功的，就取消打卡
                } else {
                    // 更新签到记录
                    record.setToDefault("completed_amount");// 未打卡状态为默认值
                    record.setToDefault("completeDate");
                    record.update(record.getId());
                    HabitChangeBroadcaster.getInstance().notifyChange(habit, calendar, 0);
                }
            }

        }

    }



    @Override
    public p0_2 i(View v, p0_2 insets) {
        MaterialDrawerSliderView view = (MaterialDrawerSliderView) target;
        Context ctx = (Context) arg;
        // The Rect is created once and reused. Rect.set takes left, top, right, bottom, filled
        // from c(), e(), d() and b().
        if (view.c == null) {
            view.c = new Rect();
        }

        if (view.c != null) {
            view.c.set(insets.c(), insets.e(), insets.d(), insets.b());
        }
        // Padding changes only when view.r and view.n are both null. The top padding is rebuilt
        // from the inset plus the dimension, not added to the current padding, so repeated inset
        // passes never stack. For example, inset 63 plus dimension 24 gives 87.
        if (view.r == null && view.n == null) {
            if (view.v == null) {
                RecyclerView drawerContentList = view.getRecyclerView();
                // 填充状态栏的高度
                drawerContentList.setPadding(drawerContentList.getPaddingLeft(), insets.e() + ctx.getResources().getDimensionPixelSize(ad.c_2.material_drawer_padding_top_bottom), drawerContentList.getPaddingRight(), drawerContentList.getPaddingBottom());
            }

            // Bottom padding is set the same way, and only when there is no sticky footer.
            if (view.getStickyFooterView() == null) {
                // 填充导航栏的高度
                RecyclerView drawerContentList2 = view.getRecyclerView();
                drawerContentList2.setPadding(drawerContentList2.getPaddingLeft(), drawerContentList2.getPaddingTop(), drawerContentList2.getPaddingRight(), insets.b() + ctx.getResources().getDimensionPixelSize(ad.c_2.material_drawer_padding_top_bottom));
            }
        }

        // The view skips its own drawing while view.b is null.
        view.setWillNotDraw(view.b == null);
        WeakHashMap<View, k0_2> viewProperties = d0_2.a;
        d0_2.d_2.k(view);
        cf.l_2 onlnsetsApplied = view.e;
        // view.e, when set, receives the same insets, and they are returned unchanged.
        if (onlnsetsApplied != null) {
            onlnsetsApplied.b(insets);
        }
        return insets;
    }

    @Override
    public void m(Object t, c7.i_2 keys) {
        z_2 collector = (z_2) target;
        a0_2 listener = (a0_2) t;
        SparseArray<a0_2.a_2> applyListeners = collector.e;
        SparseArray<a0_2.a_2> array = new SparseArray<>(keys.b());
        // Every key must have a listener in collector.e. A missing one makes getClass() throw
        // NullPointerException before Q() runs.
        for (int i2 = 0; i2 < keys.b(); i2++) {
            int endL = keys.a(i2);
            a0_2.a_2 eventTime = applyListeners.get(endL);
            eventTime.getClass();
            array.append(endL, eventTime);
        }
        listener.Q();
    }
}
