package com.valrovia.todo.CustomView.Sesl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Colour spectrum of the colour picker: hue runs left to right, saturation falls from the bottom
 * to the top. The cursor marks the hue and saturation of the colour given to setColor; its paint
 * takes the cursor colour that the picker sets.
 */
public class ColorSpectrumView extends View {
    public final Paint cursor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint spectrum = new Paint();
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];
    private OnSpectrumColorChangedListener listener;

    /** Listener of the spectrum; the picker's one declares no methods. */
    public interface OnSpectrumColorChangedListener {
    }

    public ColorSpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ring.setColor(Color.WHITE);
        hsv[1] = 1f;
        hsv[2] = 1f;
    }

    public void setOnSpectrumColorChangedListener(OnSpectrumColorChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the cursor to the hue and saturation of color. */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        Shader hue = new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP);
        Shader white = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        spectrum.setShader(new ComposeShader(hue, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), spectrum);
        float x = hsv[0] / 360f * getWidth();
        float y = hsv[1] * getHeight();
        float r = 8 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x, y, r, cursor);
        canvas.drawCircle(x, y, r, ring);
    }
}
