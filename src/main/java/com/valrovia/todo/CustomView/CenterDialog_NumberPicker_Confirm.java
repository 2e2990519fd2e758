/*
 * Centered XPopup dialog with a title, a NumberPickerView and cancel and confirm buttons, built
 * from dialog_numberpicker_confirm when the popup is created. onCreate binds the four views,
 * blanks the title, sets the fixed button labels and listeners, and seeds the picker with the
 * single value "0". Callers widen or read the picker through getNumberPicker only after onCreate
 * has run, because every view field is null until then.
 */
package com.valrovia.todo.CustomView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.google.android.material.button.MaterialButton;
import com.lxj.xpopup.core.CenterPopupView;
import com.valrovia.todo.R;

public class CenterDialog_NumberPicker_Confirm extends CenterPopupView {
    public final String cancelText = "取消";
    public final String confirmText = "确认";
    /**
     * Both buttons run dismiss(). Neither listener reads the picker value.
     */
    public final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CenterDialog_NumberPicker_Confirm.this.dismiss();
        }
    };
    public final View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CenterDialog_NumberPicker_Confirm.this.dismiss();
        }
    };

    public TextView titleView;
    public NumberPickerView numberPicker;
    public MaterialButton cancelButton;
    public MaterialButton confirmButton;

    public CenterDialog_NumberPicker_Confirm(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // The layout must hold tv_title, numberPicker, btn_cancel and btn_confirm; otherwise
        // findViewById returns null and onCreate throws on the first use.
        return R.layout.dialog_numberpicker_confirm;
    }

    @Override
    public final void onCreate() {
        titleView = findViewById(R.id.tv_title);
        numberPicker = findViewById(R.id.numberPicker);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);

        titleView.setText(null);

        String resolvedCancelText = cancelText;

        // Keeps the layout's own label when the text is null or empty; the final constants here
        // are neither, so the label is replaced.
        if (resolvedCancelText != null && !resolvedCancelText.isEmpty()) {
            cancelButton.setText(resolvedCancelText);
        }
        cancelButton.setOnClickListener(cancelListener);

        String resolvedConfirmText = confirmText;

        if (resolvedConfirmText != null && !resolvedConfirmText.isEmpty()) {
            confirmButton.setText(resolvedConfirmText);
        }
        confirmButton.setOnClickListener(confirmListener);

        numberPicker.setHintText(null);
        // One displayed entry matches the 0 to 0 range set below, so the picker shows only "0"
        // until a caller changes both the values and the range.
        String[] initData = {0 + ""};
        //初始数据
        numberPicker.setDisplayedValues(initData);
        //初始从0开始
        numberPicker.setMinValue(0);
        //初始到0结束
        numberPicker.setMaxValue(0);
        //从数据的第0个开始
        numberPicker.setValue(0);
    }

    public NumberPickerView getNumberPicker() {
        return numberPicker;
    }
}
