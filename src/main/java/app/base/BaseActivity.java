/*
 * Gives every activity a shared onCreate that sets the layout, requests the highest supported
 * refresh rate, then runs the hooks initViews, initStorage and setupData in that order. It then
 * sets status-bar and navigation-bar icon colours through ImmersionBar and calls restoreExtra only
 * when there is saved state. Last, it moves optional top and bottom guidelines by the status and
 * navigation bar heights. Subclasses supply the layout and storage name and override the hooks;
 * onRestoreInstanceState is final, so restoreExtra is the place for restore logic.
 */
package app.base;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;

import app.display.ImmersionHelper;
import app.toolkit.AppUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.valrovia.todo.Days.activity.DayArchiveActivity;
import com.valrovia.todo.HabitFormation.HabitActivity;
import com.valrovia.todo.R;
import com.tencent.mmkv.MMKV;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public SharedPreferences prefs;
    public MMKV kv;
    public final Handler handler = new Handler();

    /**
     * Read once, at the start of onCreate, by setContentView.
     */
    public abstract int getLayoutId();

    /**
     * Used with isDayArchive in onCreate to choose the status-bar text colour.
     */
    public boolean isNotHabitActivity() {
        return !(this instanceof HabitActivity);
    }

    public boolean isDayArchive() {
        return this instanceof DayArchiveActivity;
    }

    public void initViews() {
    }

    public void setupData() {
    }

    public void restoreExtra(Bundle savedInstanceState) {
    }

    /**
     * Opens an MMKV store only when getStorageName returns a non-empty name; with the default
     * null, kv stays null. Because onCreate calls this after initViews, kv is still null inside
     * initViews and ready in setupData.
     */
    public void initStorage() {
        String storageName = getStorageName();
        if (!TextUtils.isEmpty(storageName)) {
            kv = MMKV.mmkvWithID(storageName);
        }
    }

    public String getStorageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Starts at 60, so the chosen rate is never below 60: modes of 60, 90 and 120 give 120,
        // while a display that offers only 50 keeps 60.
        float largestRefreshRate = 60.0F;
        if (Build.VERSION.SDK_INT >= 23) {
            Display display = getWindowManager().getDefaultDisplay();
            Display.Mode[] modes = display.getSupportedModes();
            for (int i = 0; i < modes.length; i++) {
                if (modes[i].getRefreshRate() >= largestRefreshRate) {
                    largestRefreshRate = modes[i].getRefreshRate();
                }
            }
            WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
            // The rate is cast to int here, so a supported 90.5 becomes 90.
            ImmersionHelper.setPreferredRefreshRate(windowLayoutParams, (int) largestRefreshRate);
            getWindow().setAttributes(windowLayoutParams);
        } else {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            largestRefreshRate = layoutParams.preferredRefreshRate;
        }
        // The order matters: views exist before storage opens, and setupData can use both.
        initViews();
        initStorage();
        setupData();
        // For most activities dark status text follows isDarkMode, and a DayArchiveActivity flips
        // it (dark mode plus DayArchive gives true != true, so false); for a HabitActivity the
        // result is just isDayArchive().
        boolean isDarkIcons = isNotHabitActivity() ?
                (AppUtils.isDarkMode(this) != isDayArchive()) : isDayArchive();
        // Where dark bar text can't be set, ImmersionBar dims the bars by 0.2 instead.
        ImmersionBar.with(this).transparentNavigationBar()
                .statusBarDarkFont(isDarkIcons, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
        // restoreExtra runs after setupData, so restored values overwrite what setupData set.
        if (savedInstanceState != null) {
            restoreExtra(savedInstanceState);
        }
        // Both guidelines are optional in a layout; when present, content constrained to them ends
        // up clear of the status bar above and the navigation bar below.
        Guideline guidelineTopStatus = findViewById(R.id.guideline_topStatus);
        if (guidelineTopStatus != null) {
            int topDistance = ImmersionBar.getStatusBarHeight(this);
            guidelineTopStatus.setGuidelineBegin(topDistance);
        }
        Guideline guidelineBottomNav = findViewById(R.id.guideline_bottomNav);
        if (guidelineBottomNav != null) {
            int bottomDistance = ImmersionBar.getNavigationBarHeight(this);
            guidelineBottomNav.setGuidelineEnd(bottomDistance);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("BaseActivity", "onSaveInstanceState: ");
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("BaseActivity", "onRestoreInstanceState: ");
    }
}
