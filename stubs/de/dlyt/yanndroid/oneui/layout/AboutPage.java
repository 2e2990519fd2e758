// Replacement written for this build: the OneUI design library is not served here.
// Own code, from what the app calls; not the library's source.
package de.dlyt.yanndroid.oneui.layout;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import de.dlyt.yanndroid.oneui.menu.MenuItem;

/**
 * An about screen: a ToolbarLayout showing the app's name and version, whose toolbar has one
 * item, "App info", that opens the system's page for the app.
 */
public class AboutPage extends ToolbarLayout implements ToolbarLayout.OnMenuItemClickListener {
    public static final int APP_INFO = 1;

    public AboutPage(Context context) {
        this(context, null);
    }

    public AboutPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        PackageManager pm = context.getPackageManager();
        String version = "";
        try {
            version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // the running app always finds itself
        }
        TextView info = new TextView(context);
        info.setGravity(Gravity.CENTER);
        info.setText(context.getApplicationInfo().loadLabel(pm) + "\n" + version);
        addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        getToolbar().getMenu().add(0, APP_INFO, 0, "App info");
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != APP_INFO) {
            return false;
        }
        getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getContext().getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
