/*
 * Lists Day records in a RecyclerView, chosen by type or by label, and draws each row in one of
 * five layout styles (0, 10, 20, 30, 40). Both constructors load the days and register a
 * DayRVAdapter$5 with DayManager and a DayStyleListener with DayStyleManager. They then apply the
 * saved style from the share_Days preferences without touching the view. k binds text, elapsed
 * time and a gradient, default or Glide-loaded background for each style, and hands failed image
 * loads to the DayRVAdapter$1–$4 and $6 listeners. setLayoutStyle later swaps layout managers and
 * starts a LayoutRefreshTask thread.
 */
package com.valrovia.todo.Days.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.Days.entity.Day;
import com.valrovia.todo.Days.manager.DayManager;
import com.valrovia.todo.Days.manager.DayStyleManager;
import com.valrovia.todo.Days.manager.listener.DayOnChangeListener;
import com.valrovia.todo.Days.viewHolder.VH_Day;
import com.valrovia.todo.R;
import com.valrovia.todo.Util.ArrayUtils;
import com.valrovia.todo.Util.DateUtil;
import com.valrovia.todo.Util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DayRVAdapter extends BaseMultiItemQuickAdapter
{
    /**
     * Used for the preferences, every Glide load in k, and the layout managers and dp conversion
     * in setLayoutStyle.
     */
    public Context context;
    public SharedPreferences prefs;
    /**
     * 0 lets DayRVAdapter$5 accept days of every mType. The label constructor stores -1, so that
     * listener then passes only days whose mType is -1.
     */
    public final int type;
    /**
     * Null in type mode. A non-empty label makes reloadDays query by label instead of type.
     */
    public final String label;
    /**
     * Base value 0, 10, 20, 30 or 40 that p adds to each item's b(), and the switch key in k and
     * setLayoutStyle.
     */
    public int layoutStyle;
    /**
     * Both listeners stay referenced here after registration with DayManager and DayStyleManager.
     */
    public DayOnChangeListener changeListener;
    public DayStyleListener styleListener;
    
    /**
     * 按类型获取day
     */
    public DayRVAdapter(Context context, List<Day> data, int type)
    {
        // data存在多态item
        super(data);
        this.context = context;
        this.type = type;
        this.label = null;
        // Opens the private share_Days file, whose DayLayoutStyle key (default 0) picks the
        // starting style.
        prefs = context.getSharedPreferences("share_Days", Context.MODE_PRIVATE);
        prefs.edit();
        // 清空父类适配器的数据
        b.clear();
        // 重新获取数据
        h(Day.getDaysByType(type));
        // 先注册DayOnChangeListener
        changeListener = new DayRVAdapter$5(this);
        DayManager.getInstance().addListener(changeListener);
        // 注册DayStyleListener
        registerStyleListener();
        
        // 最后再更新UI
        e = true;
        // Because init is true, only the G calls for the saved style run. The RecyclerView from
        // r() is left untouched and no LayoutRefreshTask starts, even if the saved style differs
        // from the field's starting 0.
        setLayoutStyle(prefs.getInt("DayLayoutStyle", 0), true);
    }
    
    /**
     * 按标签获取day
     */
    public DayRVAdapter(Context context, List<Day> data, String label)
    {
        // data存在多态item
        super(data);
        this.context = context;
        // Type -1 marks label mode, and DayRVAdapter$5 compares it against each day's mType before
        // acting.
        this.type = -1;
        this.label = label;
        prefs = context.getSharedPreferences("share_Days", Context.MODE_PRIVATE);
        prefs.edit();
        // 清空父类适配器的数据
        b.clear();
        // 重新获取数据
        h(Table_DayLabel.getDayList(label));
        // 先注册DayOnChangeListener
        changeListener = new DayRVAdapter$5(this);
        DayManager.getInstance().addListener(changeListener);
        // 注册DayStyleListener
        registerStyleListener();
        
        // 最后再更新UI
        e = true;
        // Same ordering as the type constructor: listeners first, then the style with init true.
        setLayoutStyle(prefs.getInt("DayLayoutStyle", 0), true);
    }
    
    // 为适配器填充数据
    public final void reloadDays()
    {
        // Queries on the calling thread, then posts a DayReloadTask with mode 1 to r() so the list
        // is applied on that view's UI thread.
        List<Day> dl;
        // 根据标签还是类型获取Day
        if (!TextUtils.isEmpty(label))
        {
            // The label wins whenever it is non-empty. The type constructor sets it null, so that
            // path always uses the type.
            dl = Table_DayLabel.getDayList(label);
        }
        else
        {
            dl = Day.getDaysByType(type);
        }
        // 渲染days到view上
        r().post(new DayReloadTask(this, dl, 1));
    }
    
    // 格式化时间长度
    public final Pair<String, String> formatElapsed(Calendar s)
    {
        // s与现在的时间的差距
        long interval = Math.abs(s.getTimeInMillis() - System.currentTimeMillis()) / 1000L;
        // Seconds are split by fixed thresholds with truncating division, so 90 s gives ("1", "分")
        // and 7,200 s gives ("2", "时"). The absolute value makes past and future dates read the
        // same, so getDurationState supplies the direction.
        String Num = "";
        String Unit = "";
        if (interval < 60)
        {
            Num += String.valueOf(interval);
            Unit += "秒";
        }
        else if (60 <= interval && interval < 3600)
        {
            Num += String.valueOf(interval / 60);
            Unit += "分";
        }
        else if (3600 <= interval && interval < 86400)
        {
            Num += String.valueOf(interval / 3600);
            Unit += "时";
        }
        else if (86400 <= interval && interval < 31536000)
        {
            Num += String.valueOf(interval / 86400);
            Unit += "天";
        }
        else
        {
            // From 31,536,000 s (365 × 86,400) on, years are 365 days long and the leftover days
            // follow. For example, 400 days is 34,560,000 s and gives ("1", "年35天").
            Num += String.valueOf(interval / 31536000);
            Unit += "年" + String.valueOf((interval % 31536000 / 86400)) + "天";
        }
        // first is the number for tv_duration and second the unit text for tv_durationUnit.
        return new Pair<>(Num, Unit);
    }
    
    @Override
    public final int p(int position)
    {
        // The view type is the entity's b() plus layoutStyle. If b() returns 2 under style 30,
        // this yields 32, the key setLayoutStyle passes to G with item_day_gp_right, so both
        // places must agree whenever styles or keys change.
        return ((MultiItemEntity) b.get(position)).b() + layoutStyle;
    }
    
    @SuppressLint("CheckResult")
    @Override
    public final void k(BaseViewHolder helper, Object item)
    {
        // Styles 0 and 20 share one branch. 10 and 30 attach a DateClickListener (mode 0 or 1) to
        // the date and duration views. 40 starts from the local image. Any other style sets only
        // the title and the item click listener.
        VH_Day vh = (VH_Day) helper;
        Day day = (Day) (item);
        // 标题
        vh.tv_title.setText(day.mTitle);
        // 日期
        switch (layoutStyle)
        {
            case 0:
            case 20:
                vh.tv_date.setText(new SimpleDateFormat("yyyy年M月d日").format(day.mdate));
                // The description view is hidden when mDescribe is null or empty, so rows without
                // one collapse.
                vh.tv_describe.setVisibility(TextUtils.isEmpty(day.mDescribe) ? View.GONE : View.VISIBLE);
                vh.tv_describe.setText(day.mDescribe);
                Pair<String, String> dm = formatElapsed(DateUtil.toCalendar(day.mdate));
                vh.tv_durationState.setText(getDurationState(DateUtil.toCalendar(day.mdate)));
                vh.tv_duration.setText(dm.first);
                vh.tv_durationUnit.setText(dm.second);
                // mColors picks the background: null means an image URI, two or more colors a
                // gradient, and zero or one color the default drawable.
                if (day.mColors != null)
                {
                    if (day.mColors.length >= 2)
                    {
                        // 渐变色
                        if (day.mType == 3)
                        {
                            // Only type-3 days fill shapeableImageView, and only when the holder
                            // has one, hence the null check.
                            if (vh.shapeableImageView != null)
                            {
                                Glide.f(context).p(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ArrayUtils.toColorArray(day.mColors))).F(vh.shapeableImageView);
                            }
                        }
                        // The row background uses a left-to-right gradient, while the type-3 image
                        // above runs top to bottom.
                        Glide.f(context).p(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, ArrayUtils.toColorArray(day.mColors))).F(vh.iv_background);
                    }
                    else
                    {
                        // 默认背景
                        if (day.mType == 3)
                        {
                            if (vh.shapeableImageView != null)
                            {
                                Glide.f(context)
                                        .q(R.drawable.item_image_background_default)
                                        .F(vh.shapeableImageView);
                            }
                        }
                        Glide.f(context)
                                .q(R.drawable.item_image_background_default)
                                .F(vh.iv_background);
                    }
                }
                else
                {
                    // 图片
                    Glide.f(context).
                            s(day.mBackgroundUri).w(new DayRVAdapter$1(this, day, vh)).
                            F(vh.iv_background);
                    // A failed background load goes to DayRVAdapter$1. For type-3 days the
                    // shapeable image tries mLocalImageUri with a request for mWebImageUri passed
                    // to B, and its failure goes to DayRVAdapter$6.
                    if (day.mType == 3)
                    {
                        if (vh.shapeableImageView != null)
                        {
                            Glide.f(context).s(day.mLocalImageUri).
                                    B(Glide.f(context).s(day.mWebImageUri)).w(new DayRVAdapter$6(this, day)).
                                    F(vh.shapeableImageView);
                        }
                    }
                }
                break;
            case 10:
                // One DateClickListener in mode 0 is shared by the date view and all three
                // duration views.
                DateClickListener dateClickListener = new DateClickListener(vh, 0);
                vh.tv_date.setText(new SimpleDateFormat("yyyy/M/d").format(day.mdate));
                vh.tv_date.setOnClickListener(dateClickListener);
                Pair<String, String> dm2 = formatElapsed(DateUtil.toCalendar(day.mdate));
                vh.tv_durationState.setText(getDurationState(DateUtil.toCalendar(day.mdate)));
                vh.tv_duration.setText(dm2.first);
                vh.tv_durationUnit.setText(dm2.second);
                vh.tv_durationState.setOnClickListener(dateClickListener);
                vh.tv_duration.setOnClickListener(dateClickListener);
                vh.tv_durationUnit.setOnClickListener(dateClickListener);
                if (day.mColors != null)
                {
                    if (day.mColors.length >= 2)
                    {
                        // 渐变色
                        Glide.f(context).p(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, ArrayUtils.toColorArray(day.mColors))).F(vh.iv_background);
                    }
                    else
                    {
                        // 默认背景
                        Glide.f(context)
                                .q(R.drawable.item_image_background_default)
                                .F(vh.iv_background);
                    }
                }
                else
                {
                    // 图片
                    Glide.f(context).s(day.mBackgroundUri).w(new DayRVAdapter$2(this, day, vh)).F(vh.iv_background);
                }
                break;
            case 30:
                // Same wiring as style 10, but with mode 1, the long date format and a description
                // line.
                DateClickListener dateClickListener2 = new DateClickListener(vh, 1);
                vh.tv_date.setText(new SimpleDateFormat("yyyy年M月d日").format(day.mdate));
                vh.tv_date.setOnClickListener(dateClickListener2);
                vh.tv_describe.setVisibility(TextUtils.isEmpty(day.mDescribe) ? View.GONE : View.VISIBLE);
                vh.tv_describe.setText(day.mDescribe);
                Pair<String, String> dm4 = formatElapsed(DateUtil.toCalendar(day.mdate));
                vh.tv_durationState.setText(getDurationState(DateUtil.toCalendar(day.mdate)));
                vh.tv_duration.setText(dm4.first);
                vh.tv_durationUnit.setText(dm4.second);
                vh.tv_durationState.setOnClickListener(dateClickListener2);
                vh.tv_duration.setOnClickListener(dateClickListener2);
                vh.tv_durationUnit.setOnClickListener(dateClickListener2);
                if (day.mColors != null)
                {
                    if (day.mColors.length >= 2)
                    {
                        // 渐变色
                        Glide.f(context).p(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, ArrayUtils.toColorArray(day.mColors))).F(vh.iv_background);
                    }
                    else
                    {
                        // 默认背景
                        Glide.f(context)
                                .q(R.drawable.item_image_background_default)
                                .F(vh.iv_background);
                    }
                }
                else
                {
                    // 图片
                    Glide.f(context).s(day.mBackgroundUri).w(new DayRVAdapter$3(this, day, vh)).F(vh.iv_background);
                }
                break;
            // The horizontal style uses the short date format and top-to-bottom gradients. Without
            // colors it tries the local image first, and DayRVAdapter$4 acts on failure only when
            // a web URI exists.
            case 40:
                vh.tv_date.setText(new SimpleDateFormat("yyyy/M/d").format(day.mdate));
                vh.tv_describe.setVisibility(TextUtils.isEmpty(day.mDescribe) ? View.GONE : View.VISIBLE);
                vh.tv_describe.setText(day.mDescribe);
                Pair<String, String> dm3 = formatElapsed(DateUtil.toCalendar(day.mdate));
                vh.tv_durationState.setText(getDurationState(DateUtil.toCalendar(day.mdate)));
                vh.tv_duration.setText(dm3.first);
                vh.tv_durationUnit.setText(dm3.second);
                if (day.mColors != null)
                {
                    if (day.mColors.length >= 2)
                    {
                        // 渐变色
                        Glide.f(context).p(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ArrayUtils.toColorArray(day.mColors))).F(vh.iv_background);
                    }
                    else
                    {
                        // 默认背景
                        Glide.f(context)
                                .q(R.drawable.item_image_background_default)
                                .F(vh.iv_background);
                    }
                }
                else
                {
                    // 图片
                    Glide.f(context).s(day.mLocalImageUri).
                            B(Glide.f(context).s(day.mWebImageUri)).
                            w(new DayRVAdapter$4(this, day, vh)).
                            F(vh.iv_background);
                }
                break;
        }
        // 设置点击事件
        vh.itemView.setOnClickListener(new DayItemClickListener(this, day, 0));
    }
    
    public final String getDurationState(Calendar date)
    {
        // A date equal to or earlier than the moment of this call reads as 已经; only a strictly
        // later one reads as 还有.
        Calendar today = Calendar.getInstance();
        if (date.after(today))
        {
            return "还有";
        }
        else
        {
            return "已经";
        }
    }
    
    public final void setLayoutStyle(int layoutStyle, boolean init)
    {
        // Compared before the field is overwritten, so calling again with the current style never
        // triggers the refresh below.
        boolean layoutChange = this.layoutStyle != layoutStyle;
        this.layoutStyle = layoutStyle;
        switch (layoutStyle)
        {
            case 0:
                // Each style passes its three keys (style + 1 to style + 3) to G with its left,
                // right and center layouts, matching the sums p produces.
                G(1, R.layout.item_day_vni_left);
                G(2, R.layout.item_day_vni_right);
                G(3, R.layout.item_day_vni_center);
                // With init true the RecyclerView from r() is not reconfigured, so the
                // constructors never reach r().
                if (!init)
                {
                    r().setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    r().setPadding(0, 0, 0, 0);
                    r().setClipChildren(true);
                    // 限定此容器内的任何子项的边界。
                    r().setClipToPadding(true);
                    // Dropping the fling listener and all scroll listeners resets whatever an
                    // earlier style installed on the RecyclerView.
                    r().setOnFlingListener(null);
                    r().clearOnScrollListeners();
                }
                break;
            case 10:
                G(11, R.layout.item_day_vc_left);
                G(12, R.layout.item_day_vc_right);
                G(13, R.layout.item_day_vc_center);
                if (!init)
                {
                    r().setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    r().setPadding(0, 0, 0, 0);
                    r().setClipChildren(true);
                    r().setClipToPadding(true);
                    r().setOnFlingListener(null);
                    r().clearOnScrollListeners();
                }
                break;
            case 20:
                G(21, R.layout.item_day_vp_left);
                G(22, R.layout.item_day_vp_right);
                G(23, R.layout.item_day_vp_center);
                if (!init)
                {
                    r().setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    r().setPadding(0, 0, 0, 0);
                    r().setClipChildren(true);
                    r().setClipToPadding(true);
                    r().setOnFlingListener(null);
                    r().clearOnScrollListeners();
                }
                break;
            case 30:
                G(31, R.layout.item_day_gp_left);
                G(32, R.layout.item_day_gp_right);
                G(33, R.layout.item_day_gp_center);
                if (!init)
                {
                    // Style 30 is a two-column grid.
                    r().setLayoutManager(new GridLayoutManager(context, 2));
                    r().setPadding(0, 0, 0, 0);
                    r().setClipChildren(true);
                    r().setClipToPadding(true);
                    r().setOnFlingListener(null);
                    r().clearOnScrollListeners();
                }
                break;
            case 40:
                G(41, R.layout.item_day_hp_left);
                G(42, R.layout.item_day_hp_right);
                G(43, R.layout.item_day_hp_center);
                if (!init)
                {
                    r().setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    // 38 dp of side padding with clipping turned off lets neighboring cards show
                    // at the edges of the horizontal list.
                    r().setPadding(Utils.dpToPx(context, 38.0F), 0, Utils.dpToPx(context, 38.0F), 0);
                    r().setClipChildren(false);
                    r().setClipToPadding(false);
                    r().setOnFlingListener(null);
                    r().clearOnScrollListeners();
                    // A new LinearSnapHelper is created on each switch into style 40 and given
                    // r().
                    LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
                    linearSnapHelper.b(r());
                }
                break;
        }
        // Only a real change after construction clears e, requests a layout and starts
        // LayoutRefreshTask on a new thread. An unknown style value still reaches this point after
        // making no G calls.
        if (layoutChange && !init)
        {
            e = false;
            r().requestLayout();
            
            Thread thread = new Thread(new LayoutRefreshTask(this));
            thread.start();
        }
    }
    
    public final void registerStyleListener()
    {
        // The listener is added to the manager's listeners collection under its write lock, and
        // the finally block releases the lock even if the add throws.
        styleListener = new DayStyleListener(this);
        DayStyleManager manager = DayStyleManager.getInstance();
        try
        {
            manager.lock.writeLock().lock();
            manager.listeners.add(styleListener);
        }
        finally
        {
            manager.lock.writeLock().unlock();
        }
    }
}
