/*
 * Builds and runs a color picker dialog. Its controls are a spectrum, a value bar (named
 * saturation here) running 0..100, an opacity bar running 0..255, and hex and red/green/blue text
 * fields, and all of them edit one shared ColorState. The constructor reads the start color and
 * the opacity flag from the Bundle and attaches one listener object to each control. It then
 * pushes the start color into every control through refreshSaturationFromColor, applyColor and
 * updateHexAndRgb. The listeners share the owner's public boolean flags so that text updates and
 * bar updates do not feed back into each other endlessly.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.valrovia.todo.CustomView.Sesl.ColorSpectrumView;
import com.valrovia.todo.CustomView.Sesl.GradientColorSeekBar;
import com.valrovia.todo.CustomView.Sesl.OpacitySeekBar;
import com.valrovia.todo.R;

import app.base.BaseDialog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Views and flags are public because the listener classes in this package read and write them
 * directly instead of going through methods.
 */
public final class ColorPickerView extends BaseDialog {
    /**
     * 确认事件监听
     */
    public OnColorPickedListener colorPickedListener;

    /**
     * 当前选中的颜色状态
     */
    public final ColorState pickedState;

    /**
     * 颜色表
     */
    public ColorSpectrumView colorSpectrum;

    /**
     * 饱和度表
     */
    public GradientColorSeekBar saturationBar;

    /**
     * 透明度表
     */
    public OpacitySeekBar opacityBar;

    /**
     * 饱和度文本
     */
    public EditText saturationText;

    /**
     * 透明度文本
     */
    public EditText opacityText;

    /**
     * 按钮: 取消
     */
    public MaterialButton cancelButton;

    /**
     * 按钮: 确认
     */
    public MaterialButton confirmButton;

    /**
     * hex文本
     */
    public EditText hexText;

    /**
     * rgb文本集合
     */
    public final ArrayList<EditText> channelTexts = new ArrayList<>(3);

    /**
     * rgb文本-红
     */
    public EditText redText;

    /**
     * rgb文本-绿
     */
    public EditText greenText;

    /**
     * rgb文本-蓝
     */
    public EditText blueText;

    /**
     * 原始指定颜色
     */
    public AppCompatImageView currentColorView;

    /**
     * 选中的新颜色
     */
    public AppCompatImageView pickedColorView;

    /**
     * 透明度相关
     */
    public Group opacityGroup;

    /**
     * 标志位: 为true时，饱和度滑块下一次变化后同步rgb与hex文本
     */
    public boolean skipProgressUpdate = false;

    /**
     * 标志位: 是否正在拖动饱和度滑块
     */
    public boolean userDraggingSaturation = false;

    /**
     * 标志位: 正在根据当前颜色刷新饱和度文本时为true，此时rgb文本更改不应用颜色
     */
    public boolean suppressTextUpdate = false;

    /**
     * 标志位: 编辑过rgb文本后为true
     */
    public boolean hexChanged = false;

    /**
     * 标志位: 为true时饱和度文本监听不工作
     */
    public boolean suppressSaturationWatcher = false;

    /**
     * 标志位: 为true时饱和度滑块进度同步到饱和度文本
     * 由文本输入饱和度时为false
     */
    public boolean userTouchingSaturation;

    /**
     * 用于展示选中的新颜色
     */
    public GradientDrawable pickedColorDrawable;

    /**
     * 用于展示当前指定颜色
     */
    public GradientDrawable currentColorDrawable;

    /**
     * 更改前的rgb文本
     */
    public String lastHex;

    /**
     * 颜色选择完毕监听
     */
    public interface OnColorPickedListener {
        /**
         * Receives pickedState.color as an ARGB int when confirm is pressed; the dialog is
         * dismissed right after the call.
         */
        void onColorPicked(int color);
    }

    /**
     * 颜色选择器
     *
     * @param context   View内容
     * @param args 该窗口的参数
     */
    public ColorPickerView(Context context, Bundle args) {
        // The lines below dereference the view fields right away, so onInit must already have
        // assigned them by the time super returns.
        super(context, args);

        // The opacity controls are hidden unless the Bundle sets AllowOpacity to true; a missing
        // key counts as false.
        boolean mReadOnlyAlpha = !args.getBoolean("AllowOpacity", false);
        // A missing PickedColor starts from Color.TRANSPARENT (0), and updateHexAndRgb then leaves
        // the hex and channel fields unfilled.
        pickedState = new ColorState(args.getInt("PickedColor", Color.TRANSPARENT));

        opacityText.setPrivateImeOptions("disableDirectWriting=true;");
        saturationText.setPrivateImeOptions("disableDirectWriting=true;");

        // OpacitySeekBarListener writes the percent text only while this tag is 1;
        // OpacityTextWatcher sets it to 0 when a percent is typed, and OpacityTouchListener sets
        // it back to 1.
        opacityText.setTag(1);  // 由透明度滑块更新透明度文本

        // While this is true, SaturationSeekBarListener mirrors bar progress into saturationText;
        // SaturationTextWatcher clears it when a number is typed.
        userTouchingSaturation = true;
        // Both preview views need a GradientDrawable background, otherwise these casts throw
        // ClassCastException.
        pickedColorDrawable = (GradientDrawable) pickedColorView.getBackground();
        currentColorDrawable = (GradientDrawable) currentColorView.getBackground();
        if (pickedState.color != null) {
            pickedColorDrawable.setColor(pickedState.color);
            currentColorDrawable.setColor(pickedState.color);
        }

        opacityText.addTextChangedListener(new OpacityTextWatcher(this));
        opacityText.setOnFocusChangeListener(new OpacityFocusListener(this));

        final GradientColorSeekBar bar = saturationBar;
        Integer color = pickedState.color;
        // Progress 0..100 becomes HSV value 0..1 in SaturationSeekBarListener as progress / max.
        int max = 100;
        bar.setMax(max);
        if (color != null)
            bar.setBaseColor(color);
        bar.setProgressDrawable(bar.gradientDrawable);
        @SuppressLint({"UseCompatLoadingForDrawables", "LocalSuppress"}) Drawable thumbDrawable =
                bar.getContext().getDrawable(R.drawable.sesl_color_picker_seekbar_cursor);
        bar.setThumb(thumbDrawable);
        bar.setThumbOffset(0);
        bar.setSplitTrack(false);
        saturationBar.setOnSeekBarChangeListener(new SaturationSeekBarListener(this));
        saturationBar.setOnTouchListener(new SaturationTouchListener(this));
        // This shows the bar's progress at construction; refreshSaturationFromColor below
        // overwrites it with the value of the start color.
        saturationText.setText("" + String.format(Locale.getDefault(),
                "%d", saturationBar.getProgress()));

        colorSpectrum.setOnSpectrumColorChangedListener(new SpectrumColorListener(this));

        saturationText.addTextChangedListener(new SaturationTextWatcher(this));
        saturationText.setOnFocusChangeListener(new SaturationFocusListener(this));

        opacityGroup.setVisibility(mReadOnlyAlpha ? View.GONE : View.VISIBLE);

        final OpacitySeekBar opacityBar = this.opacityBar;
        Integer argbPaletteColor = pickedState.color;
        // The opacity bar works in raw alpha units 0..255, while opacityText shows a 0..100
        // percent.
        int alphaBarMax = 255;
        opacityBar.setMax(alphaBarMax);
        if (argbPaletteColor != null)
            opacityBar.setBaseColor(argbPaletteColor);
        GradientDrawable opacityGradientDrawable = (GradientDrawable) opacityBar.getContext()
                .getDrawable(R.drawable.sesl_color_picker_opacity_seekbar);
        // Kept on the bar so that applyColor can recolor it later; applyColor uses it without a
        // null check and relies on this assignment coming first.
        opacityBar.gradientDrawable = opacityGradientDrawable;
        opacityBar.setProgressDrawable(
                opacityGradientDrawable
        );
        @SuppressLint({"UseCompatLoadingForDrawables", "LocalSuppress"}) Drawable thumbDrawable2 =
                opacityBar.getContext().getResources()
                .getDrawable(R.drawable.sesl_color_picker_seekbar_cursor);
        opacityBar.setThumb(thumbDrawable2);
        opacityBar.setThumbOffset(0);
        opacityBar.setSplitTrack(false);
        this.opacityBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        this.opacityBar.setOnTouchListener(new OpacityTouchListener(this));

        // This must run after both bars have their listeners. It sets progress on the bars, which
        // can fire those listeners and change pickedState and the text fields.
        refreshSaturationFromColor();

        // Re-applies the start color to the spectrum, the bar gradients and the preview after the
        // listener calls set off above.
        if (pickedState.color != null) applyColor(pickedState.color);

        redText.setPrivateImeOptions("disableDirectWriting=true;");
        blueText.setPrivateImeOptions("disableDirectWriting=true;");
        greenText.setPrivateImeOptions("disableDirectWriting=true;");

        // 添加rgb文本
        channelTexts.add(redText);
        // The order red, green, blue matters: RgbTextWatcher.afterTextChanged finds its own field
        // by comparing it with indexes 0, 1 and 2.
        channelTexts.add(greenText);
        channelTexts.add(blueText);

        // hex文本
        hexText.addTextChangedListener(new HexTextWatcher(this));

        // 更改前的rgb文本初始为空
        lastHex = "";

        // 添加rgb文本更改响应
        for (EditText channelText : channelTexts) {
            // Each field gets its own watcher that remembers which field it watches, so clamping
            // in afterTextChanged hits the right one.
            channelText.addTextChangedListener(new RgbTextWatcher(this, channelText));
        }

        // Pressing Done on the last channel field (blue) drops its focus.
        blueText.setOnEditorActionListener(new EditorDoneListener(this));

        // This runs after every text watcher is attached, so filling the hex and channel fields
        // fires HexTextWatcher and RgbTextWatcher. Those watchers rebuild the color from the
        // fields and can call applyColor once more.
        updateHexAndRgb(pickedState.color);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    // View句柄
    @Override
    public final void onInit() {
        // Binds every view from dialog_colorpicker. The constructor dereferences these fields, so
        // each id has to resolve to a view of the cast type.
        colorSpectrum = (ColorSpectrumView) findView(R.id.colorSpectrumView);
        saturationBar = (GradientColorSeekBar) findView(R.id.sb_saturationColor);
        opacityBar = (OpacitySeekBar) findView(R.id.sb_opacity);
        saturationText = (EditText) findView(R.id.et_colorSaturation);
        opacityText = (EditText) findView(R.id.et_colorOpacity);
        hexText = (EditText) findView(R.id.et_colorHex);
        redText = (EditText) findView(R.id.et_colorRed);
        greenText = (EditText) findView(R.id.et_colorGreen);
        blueText = (EditText) findView(R.id.et_colorBlue);
        cancelButton = (MaterialButton) findView(R.id.btn_cancel);
        confirmButton = (MaterialButton) findView(R.id.btn_confirm);
        currentColorView = (AppCompatImageView) findView(R.id.iv_currentColor);
        pickedColorView = (AppCompatImageView) findView(R.id.iv_pickedColor);
        Group saturationGroup = (Group) findView(R.id.group_saturation);
        opacityGroup = (Group) findView(R.id.group_opacity);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_colorpicker;
    }

    /**
     * 配置当前指定颜色相关ui属性
     *
     * @param color 用于更改目标
     */
    public final void applyColor(int color) {
        // pickedState is updated first because the cursor step below works on pickedState.hsv and
        // pickedState.alpha.
        this.pickedState.color = color;
        this.pickedState.alpha = Color.alpha(color);
        Color.colorToHSV(pickedState.color, pickedState.hsv);

        // 色环
        if (colorSpectrum != null)
            colorSpectrum.setColor(color);

        // 饱和度
        if (saturationBar != null) {
            GradientDrawable saturationGradientDrawable = saturationBar.gradientDrawable;
            if (saturationGradientDrawable != null) {
                saturationBar.setBaseColor(color);
                saturationGradientDrawable.setColors(saturationBar.colors);
                saturationBar.setProgressDrawable(saturationGradientDrawable);
            }
        }

        // 透明度
        if (opacityBar != null) {
            // The gradient colors change, and then the drawable is set on the bar again.
            opacityBar.setBaseColor(color);
            opacityBar.gradientDrawable.setColors(opacityBar.colors);
            opacityBar.setProgressDrawable(opacityBar.gradientDrawable);
        }

        // 指定颜色
        if (pickedColorDrawable != null)
            pickedColorDrawable.setColor(color);

        // 以纯色更新颜色选择器内部指定颜色
        int alpha = this.pickedState.alpha;
        // The spectrum cursor is painted with the opaque, full-brightness form of the hue. Value
        // is forced to 1 and alpha to 255, the cursor color is taken, and then the saved value and
        // alpha are restored. Example: hsv (0, 1, 0.4) with alpha 128 gives an opaque pure-red
        // cursor, and pickedState goes back to value 0.4 with alpha 128.
        if (colorSpectrum != null) {
            float value = this.pickedState.hsv[2];
            this.pickedState.setValue(1.f);
            this.pickedState.alpha = 255;
            this.pickedState.color = Color.HSVToColor(
                    this.pickedState.alpha,
                    this.pickedState.hsv
            );

            int cursorColor = this.pickedState.color;
            Log.i("ColorSpectrumView", "updateCursorColor color " + cursorColor);
            colorSpectrum.cursor.setColor(cursorColor);
            this.pickedState.setValue(value);
            this.pickedState.alpha = alpha;
            // The color is rebuilt from HSV, so it can differ slightly from the input color
            // through rounding.
            this.pickedState.color =
                    Color.HSVToColor(
                            this.pickedState.alpha,
                            this.pickedState.hsv
                    );
        }

        // 透明度条更改后同步至文本
        if (opacityBar != null) {
            // Raw alpha is shown as a percent rounded up. Example: progress 128 gives 12800 /
            // 255.0 = 50.2, which becomes 51.
            int progress = (int) Math.ceil(opacityBar.getProgress() * 100 / 255.0f);
            opacityText.setText("" + String.format(
                    Locale.getDefault(),
                    "%d",
                    progress
            ));
            // Keeps the cursor at the end of the new number.
            opacityText.setSelection(String.valueOf(progress).length());
        }
    }

    /**
     * 根据当前指定颜色刷新透明度、色环与饱和度控件
     */
    public final void refreshSaturationFromColor() {
        // 根据当前指定颜色更新各控件
        if (pickedState.color != null) {
            // The opacity bar is set from pickedState's color and alpha, and the percent text is
            // then recomputed from the bar's resulting progress.
            if (opacityBar != null) {
                opacityBar.setColorAndAlpha(pickedState.color, pickedState.alpha);
                opacityText.setText("" + String.format(
                        Locale.getDefault(),
                        "%d",
                        (int) Math.ceil(opacityBar.getProgress() * 100 / 255.0f)
                ));
                opacityText.setSelection(opacityText.getText().length());
            }

            if (pickedColorDrawable != null)
                pickedColorDrawable.setColor(pickedState.color);

            if (colorSpectrum != null) {
                int cursorColor = pickedState.color;
                Log.i("ColorSpectrumView", "updateCursorColor color " + cursorColor);
                colorSpectrum.cursor.setColor(cursorColor);
                colorSpectrum.setColor(pickedState.color);
            }

            if (saturationBar != null) {
                GradientDrawable saturationGradientDrawable = saturationBar.gradientDrawable;
                if (saturationGradientDrawable != null) {
                    // 更新饱和度滑动条的渐变色
                    int[] colors = saturationBar.colors;
                    // colors is the bar's own array, not a copy. The full color is written for the
                    // gradient; afterwards the full-brightness version overwrites the same slot in
                    // the bar's array.
                    colors[1] = pickedState.color;
                    saturationGradientDrawable.setColors(colors);
                    saturationBar.setProgressDrawable(saturationGradientDrawable);

                    // 根据当前主色，计算其饱和度值，并设置到SeekBar的进度上
                    float[] hsv = new float[3];
                    Color.colorToHSV(pickedState.color, hsv);
                    // The bar shows HSV value (brightness). Example: value 0.73 with max 100 gives
                    // progress 73.
                    float saturation = hsv[2];
                    hsv[2] = 1;
                    colors[1] = Color.HSVToColor(hsv);
                    saturationBar.setProgress(Math.round(saturation * saturationBar.getMax()));
                }
                int saturationProgress = saturationBar.getProgress();

                // While this is true, any channel-text change that this text update sets off skips
                // applyColor in RgbTextWatcher. The chain runs through SaturationTextWatcher, the
                // bar listener and updateHexAndRgb.
                suppressTextUpdate = true;
                saturationText.setText("" + String.format(
                        Locale.getDefault(), "%d", saturationProgress
                ));
                saturationText.setSelection(String.valueOf(saturationProgress).length());
                suppressTextUpdate = false;
            }
        }
    }

    /**
     * 同步rgb文本与hex文本
     */
    public final void updateHexAndRgb(int color) {
        // Color 0 (fully transparent black) leaves all fields as they are.
        if (color != 0) {
            // %08x gives AARRGGBB, and dropping the first two characters keeps RRGGBB. Example:
            // 0x80FF8000 becomes "80ff8000", then "ff8000", shown as FF8000.
            String hexString = String.format("%08x", color);

            String s = hexString.substring(2, hexString.length());

            hexText.setText(s.toUpperCase() + "");
            hexText.setSelection(hexText.getText().length());

            // Reparsing the six digits gives alpha 0xFF; only the red, green and blue values are
            // used from it.
            color = Color.parseColor("#" + s);

            // Each setText fires that field's RgbTextWatcher.
            redText.setText(Color.red(color) + "");
            blueText.setText(Color.blue(color) + "");
            greenText.setText(Color.green(color) + "");
        }
    }

    /**
     * 当前选中的颜色
     */
    public static final class ColorState {
        /**
         * 经过计算转换后的颜色
         */
        public Integer color = null;

        /**
         * 存储HSV
         */
        public final float[] hsv = new float[3];

        /**
         * 透明度
         */
        public int alpha = 255;

        /**
         * 以初始颜色创建
         */
        public ColorState(Integer initialColor) {
            // initialColor is unboxed by Color.alpha, so it must not be null.
            color = initialColor;
            alpha = Color.alpha(initialColor);
            Color.colorToHSV(color, hsv);
        }

        /**
         * Replaces only the HSV value and keeps hue, saturation and alpha. Example: hsv (120, 1,
         * 1) with alpha 255 and setValue(0.5) gives opaque green at half brightness.
         */
        public final void setValue(float value) {
            hsv[2] = value;
            color = Color.HSVToColor(alpha, hsv);
        }
    }
}
