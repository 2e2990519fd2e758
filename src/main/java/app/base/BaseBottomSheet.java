/*
 * Provides a bottom-sheet dialog base whose constructor sets the subclass layout, stores args (an
 * empty Bundle when null), finds the sheet view, enables animated dismissal and then calls onInit.
 * After onInit it sets both system bars to colour 0 and sets the navigation-bar icon style from
 * the current dark-mode state.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.toolkit.AppUtils;

import com.valrovia.todo.R;
import com.tencent.mmkv.MMKV;

public abstract class BaseBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialog {
    public final View bottomSheet;
    public final Bundle args;
    public final Handler handler = new Handler();

    public BaseBottomSheet(Context context, Bundle args) {
        super(context);
        setContentView(getLayoutId());
        // A null args becomes an empty Bundle, so subclasses can read args without a null check.
        this.args = args != null ? args : new Bundle();
        this.bottomSheet = findViewById(R.id.design_bottom_sheet);
        setDismissWithAnimation(true);
        // Bottom sheets have no storage name, so no store is opened here.
        if (!TextUtils.isEmpty(null)) {
            MMKV.mmkvWithID(null);
        }
        // onInit runs inside the base constructor, before any subclass field initializers have
        // run, so values it assigns to fields declared with initializers are overwritten
        // afterwards.
        onInit();
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);
        // The light-icons flag is the inverse of dark mode: light mode passes true and dark mode
        // passes false.
        AppUtils.setNavigationBarLightIcons(getWindow(), !AppUtils.isDarkMode(getContext()));
    }

    public abstract int getLayoutId();

    public void onInit(){

    }
}
