/*
 * Manages three downloadable emoji sets, Google, Firefox and Twitter, each shown as a status text
 * and a button. onCreate gets the download manager and sets up the toolbar. It then registers
 * three listeners on the font event bus, each followed by its own lifecycle observer, and finally
 * builds the three rows. Each setup method reads the set's stored file path and the selected
 * emojiType from kv. If the file exists, the row shows downloaded and offers cancel or apply.
 * Otherwise it starts a background task and offers download. The setup methods use views bound in
 * setupData, so that must have run first.
 */
package com.valrovia.todo.HabitFormation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.AdapterSetupRunnable;
import androidx.appcompat.widget.LoadingStepRunnable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.ixuea.android.downloader.DownloadService;
import com.valrovia.todo.R;
import com.valrovia.todo.Days.fragment.LifecycleEventHandler;

import com.ixuea.android.downloader.callback.DownloadManager;

import observers.ModuleSyncTask;

import app.base.BaseActivity;
import app.tasks.ActionRunnable;
import app.toolkit.FileUtils;
import app.toolkit.ToolbarUtil;
import app.ui.LifecycleDispatcher;

import bus.FontEventBus;

public class EmojiManageActivity extends BaseActivity {

    /**
     * The emojiType value meaning no set is selected, per the mapping comment below; used when no
     * type is stored.
     */
    public static final int defaultType = 0;


    //控件
    public Toolbar toolbar;

    //**0-禁用,1-Google,2-Firefox,3-Twitter
    public TextView  disclaimerText ,googleStatusText,firefoxStatusText ,twitterStatusText;
    public MaterialButton googleButton,firefoxButton,twitterButton;

    public DownloadManager downloader;
    /**
     * The three listeners are kept in fields so they stay reachable while registered on the font
     * bus.
     */
    public EmojiManageSyncCallback progressEventListener;

    public EmojiManageRefreshCallback downloadEventListener;

    public EmojiManageCallback emojiEventListener;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_emoji_manage;
    }

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final String getStorageName() {
        return "mmkv_HabitFormation";
    }

    @Override
    public final void setupData() {

        // **********************************初始化变量
        disclaimerText = findViewById(R.id.tv_disclaimer);
        googleStatusText = findViewById(R.id.tv_google);
        firefoxStatusText = findViewById(R.id.tv_firefox);
        twitterStatusText = findViewById(R.id.tv_twitter);

        googleButton = findViewById(R.id.btn_google);
        firefoxButton = findViewById(R.id.btn_firefox);
        twitterButton = findViewById(R.id.btn_twitter);

    }

    /**
     * Firefox is emojiType 2. Its actions use a different mix of handler classes and codes than
     * the other rows, so change each row's handlers and codes together.
     */
    public final void setupFirefoxEmoji() {
        String firefoxEmojiPath = kv.getString("firefoxEmojiPath", "");
        if (FileUtils.fileExists(firefoxEmojiPath)) {  // 已安装
            int type = kv.getInt("emojiType", defaultType);
            firefoxStatusText.setText("已下载");
            // Example: with the file on disk and stored emojiType 2, the button shows 取消; with
            // type 0, 1 or 3 it shows 应用.
            if (type == 2) {
                firefoxButton.setText("取消");
                firefoxButton.setOnClickListener(new EmojiManageAction(this, 2));
            } else {
                firefoxButton.setText("应用");
                firefoxButton.setOnClickListener(new EmojiManageDialogAction(this, 1));
            }
        } else { // 未安装
            // Runs on its own thread so the check does not block the UI while the row is set up;
            // the button is labelled for download right away.
            new Thread(new ActionRunnable(19, this)).start();
            firefoxButton.setText("下载");
            firefoxButton.setOnClickListener(new EmojiManageAction(this, 3));
        }
    }

    /**
     * Google is emojiType 1; both the cancel and download paths use the select action, with codes
     * 0 and 1.
     */
    public final void setupGoogleEmoji() {
        String googleEmojiPath = kv.getString("googleEmojiPath", "");
        if (FileUtils.fileExists(googleEmojiPath)) {  // 已安装
            int type = kv.getInt("emojiType", defaultType);
            googleStatusText.setText("已下载");
            // Only type 1 marks Google as the active set; any other stored type, including the
            // default 0, leads to the apply branch.
            if (type == 1) {
                googleButton.setText("取消");
                googleButton.setOnClickListener(new EmojiManageSelectAction(this, 0));
            } else {
                googleButton.setText("应用");
                googleButton.setOnClickListener(new EmojiManageAction(this, 1));
            }
        } else { // 未安装
            new Thread(new AdapterSetupRunnable(21, this)).start();
            googleButton.setText("下载");
            googleButton.setOnClickListener(new EmojiManageSelectAction(this, 1));
        }
    }

    /**
     * Twitter is emojiType 3; its cancel and download both use the dialog action, with codes 2 and
     * 3, while apply uses the select action.
     */
    public final void setupTwitterEmoji() {
        String twitterEmojiPath = kv.getString("twitterEmojiPath", "");
        if (FileUtils.fileExists(twitterEmojiPath)) {  // 已安装
            int type = kv.getInt("emojiType", defaultType);
            twitterStatusText.setText("已下载");
            // Example: with the file present and stored emojiType 3, the button shows 取消 and its
            // click is handled with dialog code 2.
            if (type == 3) {
                twitterButton.setText("取消");
                twitterButton.setOnClickListener(new EmojiManageDialogAction(this, 2));
            } else {
                twitterButton.setText("应用");
                twitterButton.setOnClickListener(new EmojiManageSelectAction(this, 2));
            }
        } else { // 未安装
            new Thread(new LoadingStepRunnable(20, this)).start();
            twitterButton.setText("下载");
            twitterButton.setOnClickListener(new EmojiManageDialogAction(this, 3));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // **********************************初始化变量
        downloader = DownloadService.getDownloadManager(getApplicationContext());

        // **********************************设置toolbar
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        // getNavigationIcon is non-null only because the icon was set on the line before; the tint
        // falls back to white when the theme has no iconColor.
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        toolbar.setNavigationOnClickListener(new EmojiManageAction(this, 0));

        // **********************************注册事件总线
        emojiEventListener = new EmojiManageCallback(this);
        // The font bus is a singleton that outlives this activity, while the observer added next
        // is tied to this activity's lifecycle; the same pairing is used for all three listeners.
        FontEventBus.getInstance().register(emojiEventListener);
        getLifecycle().addObserver(new LifecycleDispatcher(4, this));

        downloadEventListener = new EmojiManageRefreshCallback(this);
        FontEventBus.getInstance().register(downloadEventListener);
        getLifecycle().addObserver(new LifecycleEventHandler(2, this));

        progressEventListener = new EmojiManageSyncCallback(this);
        FontEventBus.getInstance().register(progressEventListener);
        getLifecycle().addObserver(new ModuleSyncTask(6, this));

        // **********************************数据加载
        setupGoogleEmoji();
        setupFirefoxEmoji();
        setupTwitterEmoji();

        // The disclaimer text acts as a button, handled by the dialog action with code 0; the rows
        // use the same class with codes 1 to 3.
        disclaimerText.setOnClickListener(new EmojiManageDialogAction(this, 0));

    }


}
