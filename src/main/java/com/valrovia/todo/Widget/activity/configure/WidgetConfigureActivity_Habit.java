/*
 * Configuration screen for a habit app widget. onCreate takes the widget id from the launching
 * intent and loads that widget's Table_AppWidget row. It ties the size row, an opacity slider,
 * text field and entry dialog, and a logo switch to a live preview over the system wallpaper. A
 * background thread builds HabitAdapter from today's due habits for the preview grid. Nothing is
 * saved until the toolbar OK item writes opacity and the logo choice to the row, asks
 * WidgetProvider_Habit to redraw, and returns RESULT_OK with the widget id.
 */
package com.valrovia.todo.Widget.activity.configure;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import ui.spacing.GridSpacingItemDecoration;

import dates.DateUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.DataBase.Table_AppWidget;
import com.valrovia.todo.DataBase.Table_Habit_SignRecord;
import com.valrovia.todo.R;
import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;
import com.valrovia.todo.Widget.widgetProvider.WidgetProvider_Habit;
import com.valrovia.todo.Widget.widgetService.WidgetService_Habit;

import dimension.DimensionConfig;

import com.bumptech.glide.request.RequestOptions;

import app.habit.Habit;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;
import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
public class WidgetConfigureActivity_Habit extends BaseActivity {
    /**
     * Id of the widget being configured, read from EXTRA_APPWIDGET_ID. It goes into both the
     * update broadcast and the result intent.
     */
    public int widgetId;
    public ConstraintLayout dimensionLayout;
    public ConstraintLayout opacityLayout;
    public TextView dimensionText;
    public Slider opacitySlider;
    public TextInputEditText opacityInput;
    public SwitchMaterial logoSwitch;
    public View previewLayout;
    public LinearLayout logoContainer;
    public LinearLayout listContainer;

    // 控件引用
    public LinearLayout headerLayout;
    public ImageView previewImage;
    public AppCompatImageView wallpaperView;
    /**
     * Settings row for this widget. onCreate reads it into the controls, the OK item writes it
     * back, and HabitAdapter reads its dimension type for text sizes and icon padding.
     */
    public Table_AppWidget appWidget;
    public HabitAdapter habitAdapter;

    @Override
    public final void initViews() {
        super.initViews();

        toolbar = findViewById(R.id.widgetConfigureActivity_habit_toolbar);
        wallpaperView = findViewById(R.id.wallpaperView);
        previewLayout = findViewById(R.id.habitContainer);
        logoContainer = previewLayout.findViewById(R.id.logo_container);
        listContainer = previewLayout.findViewById(R.id.listContainer);
        previewImage = previewLayout.findViewById(R.id.backgroundImage);
        headerLayout = previewLayout.findViewById(R.id.headerLayout);

        dimensionLayout = findViewById(R.id.dimensionLayout);
        opacityLayout = findViewById(R.id.opacityLayout);
        dimensionText = findViewById(R.id.tv_dimension_val);
        opacitySlider = findViewById(R.id.opacitySlider);
        opacityInput = findViewById(R.id.opacityInput);
        logoSwitch = findViewById(R.id.logo_switch);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_widget_configure_habit;
    }

    @Override
    public final boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public final void initListeners() {
        super.initListeners();

        toolbar.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            // For the OK item, the slider value is rounded half up to a whole percent before
            // saving: 37.5 becomes 38 and 37.4 becomes 37.
            if (itemId == R.id.item_widget_setting_ok) {
                //保存修改
                int opacity = BigDecimal.valueOf(opacitySlider.getValue())
                        .setScale(0, RoundingMode.HALF_UP)
                        .intValue();//精确到个位
                Log.i("onCreate", "initListeners: " + opacity);
                appWidget.setBackgroundOpacity(opacity);

                // The stored logo flag is the inverse of the switch: 0 means shown and 1 means
                // hidden, matching the getLogoDisplay() == 0 check in onCreate.
                appWidget.setLogoDisplay(logoSwitch.isChecked() ? 0 : 1);
                appWidget.save();
                // The widget is drawn anew with the saved settings; the system leaves that to the
                // configure screen.
                sendBroadcast(new Intent(this, WidgetProvider_Habit.class)
                        .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));

                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                // The host keeps a newly placed widget only when its configure activity returns
                // RESULT_OK with EXTRA_APPWIDGET_ID.
                setResult(RESULT_OK, resultValue);
                finish();
                return true;
            }
            // Returning false leaves any other menu item unhandled by this listener.
            return false;
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取widget ID
        Intent intent = getIntent();
        widgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
        );

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // With no valid id there is nothing to configure. Finishing before any setResult
            // leaves the default RESULT_CANCELED.
            finish();
            return;
        }

        appWidget = Table_AppWidget.getNoNullByWidgetID(2, widgetId);

        initListeners();

        // getDimensionType() indexes DimensionConfig.names, so it must be a valid index into that
        // array. Taps on the size row go to DimensionClickListener.
        dimensionText.setText(DimensionConfig.names[appWidget.getDimensionType()]);
        dimensionLayout.setOnClickListener(new DimensionClickListener(this));

        opacitySlider.setValue(appWidget.getBackgroundOpacity());
        opacityInput.setText(String.valueOf(appWidget.getBackgroundOpacity()));
        // Opacity is kept as a percentage and scaled to the 0–255 alpha range with integer
        // division: 40 gives 40 × 255 / 100 = 102, and 100 gives 255.
        previewImage.setImageAlpha(appWidget.getBackgroundOpacity() * 255 / 100);
        opacitySlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // Only user drags rewrite the text field. setValue calls from the text watcher and
                // the dialog report fromUser as false, so the text and the slider do not keep
                // updating each other.
                if (!fromUser) {
                    return;
                }

                BigDecimal bd = BigDecimal.valueOf(value);//精确到个位
                // The shown text is rounded half up, so 62.5 becomes "63". The preview alpha uses
                // the unrounded value: 62.5 × 255 / 100 = 159.375, cast to 159.
                String s = bd.setScale(0, RoundingMode.HALF_UP).toString();
                opacityInput.setText(s);

                previewImage.setImageAlpha((int) (value * 255 / 100));
            }
        });
        opacityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Each edit moves the slider. Because that call is not from the user, the
                    // slider listener above does not write the text back.
                    opacitySlider.setValue(Float.parseFloat(s.toString()));
                } catch (NumberFormatException e) {
                    opacitySlider.setValue(0);//防止用户在清空某个数而不是单纯地退格
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The switch starts on when the stored logo flag is 0, and the preview logo follows it
        // from the start.
        logoSwitch.setChecked(appWidget.getLogoDisplay() == 0);
        logoContainer.setVisibility(logoSwitch.isChecked() ? View.VISIBLE : View.GONE);

        opacityLayout.setOnClickListener(v -> {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitle("输入透明度");
            builder.setCancelable(true);
            EditText editText = new androidx.appcompat.widget.AppCompatEditText(this);
            //编辑框输入模式设置
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            //输入的内容只能为数字
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            // The dialog starts from the text field's current value, with the cursor at its end.
            String initText = "" + opacityInput.getText();
            editText.setText(initText);
            editText.setSelection(initText.length());
            // The keyboard is hidden on every dismiss, whether a button, Done or a tap outside
            // closed the dialog.
            builder.setOnDismissListener(dialog1 -> {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            });
            builder.setView(editText);
            builder.setPositiveButton(R.string.Yes, (dialog12, which) -> {
                try {
                    // NumberFormatException is a subclass of IllegalArgumentException, so an empty
                    // entry and a value outside the slider's from–to range both reach the catch
                    // below.
                    float value = Float.parseFloat(editText.getText().toString());
                    if (value < opacitySlider.getValueFrom() || value > opacitySlider.getValueTo()) {
                        throw new IllegalArgumentException("value out of range");
                    }
                    BigDecimal bd = BigDecimal.valueOf(value);//精确到个位
                    // The value is rounded before it reaches the slider, the field and the
                    // preview, so all three agree. For example, 55 gives alpha 55 × 255 / 100 =
                    // 140.
                    bd = bd.setScale(0, RoundingMode.HALF_UP);
                    opacitySlider.setValue(bd.floatValue());
                    opacityInput.setText(bd.toString());
                    previewImage.setImageAlpha(bd.intValue() * 255 / 100);
                } catch (IllegalArgumentException e) {
                    // On bad input, the keyboard is hidden and the tapped opacity row plays
                    // anim_wave3. The dialog is dismissed only when that animation ends.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);


                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_wave3);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {//动画结束后
                            dialog12.dismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    v.startAnimation(animation);
                }
            });
            builder.setNegativeButton(R.string.No, (dialog1, which) -> {

            });
            AlertDialog alertDialog = builder.show();
            editText.setOnEditorActionListener((v1, actionId, event) -> {
                // Pressing Done on the keyboard clicks the positive button, so the entry goes
                // through the same validation. The cast assumes the builder made MaterialButton
                // buttons.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((MaterialButton) alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
                }
                return false; // Let the system handle the event
            });
        });
        // Toggling changes only the preview; the choice is saved by the OK item.
        logoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            logoContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // 初始化时检查权限并加载壁纸
        loadWallpaperPreview();

        RecyclerView recyclerView = new RecyclerView(this);

        // 1. 获取占位符在父容器中的位置
        View placeholder = listContainer.findViewById(R.id.placeholderView);
        // The RecyclerView is built in code and takes the place of the placeholder view in the
        // preview's list container.
        int index = listContainer.indexOfChild(placeholder);

        // 2. 移除占位符，添加RecyclerView
        listContainer.addView(recyclerView, index + 1, placeholder.getLayoutParams());
        // Inserting after the placeholder and then removing it leaves the RecyclerView in the
        // placeholder's old slot, with its layout params. A placeholder at index 1 puts the list
        // at 2, and the removal shifts it back to 1.
        listContainer.removeViewAt(index);

        // 3. 设置RecyclerView属性
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns with 8 dp spacing; the 2 passed to GridSpacingItemDecoration matches the
        // GridLayoutManager span count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, AppUtils.dpToPx(this, 8), false));

        // 4. 应用内边距
        int layoutPadding = AppUtils.dpToPx(this, 8);
        recyclerView.setPadding(layoutPadding, layoutPadding, layoutPadding, layoutPadding);

        // 禁用越界回弹效果
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Building HabitAdapter runs the habit queries, so it happens off the UI thread. setList
        // runs before the adapter is attached, and only setAdapter, which touches the view, is
        // posted back to the UI thread.
        new Thread(() -> {//在子线程中加载习惯数据
            habitAdapter = new HabitAdapter();

            runOnUiThread(() -> {
                recyclerView.setAdapter(habitAdapter);
            });
        }).start();
    }

    /**
     * 已获得权限时加载壁纸预览
     */
    public final void loadWallpaperPreview() {
        // Called from onCreate and from WallpaperPermissionCallback after a grant. Without
        // READ_MEDIA_IMAGES it does nothing, and the permission menu item stays.
        if (com.hjq.permissions.XXPermissions.isGranted(WidgetConfigureActivity_Habit.this, "android.permission.READ_MEDIA_IMAGES")) {
            //移除'权限请求'按钮
            toolbar.getMenu().removeItem(R.id.item_request_permission);

            WallpaperManager wallpaperManager = WallpaperManager.getInstance(WidgetConfigureActivity_Habit.this);
            Drawable drawable = wallpaperManager.getDrawable();
            // The current system wallpaper drawable is handed to Glide, which puts it into
            // wallpaperView.
            Glide.with(WidgetConfigureActivity_Habit.this).load(drawable).into(wallpaperView);
        }
    }

    // 习惯选择适配器
    public final class HabitAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
        public final Calendar calendar;

        public HabitAdapter() {
            super(R.layout.item_rv_habit_gird_x, null);

            // Today's date is fixed when the adapter is built and is used for every record check
            // while binding.
            calendar = DateUtils.getToday();
            // 获取可用习惯列表
            Cursor cursor = LitePal.findBySQL("select * from " + "Table_Habit" + " where " + "isFinished" + " = 0 order by " + "signPeriodType" + " asc, " + "seq" + " asc");
            // The query returns unfinished habits ordered by signPeriodType, then seq, and
            // filtering keeps that order. The list is presized from the row count.
            List<Habit> habits = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                Habit item = Habit.fromCursor(cursor);
                // 周期类型为1：跳过本周次数已达成且今天未打卡的习惯
                if (item.repeatType == 1) {
                    // A repeatType 1 habit is hidden once its weekly count is reached, unless it
                    // already has a record today, so habits completed today stay visible.
                    if (Table_Habit_SignRecord.isSatisfyWeekTime_completed(item.uuid, calendar) && !Table_Habit_SignRecord.hasRecord(item.uuid, calendar)) {
                        continue;
                    }
                    habits.add(item);
                }
                // 其他：只保留今天属于打卡星期的习惯
                else {
                    boolean[] weekdayArr = ValueArrays.splitBooleans(item.repeatWeekday);
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 of
                    // repeatWeekday is Sunday. On a Wednesday, the value 4 reads index 3. The
                    // array needs at least seven entries.
                    boolean isHabitDay = weekdayArr[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    if (isHabitDay) {
                        habits.add(item);
                    }
                }
            }
            cursor.close();
            setList(habits);
        }

        /** The raw adapter type names no holder class, so the holder that convert casts to is made here. */
        @Override
        protected BaseViewHolder createBaseViewHolder(View view) {
            return new HabitViewHolder(view);
        }

        @Override
        public final void convert(BaseViewHolder bh, Object item) {
            HabitViewHolder holder = (HabitViewHolder) bh;
            Habit habit = (Habit) item;
            // Whether today's target is met decides both the check mark and the amount text.
            boolean showCurrentProgress = Table_Habit_SignRecord.isSatisfyDay_completed(habit.uuid, calendar);
            Context context = getContext();
            RequestManager n2 = Glide.with(context);
            Bitmap bitmap = WidgetService_Habit.getHabitIconBitmap(getContext(), habit);
            RequestBuilder<Drawable> m2 = n2.as(Drawable.class).load(bitmap);
            // Disk caching is turned off for the icon, which getHabitIconBitmap produces on every
            // bind.
            m2.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.iconView);

            holder.titleView.setText(habit.content);
            holder.checkView.setVisibility(showCurrentProgress ? View.VISIBLE : View.GONE);
            holder.amountView.setVisibility((habit.customTarget || showCurrentProgress) ? View.VISIBLE : View.GONE);
            // Once today's target is met, the amount line shows "已完成". Otherwise, for a custom
            // target it shows completed/amount plus unit, so 3 of 8 with unit "km" gives "3/8km".
            // With neither, the line is hidden and empty.
            holder.amountView.setText(showCurrentProgress ? "已完成" : (habit.customTarget ? (Table_Habit_SignRecord.getCompletedAmount(habit.uuid, calendar) + "/" + habit.amount + habit.unit) : ""));

            //修改部分样式
            //字体
            holder.titleView.setTextSize(DimensionConfig.titleTextSizes[appWidget.getDimensionType()]);
            // Text sizes and icon padding come from DimensionConfig arrays indexed by the widget's
            // dimension type. The padding is a dp value converted to pixels and applied on all
            // four sides.
            holder.amountView.setTextSize(DimensionConfig.amountTextSizes[appWidget.getDimensionType()]);
            //图标边距
            int padding = AppUtils.dpToPx(getContext(), DimensionConfig.iconPaddings[appWidget.getDimensionType()]);
            holder.iconView.setPadding(padding, padding, padding, padding);
        }

        @Override
        public final void convert(BaseViewHolder bh, Object item, List list) {
            HabitViewHolder holder = (HabitViewHolder) bh;
            // After the base payload handling, only an Integer payload equal to 100 has an effect
            // here. It reapplies text sizes and icon padding for the current dimension type and
            // leaves the icon, title and amount as already bound. Any other payload is ignored.
            super.convert(holder, (Habit) item, list);

            //修改部分样式
            for (Object o : list) {
                if (o instanceof Integer) {
                    if (((Integer) o) == 100) {
                        //字体
                        holder.titleView.setTextSize(DimensionConfig.titleTextSizes[appWidget.getDimensionType()]);
                        holder.amountView.setTextSize(DimensionConfig.amountTextSizes[appWidget.getDimensionType()]);
                        //图标边距
                        int padding = AppUtils.dpToPx(getContext(), DimensionConfig.iconPaddings[appWidget.getDimensionType()]);
                        holder.iconView.setPadding(padding, padding, padding, padding);
                    }
                }
            }
        }
    }

    // 习惯ViewHolder
    public static final class HabitViewHolder extends BaseViewHolder {
        public final ImageView iconView;
        public final ImageView checkView;
        public final TextView titleView;
        public final TextView amountView;

        /**
         * Views are found once per holder. createBaseViewHolder makes these holders, so the cast
         * in convert holds.
         */
        public HabitViewHolder(View itemView) {
            super(itemView);
            iconView = getView(R.id.iv_icon);
            checkView = getView(R.id.iv_check);
            titleView = getView(R.id.tv_title);
            amountView = getView(R.id.ll_amountMarker);
        }
    }
}
