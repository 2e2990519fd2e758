/*
 * Shows one countdown day in full. onCreate reads the uuid extra, and loadDay fetches the matching
 * Table_Day row through LitePal and fills in the title, the toolbar text and the cover.
 * setupToolbar then builds the menu, and refreshCountdown starts the live counter. If the uuid is
 * empty or no row matches, loadDay posts a Day to DataObserverRegistry and finishes, and onCreate
 * stops because dayInfo stays null. refreshCountdown leaves exactly one ticker in place: a
 * CountDownTimer while the target is ahead, or a TickTask counting up once it has passed, each
 * paired with a lifecycle observer held in timerLifecycle.
 */
package com.valrovia.todo.Days.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.hanks.htextview.evaporate.EvaporateTextView;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.valrovia.todo.DataBase.day.Table_Day;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;

import org.litepal.LitePal;

import app.base.BaseActivity;
import db.DataObserverRegistry;
import lunar.BaseItemType;
import app.day.Day;
import androidx.palette.graphics.Palette;
import com.valrovia.todo.Days.activity.TickTask;
import app.toolkit.ToolbarUtil;
import app.toolkit.ValueArrays;
import com.google.android.material.color.MaterialColors;
import com.bumptech.glide.Glide;

public class DayDetailActivity extends BaseActivity {
    public static final int ZERO_VALUE = 0;
    /*控件*/
    public MaterialButton editButton, shareButton, timeButton;
    public ShapeableImageView coverImage;
    public TextView titleView, durationStateView;
    /**
     * Each view animates one unit of the split-up time gap, from whole 365-day years down to
     * seconds.
     */
    public EvaporateTextView yearView, monthView, dayOfMonthView, hourView, minuteView, secondView;
    /**
     * Groups are hidden when their unit is zero, so the counter starts at the largest non-zero
     * unit; seconds have no group field and are always updated.
     */
    public Group yearGroup, monthGroup, dayOfMonthGroup, hourGroup, minuteGroup;
    public Toolbar toolbar;
    /*倒数日信息*/
    public Day dayInfo;
    /*工具类*/
    public DayDetailUpdateListener pageHelper;
    public 
Palette appBarHelper;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * runnables posted here run on the UI thread.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Holds the observer paired with the current ticker; refreshCountdown detaches it before
     * storing a new one.
     */
    public androidx.lifecycle.LifecycleEventObserver timerLifecycle;
    /**
     * After refreshCountdown returns, exactly one of countdownTimer and tickTask is non-null: the
     * timer while the target is in the future, the task once it has passed.
     */
    public CountDownTimer countdownTimer;
    public TickTask tickTask;

    /**
     * Loads the day by uuid and paints the static parts of the page; dayInfo is assigned only when
     * the row exists.
     */
    public final void loadDay(String dayUuid) {
        if (TextUtils.isEmpty(dayUuid)) {
            // An empty uuid, which includes a missing intent extra, skips the query, posts a Day
            // built from the uuid and closes the page.
            DataObserverRegistry.getInstance().post(new Day(dayUuid));
            finish();
            return;
        }
        // Takes the first row whose uuid column equals the argument; a null result leads to the
        // same post-and-finish path as an empty uuid.
        Table_Day table_day = LitePal.where("uuid = ?", dayUuid).findFirst(Table_Day.class);
        if (table_day == null) {
            DataObserverRegistry.getInstance().post(new Day(dayUuid));
            finish();
            return;
        }
        dayInfo = new Day(table_day);
        titleView.setText(dayInfo.title);
        // When called from onCreate, setupToolbar has not run yet, so toolbar can still be null
        // here; setupToolbar repeats this title logic for that reason.
        if (toolbar != null) {
            // A lunar day must hold a ChineseCalendar in date, or the cast throws; Gregorian dates
            // use year.month.day without zero padding.
            toolbar.setTitle(
                    dayInfo.lunar ?
                            BaseItemType.formatLunarDate((ChineseCalendar) dayInfo.date)
                            : new SimpleDateFormat("yyyy.M.d").format(dayInfo.date.getTime())
            );
            // Uses the smaller title style whenever a description will also be shown as the
            // subtitle.
            toolbar.setTitleTextAppearance(this, TextUtils.isEmpty(dayInfo.describe) ?
                    R.style.day_detail_toolbarTitle_middle
                    : R.style.day_detail_toolbarTitle_small);
            if (!TextUtils.isEmpty(dayInfo.describe)) {
                toolbar.setSubtitle(dayInfo.describe);
                // 设置副标题样式
                toolbar.setSubtitleTextAppearance(this, R.style.day_detail_toolbarSubTitle);
            } else {
                // Clears any subtitle left over from an earlier load when the description is now
                // empty.
                toolbar.setSubtitle(null);
            }
        }
        // Chooses the cover: a top-left to bottom-right gradient when two or more colours are
        // stored, a bundled gradient drawable when fewer are stored, and the day's image URI when
        // no colour array exists.
        if (dayInfo.gradientColors != null) {
            if (dayInfo.gradientColors.length >= 2) {
                Glide.with(this).load(
                                new GradientDrawable(GradientDrawable.Orientation.TL_BR, ValueArrays.parseColors(dayInfo.gradientColors)))
                        .into(coverImage);
            } else {
                Glide.with(this)
                        .load(R.drawable.gradient_bg_5).into(coverImage);
            }
        } else {
            Glide.with(this)
                    .load(dayInfo.getImageOriginUri()).into(coverImage);
        }
        // Turns on the view's drawing cache and builds it, so its rendered bitmap can be read from
        // the cache.
        coverImage.setDrawingCacheEnabled(true);
        coverImage.buildDrawingCache();
        // An image cover starts DayActivityUiTask on a new background thread. A gradient cover
        // posts two tasks to the UI-thread handler, and they run in the order posted.
        if (dayInfo.gradientColors == null) {
            new Thread(new DayActivityUiTask(this, 0)).start();
        } else {
            uiHandler.post(new DayActivityTask(this, 1));
            uiHandler.post(new DayActivityInitTask(this, 0));
        }
    }

    /**
     * Stops whichever ticker is active, then builds a new one for the current side of the target
     * time.
     */
    public final void refreshCountdown() {
        // 停止计时器
        if (countdownTimer != null) {
            countdownTimer.cancel();
        } else {
            TickTask task = tickTask;
            if (task != null) {
                // Locks the task while it flips running and paused and drops pending messages with
                // code 137 from the task's handler, so code that also locks the task sees these
                // three changes as one step.
                synchronized (task) {
                    if (task.running) {
                        task.running = false;
                        task.paused = true;
                        task.timerHandler.removeMessages(137);
                    }
                }
            }
        }
        // 定义时间点
        Calendar target = (Calendar) dayInfo.computeDate.clone();
        // 比较两个时间点
        final long targetTime = dayInfo.computeDate.getTimeInMillis();
        // A target equal to now already counts as passed, so the counter counts up from it.
        if (targetTime <= System.currentTimeMillis()) {
            durationStateView.setText("已经");
            countdownTimer = null;
            getLifecycle().removeObserver(timerLifecycle);// 先解耦
            tickTask = new TickTask() {
                @Override
                public void onTick() {
                    // Elapsed whole seconds, broken down greedily. For example, 400 days, 3 hours
                    // and 5 seconds is 34570805 s: 1 year (31536000 s), leaving 3034805; 1 month
                    // (2592000 s), leaving 442805; 5 days, leaving 10805; 3 hours, leaving 5.
                    // Minutes are hidden, and 5 seconds are shown.
                    long dl = Math.abs(targetTime - System.currentTimeMillis()) / 1000;
                    // 设置年
                    yearGroup.setVisibility(dl >= (365 * 24 * 60 * 60) ? View.VISIBLE : View.GONE);
                    if (dl >= (365 * 24 * 60 * 60)) {
                        if (yearView != null)
                            yearView.animateText(String.valueOf(dl / (365 * 24 * 60 * 60)));
                    }
                    dl = dl % (365 * 24 * 60 * 60);
                    // 设置月
                    monthGroup.setVisibility(dl >= (30 * 24 * 60 * 60) ? View.VISIBLE : View.GONE);
                    if (dl >= (30 * 24 * 60 * 60)) {
                        if (monthView != null)
                            monthView.animateText(String.valueOf(dl / (30 * 24 * 60 * 60)));
                    }
                    dl = dl % (30 * 24 * 60 * 60);
                    // 设置日
                    dayOfMonthGroup.setVisibility(dl >= (24 * 60 * 60) ? View.VISIBLE : View.GONE);
                    if (dl >= (24 * 60 * 60)) {
                        if (dayOfMonthView != null)
                            dayOfMonthView.animateText(String.valueOf(dl / (24 * 60 * 60)));
                    }
                    dl = dl % (24 * 60 * 60);
                    // 设置时
                    hourGroup.setVisibility(dl >= (60 * 60) ? View.VISIBLE : View.GONE);
                    if (dl >= (60 * 60)) {
                        if (hourView != null)
                            hourView.animateText(String.valueOf(dl / (60 * 60)));
                    }
                    dl = dl % (60 * 60);
                    // 设置分
                    minuteGroup.setVisibility(dl >= 60 ? View.VISIBLE : View.GONE);
                    if (dl >= 60) {
                        if (minuteView != null)
                            minuteView.animateText(String.valueOf(dl / 60));
                    }
                    if (secondView != null)
                        secondView.animateText(String.valueOf(dl % 60));
                }
            };
            // Registers a new observer for the count-up task; the previous one was detached above.
            timerLifecycle = new DayDetailLifecycleObserver(2, this);
            getLifecycle().addObserver(timerLifecycle);
        } else {
            durationStateView.setText("还剩");
            tickTask = null;
            getLifecycle().removeObserver(timerLifecycle);// 先解偶
            // The duration is the milliseconds left until the target, ticking every 1000 ms;
            // Math.abs in onTick keeps the remaining seconds positive, and they split the same way
            // as the elapsed time above.
            countdownTimer = new CountDownTimer(target.getTimeInMillis() - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long dl = Math.abs(targetTime - System.currentTimeMillis()) / 1000;
                    // 设置年
                    yearGroup.setVisibility(dl >= (365 * 24 * 60 * 60) ? View.VISIBLE : View.GONE);
                    if (dl >= (365 * 24 * 60 * 60))
                        yearView.animateText(String.valueOf(dl / (365 * 24 * 60 * 60)));
                    dl = dl % (365 * 24 * 60 * 60);
                    // 设置月
                    monthGroup.setVisibility(dl >= (30 * 24 * 60 * 60) ? View.VISIBLE : View.GONE);
                    if (dl >= (30 * 24 * 60 * 60))
                        monthView.animateText(String.valueOf(dl / (30 * 24 * 60 * 60)));
                    dl = dl % (30 * 24 * 60 * 60);
                    // 设置日
                    dayOfMonthGroup.setVisibility(dl >= (24 * 60 * 60) ? View.VISIBLE : View.GONE);
                    if (dl >= (24 * 60 * 60))
                        dayOfMonthView.animateText(String.valueOf(dl / (24 * 60 * 60)));
                    dl = dl % (24 * 60 * 60);
                    // 设置时
                    hourGroup.setVisibility(dl >= (60 * 60) ? View.VISIBLE : View.GONE);
                    if (dl >= (60 * 60))
                        hourView.animateText(String.valueOf(dl / (60 * 60)));
                    dl = dl % (60 * 60);
                    // 设置分
                    minuteGroup.setVisibility(dl >= 60 ? View.VISIBLE : View.GONE);
                    if (dl >= 60)
                        minuteView.animateText(String.valueOf(dl / 60));
                    secondView.animateText(String.valueOf(dl % 60));
                }

                @Override
                public void onFinish() {
                    // Once the timer runs out, the target is no longer ahead, so this call
                    // switches the page to the count-up TickTask branch.
                    refreshCountdown();
                }
            };
            timerLifecycle = new DayLifecycleObserver(0, this);
            getLifecycle().addObserver(timerLifecycle);
        }
    }

    /**
     * Needs dayInfo loaded, because the menu icons, titles and toolbar text all read from it.
     */
    @SuppressLint("RestrictedApi")
    public final void setupToolbar() {
        final Toolbar tb = ((Toolbar) findViewById(R.id.toolbar));
        // Applies the status bar padding before the toolbar is stored in the field and configured.
        ToolbarUtil.applyStatusBarPadding(this, tb);
        toolbar = tb;
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new DayDialogClickListener(3, this));
        toolbar.inflateMenu(R.menu.menu_day_detail);
        // The pin item shows the unpin icon and title when the day is already pinned, and the pin
        // ones otherwise.
        toolbar.getMenu()
                .findItem(R.id.item_day_stickyTop)
                .setIcon(dayInfo.top ? R.drawable.ic_unstickytop : R.drawable.ic_stickytop);
        // Tints with the theme's iconColor attribute, falling back to opaque white when the
        // attribute does not resolve.
        toolbar.getMenu().findItem(R.id.item_day_stickyTop).getIcon().setTint(
                MaterialColors.getColor(this, R.attr.iconColor, 0xffffffff));// set icon color
        toolbar.getMenu()
                .findItem(R.id.item_day_stickyTop)
                .setTitle(dayInfo.top ? "取消置顶" : "置顶");
        // The archive item likewise switches to restore when the day is already archived.
        toolbar.getMenu()
                .findItem(R.id.item_day_archive)
                .setIcon(dayInfo.archive ? R.drawable.ic_recover : R.drawable.ic_move_to_inbox);
        toolbar.getMenu().findItem(R.id.item_day_archive).getIcon().setTint(
                MaterialColors.getColor(this, R.attr.iconColor, 0xffffffff));
        toolbar.getMenu()
                .findItem(R.id.item_day_archive)
                .setTitle(dayInfo.archive ? "恢复" : "归档");
        // 也给右边的icon设置颜色
        ToolbarUtil.displayMenuIcon(getResources(), toolbar.getMenu(),
                ColorStateList.valueOf(MaterialColors.getColor(this, R.attr.iconColor, 0xffffffff)), false, 2);
        toolbar.setOnMenuItemClickListener(new DayActivityActionListener(1, this));
        // Repeats loadDay's title setup, since toolbar was still unset when loadDay first ran.
        toolbar.setTitle(
                dayInfo.lunar ?
                        BaseItemType.formatLunarDate((ChineseCalendar) dayInfo.date)
                        : new SimpleDateFormat("yyyy.M.d").format(dayInfo.date.getTime())
        );
        toolbar.setTitleTextAppearance(this, TextUtils.isEmpty(dayInfo.describe) ?
                R.style.day_detail_toolbarTitle_middle
                : R.style.day_detail_toolbarTitle_small);
        if (!TextUtils.isEmpty(dayInfo.describe)) {
            toolbar.setSubtitle(dayInfo.describe);
            // 设置副标题样式
            toolbar.setSubtitleTextAppearance(this, R.style.day_detail_toolbarSubTitle);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_day_detail;
    }

    @Override
    public final void setupData() {
        editButton = findViewById(R.id.btn_edit);
        coverImage = findViewById(R.id.iv_image);
        titleView = findViewById(R.id.tv_title);
        durationStateView = findViewById(R.id.tv_durationState);
        yearView = findViewById(R.id.tv_year);
        monthView = findViewById(R.id.tv_month);
        dayOfMonthView = findViewById(R.id.tv_dayOfMonth);
        hourView = findViewById(R.id.tv_hour);
        minuteView = findViewById(R.id.tv_minute);
        secondView = findViewById(R.id.tv_second);
        yearGroup = findViewById(R.id.group_year);
        monthGroup = findViewById(R.id.group_month);
        dayOfMonthGroup = findViewById(R.id.group_dayOfMonth);
        hourGroup = findViewById(R.id.group_hour);
        minuteGroup = findViewById(R.id.group_minute);
        Group second_group = findViewById(R.id.group_second);
        shareButton = findViewById(R.id.btn_share);
        timeButton = findViewById(R.id.btn_time);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // A missing extra yields null, which loadDay treats as empty and closes the page.
        String DayUuid = i.getStringExtra("DayUuid");
        loadDay(DayUuid);
        // 倒数日不存在时页面已结束
        if (dayInfo == null) {
            return;
        }
        pageHelper = new DayDetailUpdateListener(this);
        DayActivityLifecycleObserver appearanceHelper = new DayActivityLifecycleObserver(this, 2);
        getLifecycle().addObserver(appearanceHelper);
        setupToolbar();
        // Runs after setupToolbar because both use the loaded dayInfo; the counter views are
        // updated only by the ticker this call creates.
        refreshCountdown();
        // Hides both the status bar and the navigation bar through ImmersionBar.
        com.gyf.immersionbar.ImmersionBar.with(this).hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR).init();
    }
}
