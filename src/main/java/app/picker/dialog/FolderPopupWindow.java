/*
 * Shows a drop-down popup listing media folders in a RecyclerView backed by a FolderAdapter.
 * setFolders replaces the list and limits its height; showAsDropDown refuses to open with no
 * folders, fades the overlay in and marks each folder that holds a cached item; dismiss fades the
 * overlay out. If a dismissCallback is set, opening and closing also call l1 on the selector
 * fragment's title-bar arrow with true and false, unless the fragment's config locks the arrow.
 */
package app.picker.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.pending.ItemCache;
import app.picker.PictureFolderDismissHandler;
import app.picker.PictureSelectorFragment;
import app.picker.ResId;
import app.picker.ResLayout;
import app.picker.ResStyle;
import app.picker.adapter.FolderAdapter;
import app.picker.entity.LocalMediaFolder;
import app.picker.entity.MediaItem;
import app.picker.utils.ScreenUtils;

import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class FolderPopupWindow extends PopupWindow {
    public DismissCallback dismissCallback;
    public FolderAdapter adapter;
    public View overlayView;
    public RecyclerView folderList;
    public int popupHeight;
    /**
     * Stops re-entrant dismissal: it is true only while super.dismiss() runs, and showAsDropDown
     * clears it again.
     */
    public boolean dismissing = false;

    public FolderPopupWindow(Context context) {
        View rootView = LayoutInflater.from(context).inflate(ResLayout.ps_window_folder, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(ResStyle.PictureThemeWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The list's height cap is fixed at construction to 60% of the screen height; a 2000 px
        // screen gives 1200 px.
        popupHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.6);
        folderList = getContentView().findViewById(ResId.folder_list);
        overlayView = getContentView().findViewById(ResId.rootViewBg);
        folderList.setLayoutManager(new WrapContentLinearLayoutManager());
        adapter = new FolderAdapter();
        folderList.setAdapter(adapter);
        overlayView.setOnClickListener(new FolderDismissClickListener(this));
        // A click on the root view dismisses only on API levels below 23; see
        // SdkGuardDismissListener.
        getContentView().findViewById(ResId.rootView).setOnClickListener(new SdkGuardDismissListener(this));
    }

    /**
     * The list is copied, so later changes to the caller's list don't reach the adapter; any
     * change has to come through another call here.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setFolders(List<LocalMediaFolder> folders) {
        adapter.data = new ArrayList<>(folders);
        adapter.notifyDataSetChanged();
        // Up to 8 folders the list wraps its content; 9 or more use the 60% cap (1200 px on a 2000
        // px screen) and the list scrolls.
        folderList.getLayoutParams().height = folders.size() > 8 ? popupHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns the first folder in the adapter, or null when the list is empty.
     */
    public final LocalMediaFolder getCurrentFolder() {
        if (adapter.getData().size() <= 0) {
            return null;
        }
        if (adapter.getData().size() > 0) {
            return (LocalMediaFolder) adapter.getData().get(0);
        }
        return null;
    }

    @Override
    public final void dismiss() {
        // A nested dismiss() while super.dismiss() is running returns here without doing anything.
        if (dismissing) return;
        overlayView.animate().alpha(0f).setDuration(50).start();
        if (dismissCallback != null) {
            // dismissCallback has no methods, so it must be a PictureFolderDismissHandler, or this
            // cast throws ClassCastException.
            PictureFolderDismissHandler handler = (PictureFolderDismissHandler) dismissCallback;
            int initFlag = PictureSelectorFragment.INIT_FLAG;
            PictureSelectorFragment fragment = handler.fragment;
            if (!fragment.config.arrowLocked) {
                androidx.activity.CompressAndDayHelper.l1(fragment.titleBar.getImageArrow(), false);
            }
        }
        // The flag is raised only for the duration of super.dismiss(), so a later call can dismiss
        // again.
        dismissing = true;
        super.dismiss();
        dismissing = false;
    }

    /**
     * An empty folder list means the popup is not shown at all and no callback runs.
     */
    @Override
    public final void showAsDropDown(View anchor) {
        adapter.getData();
        if (adapter.getData().size() == 0) {
            return;
        }
        // On API 24 exactly, the popup is placed at window coordinates just below the anchor: an
        // anchor at y 100 with height 56 puts it at y 156.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int offsetY = location[1];
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, offsetY + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
        dismissing = false;

        if (dismissCallback != null) {
            PictureFolderDismissHandler handler = (PictureFolderDismissHandler) dismissCallback;
            int initFlag = PictureSelectorFragment.INIT_FLAG;
            PictureSelectorFragment fragment = handler.fragment;
            if (!fragment.config.arrowLocked) {
                androidx.activity.CompressAndDayHelper.l1(fragment.titleBar.getImageArrow(), true);
            }
        }

        // The overlay fades in over 250 ms after a 250 ms delay, while dismiss fades it out in 50
        // ms.
        overlayView.animate().alpha(1f).setDuration(250).setStartDelay(250).start();

        // Each folder is cleared and then tagged if any item in ItemCache has a parent folder name
        // equal to the folder's name, or if the folder's bucketId is -1; the inner loop stops at
        // the first match.
        List<LocalMediaFolder> folders = adapter.getData();
        for (int i = 0; i < folders.size(); i++) {
            LocalMediaFolder folder = folders.get(i);
            folder.selectedTag = false;
            adapter.notifyItemChanged(i);
            for (int j = 0; j < ItemCache.size(); j++) {
                MediaItem media = (MediaItem) ItemCache.getItems().get(j);
                if (TextUtils.equals(folder.getFolderName(), media.parentFolderName) || folder.bucketId == -1L) {
                    folder.selectedTag = true;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public interface DismissCallback { }
}
