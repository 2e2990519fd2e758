/*
 * Handles one slider value change for one of several targets chosen by kind, with target cast to
 * match. Kind 0 updates the slider sheet, kind 1 re-blurs a share cover, and kinds 2 to 6 set a
 * mask or card alpha. Any other value also saves a poster style. The caller must pair each kind
 * with the right target type.
 */
package app.ui2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.slider.Slider;
import com.valrovia.todo.Days.fragment.CardBorderOptionsClickListener;
import com.valrovia.todo.Days.fragment.CardStyleClickListener;
import com.valrovia.todo.Days.fragment.CoverBitmapTarget2;
import com.valrovia.todo.Days.fragment.DayDatabase;
import com.valrovia.todo.Days.fragment.DayPosterFragment;
import com.valrovia.todo.Days.fragment.DayPosterStyle;
import com.valrovia.todo.Days.fragment.DayShareFragment;
import com.valrovia.todo.Days.fragment.GlassPosterFragment;
import com.valrovia.todo.Days.fragment.ShowCardOptionsListener;
import com.valrovia.todo.Days.fragment.WhiteCardFragment;

import glide.BlurTransformation;

public final class SliderChangeHandler implements Slider.OnChangeListener {
    public final int kind;
    public final Object target;

    public SliderChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        SliderSheet dialog;
        switch (this.kind) {
            case 0:
                dialog = (SliderSheet) this.target;
                // The pattern 0.## shows at most two decimals and drops trailing zeros, so 12.50
                // shows 12.5 and 3.0 shows 3. The value then goes on to changeListener when one is
                // set.
                dialog.valueText.setText(String.format("数值：%s", dialog.decimalFormat.format(value)));
                Slider.OnChangeListener listener = dialog.changeListener;
                if (listener != null) {
                    listener.onValueChange(slider, value, fromUser);
                }
                return;
            case 1:
                DayShareFragment df = (DayShareFragment) this.target;
                int i = DayShareFragment.DEFAULT_STYLE;
                // The cover is reloaded on every change and blurred by the new radius, which is
                // also kept in blurRadius. DiskCacheStrategy.ALL lets repeated loads of the same
                // path hit the disk cache.
                RequestBuilder<android.graphics.Bitmap> baseRequest = (RequestBuilder) Glide.with(df).asBitmap().load(df.coverPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                Object signature = BlurTransformation.ID_BYTES;
                df.blurRadius = value;
                RequestBuilder blurRequest = (RequestBuilder) baseRequest.transform(new BlurTransformation(value));

                // 设置目标
                blurRequest.into(new CoverBitmapTarget2(df));
                return;
            case 2:
                GlassPosterFragment df4 = (GlassPosterFragment) this.target;
                // Alpha is the value divided by ten, so 10 is fully opaque and 5 half transparent.
                df4.maskView.setAlpha(value / 10.0f);
                return;
            case 3:
                ((ShowCardOptionsListener) this.target).fragment.cardView.setAlpha(value / 10.0f);
                return;
            case 4:
                WhiteCardFragment df3 = (WhiteCardFragment) this.target;
                df3.maskView.setAlpha(value / 10.0f);
                return;
            case 5:
                ((CardBorderOptionsClickListener) this.target).fragment.maskView.setAlpha(value / 10.0f);
                return;
            case 6:
                DayPosterFragment df2 = (DayPosterFragment) this.target;
                df2.maskView.setAlpha(value / 10.0f);
                return;
            default:
                ((CardStyleClickListener) this.target).fragment.maskView.setAlpha(value / 10.0f);
                // The card style is kept for the day: its id holds the slider value.
                DayPosterStyle style = new DayPosterStyle();
                // The cast truncates, so 7.9 becomes style id 7. relateId ties the style to the
                // day's database id.
                style.id = (int) value;
                style.relateId = ((CardStyleClickListener) this.target).fragment.dayInfo.dbId;
                DayDatabase.updateDayPosterStyle(style);
                return;
        }
    }
}
