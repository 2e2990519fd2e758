/*
 * Sets up the focus-timer screen. It finds the views, adds the toolbar menu and two tabs, wires
 * the click, tab, swipe and dial listeners, and shows the stored focus time, mode icon and
 * white-noise icon read from kv. The related schedule or habit comes from the fragment arguments
 * and is kept in relateInfo. Several one-shot lifecycle observers wait for the first ON_RESUME and
 * then remove themselves, so their work runs after the layout is in place and only once.
 */
package com.valrovia.todo.Tomato.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valrovia.todo.CustomView.CircleSeekBar;
import com.valrovia.todo.R;


import app.base.ImmersionFragment;
import app.habit.Habit;
import app.ui.LifecycleDispatcher;
import schedule.ScheduleParent;
import bus.StatisticsEventHub;
import app.toolkit.AppUtils;
import app.toolkit.ToolbarUtil;
import androidx.core.util.Pair;
import text.StringBuilderUtils;
import com.google.android.material.color.MaterialColors;

public class Tomato_Main_Fragment extends ImmersionFragment {
    /**
     * Used for relateInfo.first and as the default of the relateType argument, both meaning that
     * nothing is related.
     */
    public static final int noRelateType = 0;
    //
    public TabLayout tabLayout;
    public CircleSeekBar circleSeekBar;
    public TextView clockText;
    public Group clockGroup;
    public TextView chronometerText;
    public TextView modeButton;
    public TextView musicButton;
    public MaterialButton relateButton;
    public FloatingActionButton startButton;
    public Toolbar toolbar;
    /**
     * first is 0 (none), 1 (schedule) or 2 (habit), as updateRelateText reads it. second is the id
     * passed to findByUuid.
     */
    public Pair<Integer,String> relateInfo= new Pair<>(noRelateType,null);// first：关联类型，second：关联的数据信息
    public GestureDetector gestureDetector;
    /**
     * Holds the instance registered with StatisticsEventHub in onViewInflated.
     */
    public TomatoDataCallback downloadCallback;

    @Override
    public final String getKvName() {
        return "mmkv_TomatoClock";
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_tomato_main;
    }

    @Override
    public final void initView() {
        // onViewInflated uses tabLayout, startButton and the other fields assigned here, so they
        // must be found before it runs.
        tabLayout = findView(R.id.tabLayout);
        circleSeekBar = findView(R.id.circleSeekBar);
        clockText = findView(R.id.tv_clock);
        chronometerText = findView(R.id.tv_chronometer);
        clockGroup = findView(R.id.group_clock);
        modeButton = findView(R.id.btn_mode);
        musicButton = findView(R.id.btn_music);
        MaterialButton screenLightButton = findView(R.id.btn_screenLight);
        relateButton = findView(R.id.btn_relate);
        startButton = findView(R.id.btn_start);
    }
    @Override
    public final void onViewInflated(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        super.onViewInflated(inflater, viewGroup, savedInstanceState);
        Toolbar toolbar= findView(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(requireContext(), toolbar);
        this.toolbar = toolbar;
        toolbar.inflateMenu(R.menu.menu_tomato);
        // Each menu icon is tinted with the theme's iconColor, and -1 is used when the attribute
        // cannot be resolved.
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).getIcon().setTint(
                    MaterialColors.getColor(requireContext(), R.attr.iconColor, -1)
            );
        }
        toolbar.setOnMenuItemClickListener(new MainMenuListener(this));
        StringBuilderUtils.addTab(tabLayout, "番茄计时");
        StringBuilderUtils.addTab(tabLayout, "正计时");
        // Runs at the first ON_RESUME only. It adds the layout listener only while the view tree
        // observer is alive, and it removes itself in either case.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (tabLayout.getViewTreeObserver().isAlive()) {
                        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // 设置tabLayout内部容器的左右内边距: the tab strip is
                                        // TabLayout's only child. The padding is 12dp on both sides.
                                        LinearLayout o = (LinearLayout) tabLayout.getChildAt(0);
                                        o.setPadding(AppUtils.dpToPx(requireContext(), 12.0F), 0, AppUtils.dpToPx(requireContext(), 12.0F), 0);
                                        // 移除布局观察者，防止重复调用
                                        tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                }
                        );
                    }
                    getLifecycle().removeObserver(this);
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabSwitchListener(this));
        // The same listener class with codes 0 and 1 serves two views: FocusStartClickListener
        // serves the start and relate buttons, and ModeClickListener serves the mode button and
        // the clock area.
        startButton.setOnClickListener(new FocusStartClickListener(this,0));
        modeButton.setOnClickListener(new ModeClickListener(this,0));
        musicButton.setOnClickListener(new ActionClickListener(0,this));
        relateButton.setOnClickListener(new FocusStartClickListener(this,1));
        findView(R.id.cl_clock).setOnClickListener(
                new ModeClickListener(this,1));
        updateModeIcon();
        updateWhiteNoiseIcon();

        // Two FragmentResumeObserver instances are registered, code 1 here and code 0 after the
        // dial is configured.
        getLifecycle().addObserver(new FragmentResumeObserver(this,1));

        // The dial spans 5 to 180. The stored FocusTime, 25 when unset, is animated onto it and
        // shown in clockText; for example, 25 becomes the text "25".
        circleSeekBar.setValue(5);
        circleSeekBar.setMinValue(5);
        circleSeekBar.setMaxValue(180);
        circleSeekBar.setValue_anim(kv.getInt("FocusTime",25));
        clockText.setText(""+kv.getInt("FocusTime",25));
        circleSeekBar.setEasySeekBarLister(new FocusTimeListener(this));
        getLifecycle().addObserver(new FragmentResumeObserver(this,0));

        // 应用滑动手势
        TabSwipeListener tabGestureListener = new TabSwipeListener(this);
        // The detector is kept in the gestureDetector field, while the root view's touch listener
        // receives this fragment rather than the detector.
        gestureDetector = new GestureDetector(requireContext(), tabGestureListener);
        rootView.setOnTouchListener(new com.valrovia.todo.Schedule.fragment.AddButtonTouchListener(this, 1));

        // getArguments() must be non-null here. A missing relateType reads as 0 and keeps the
        // default pair; relateType 2 with relateAbstract "h1" gives relateInfo (2, "h1").
        int relateType=getArguments().getInt("relateType",noRelateType);
        if(relateType!=noRelateType){
            String relateAbstract=getArguments().getString("relateAbstract");
            relateInfo=new Pair<>(relateType, relateAbstract);
        }
        // This may reset relateInfo to none if its id no longer resolves.
        updateRelateText();
        downloadCallback=new TomatoDataCallback(this);
        StatisticsEventHub.getInstance().addCallback(downloadCallback);
        getLifecycle().addObserver(new LifecycleDispatcher(10, this));

        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // 布局生成后执行
                    handler.postDelayed(new StatisticsRefreshTask(), 60);
                    getLifecycle().removeObserver(this);
                }
            }
        });

    }

    @Override
    public final boolean isDialogFragment() {
        return true;
    }

    public final void updateModeIcon(){
        Resources r = getResources();
        int icon;
        // FocusMode 1 and 2 get their own icons. 0, an unset value or any other value falls to the
        // focus icon.
        switch (kv.getInt("FocusMode", 0)){
            case 1:
                icon=R.drawable.ic_lock;
                break;
            case 2:
                icon=R.drawable.ic_screen_rotation;
                break;
            default:
                icon=R.drawable.ic_focus;
        }
        Drawable newDrawable = r.getDrawable(icon);
        // setCompoundDrawables uses each drawable's bounds as given, so the new icon copies the
        // bounds of the current left drawable. The button must therefore already have a left
        // drawable.
        newDrawable.setBounds(modeButton.getCompoundDrawables()[0].getBounds());
        modeButton.setCompoundDrawables(newDrawable,null,null,null);
    }

    public final void updateWhiteNoiseIcon(){
        // Same key name that the white-noise dialog classes write; 0 when unset.
        int currentMusic = kv.getInt("whiteNoise_type",0);
        Drawable newDrawable = getResources().getDrawable(androidx.activity.CompressAndDayHelper.whiteNoiseIcon(currentMusic));
        newDrawable.setBounds(musicButton.getCompoundDrawables()[0].getBounds());
        musicButton.setCompoundDrawables(newDrawable,null,null,null);
    }

    public final void updateRelateText(){
        // first is an Integer and is unboxed for ==. Any value other than 0, 1 or 2 leaves the
        // button text as it was.
        if(relateInfo.first ==noRelateType){
            relateButton.setText("关联事件");
        }
        else if(relateInfo.first ==1){
            // An id that is not found resets relateInfo to (0, null) and the button falls back to
            // the default label. For example, (1, unknown id) becomes (0, null).
            ScheduleParent parent = ScheduleParent.findByUuid(relateInfo.second);
            if(parent ==null){
                relateInfo=new Pair<>(noRelateType,null);
            }
            relateButton.setText(parent !=null? parent.content :"关联事件");
        }
        else if(relateInfo.first ==2){
            // Same fallback as the schedule case, applied to a habit looked up by the same id
            // field.
            Habit habit = Habit.findByUuid(relateInfo.second);
            if(habit ==null){
                relateInfo=new Pair<>(noRelateType,null);
            }
            relateButton.setText(habit !=null? habit.content:"关联事件");
        }
    }
}
