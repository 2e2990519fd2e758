/*
 * Builds the main list of days, either by day type or by label, from two loaders run on separate
 * threads and then merged. It keeps the list current through a DayEventListener and re-lays it out
 * through a LayoutStyleListener. The row view type comes from the saved "DayLayoutStyle" setting,
 * and applyLayoutStyle picks a matching layout manager, padding and snapping for the RecyclerView.
 * DayComparator reads referenceTime from this adapter, so reloadData resets that value before
 * loading again.
 */
package com.valrovia.todo.Days.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.LoadingStepRunnable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.tencent.mmkv.MMKV;

import app.days.adapter.AnniversaryTileStyle;
import app.days.adapter.BirthdayCardAdapter;
import app.days.adapter.BirthdayConciseAdapter;
import app.days.adapter.BirthdayGalleryStyle;
import app.days.adapter.BirthdaySquareStyle;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import app.toolkit.AppUtils;
import com.valrovia.todo.Days.activity.DayLabelLoader;
import com.valrovia.todo.Schedule.ScheduleLoadTask2;
import dates.DateUtils;
import db.DataObserverRegistry;
import db.LayoutEventHub;
import loaders.LabelLoadTask;
import com.chad.library.adapter.base.entity.node.BaseNode;
import worker.DispatchRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class DayAdapter extends BaseProviderMultiAdapter {
    public final int loadMode;
    public final int dayType;
    public final String labelUuid;
    public final Context context;
    public DayEventListener dataListener;
    public LayoutStyleListener layoutListener;
    public MMKV settings;
    /**
     * This is the last style passed to applyLayoutStyle. It starts at 0, so a first call with
     * style 0 counts as no change.
     */
    public int layoutStyle;
    /**
     * Only style 40 attaches this helper; every other style detaches it.
     */
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * One shared two-column manager, reused each time style 30 is chosen. It is made before the
     * context is set; a grid manager does not read its context.
     */
    public final GridLayoutManager gridLayoutManager = new GridLayoutManager(null, 2);
    //参照时间
    public long referenceTime = DateUtils.today().getTimeInMillis();
    /**
     * Bound to this adapter so every sort uses its current referenceTime.
     */
    public final DayComparator comparator = new DayComparator(this);

    public DayAdapter(Context context, Bundle args) {

        this.context = context;
        // 0 loads by day type and 1 loads by label; any other value leaves the list empty. DayType
        // is -1 when absent. No caller sets LoadMode: a LabelUuid alone asks for a label's list.
        loadMode = args.getInt("LoadMode", TextUtils.isEmpty(args.getString("LabelUuid")) ? 0 : 1);
        dayType = args.getInt("DayType", -1);
        labelUuid = args.getString("LabelUuid", null);
        // This is the same store that getItemType reads the row style from.
        settings = MMKV.mmkvWithID("mmkv_Days");

        //根据加载类型加载列表
        switch (loadMode) {
            // The load is synchronous: the constructor blocks its thread until both loader threads
            // finish. Any loadMode other than 0 or 1 leaves the list empty.
            case 0 -> setList(loadDayList(dayType));
            case 1 -> setList(loadLabelList(labelUuid));
        }

        //注册监听
        dataListener = new DayEventListener(this);
        DataObserverRegistry.getInstance().addListener(dataListener);
        layoutListener = new LayoutStyleListener(0, this);
        LayoutEventHub.getInstance().addListener(layoutListener);

        // Rows animate only on their first appearance; applyLayoutStyle turns this off when the
        // style really changes.
        setAnimationFirstOnly(true);
        addItemProvider(new BirthdayCardAdapter());
        addItemProvider(new BirthdayConciseAdapter());
        addItemProvider(new AnniversaryTileStyle());
        addItemProvider(new BirthdaySquareStyle());
        addItemProvider(new BirthdayGalleryStyle());
    }

    @Override
    public int getItemType(List data, int position) {
        // Every row gets the same view type, the stored style (0 when unset), so the whole list
        // switches look at once. The values match the cases in applyLayoutStyle.
        return settings.getInt("DayLayoutStyle", 0);
    }

    /**
     * 获取日程
     *
     * @param dayType 日程类型，0 为全部
     */
    public ArrayList<BaseNode> loadDayList(int dayType) {
        // Two tasks give two count-downs. The merge below reads slot 0 from the first task and
        // slot 1 from BackgroundLoadTask, which holds unarchived, unpinned days. await blocks
        // until both tasks have counted down.
        CountDownLatch latch = new CountDownLatch(2);
        List[] data_collection = new List[2];
        Runnable ranchor1 = new ScheduleLoadTask2(this, dayType, data_collection, latch, 5);
        new Thread(ranchor1).start();
        Runnable ranchor2 = new BackgroundLoadTask(this, dayType, data_collection, latch);
        new Thread(ranchor2).start();
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt while waiting is rethrown unchecked, so the caller never gets a partial
            // list.
            throw new RuntimeException(e);
        }

        //合并
        int initialCapacity = data_collection[0].size() + data_collection[1].size() + 10;
        ArrayList<BaseNode> list = new ArrayList<>(initialCapacity);
        list.addAll(data_collection[0]);
        list.addAll(data_collection[1]);

        Collections.sort(list, comparator);

        return list;
    }

    /**
     * 按标签筛选
     *
     * @param uuid 标签uuid
     */
    public ArrayList<BaseNode> loadLabelList(String uuid) {
        // This follows the same two-thread, latch-and-merge pattern as loadDayList, with
        // LabelLoadTask filling slot 0 and DayLabelLoader filling slot 1.
        CountDownLatch latch = new CountDownLatch(2);
        List[] data_collection = new List[2];
        Runnable ranchor1 = new LabelLoadTask(this, uuid, data_collection, latch, 1);
        new Thread(ranchor1).start();
        Runnable ranchor2 = new DayLabelLoader(this, uuid, data_collection, latch);
        new Thread(ranchor2).start();

        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        //合并
        int initialCapacity = data_collection[0].size() + data_collection[1].size() + 10;
        ArrayList<BaseNode> list = new ArrayList<>(initialCapacity);
        list.addAll(data_collection[0]);
        list.addAll(data_collection[1]);

        Collections.sort(list, comparator);

        return list;
    }

    public void applyLayoutStyle(RecyclerView recyclerView, int type) {
        // The assignment happens inside the comparison. With an old style of 0 and type 30,
        // isChanged is true and layoutStyle becomes 30; calling again with 30 gives false.
        boolean isChanged = layoutStyle != (layoutStyle = type);

        SnapHelper snapHelper = this.snapHelper;
        switch (type) {
            // Styles 0, 10 and 20 set up an identical vertical list with no padding, clipping on
            // and no snapping.
            case 0: {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                recyclerView.setPadding(0, 0, 0, 0);
                recyclerView.setClipChildren(true);
                recyclerView.setClipToPadding(true);
                snapHelper.attachToRecyclerView(null);
                break;
            }
            case 10: {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                recyclerView.setPadding(0, 0, 0, 0);
                recyclerView.setClipChildren(true);
                recyclerView.setClipToPadding(true);
                snapHelper.attachToRecyclerView(null);
                break;
            }
            case 20: {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                recyclerView.setPadding(0, 0, 0, 0);
                recyclerView.setClipChildren(true);
                recyclerView.setClipToPadding(true);
                snapHelper.attachToRecyclerView(null);
                break;
            }
            case 30: {
                // The one shared grid manager is reused, and its span lookup is replaced on each
                // call, so fixed rows fill a whole row and day rows take one of the two columns.
                GridLayoutManager layoutManager = gridLayoutManager;
                recyclerView.setLayoutManager(layoutManager);
                layoutManager.setSpanSizeLookup(new DaySpanSizeLookup(this));
                recyclerView.setPadding(0, 0, 0, 0);
                recyclerView.setClipChildren(true);
                recyclerView.setClipToPadding(true);
                snapHelper.attachToRecyclerView(null);
                break;
            }
            case 40: {
                // Style 40 is a horizontal list with 38dp side padding and clipping off, so
                // neighbouring cards show at the edges. The PagerSnapHelper stops the list on one
                // card at a time.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setPadding(AppUtils.dpToPx(context, 38.0F), 0, AppUtils.dpToPx(context, 38.0F), 0);
                recyclerView.setClipChildren(false);
                recyclerView.setClipToPadding(false);
                snapHelper.attachToRecyclerView(recyclerView);
                break;
            }
        }

        // Only a real change turns on animation for every bind and starts a LoadingStepRunnable
        // for this adapter. Re-applying the same style only sets the manager and padding again.
        if (isChanged) {
            setAnimationFirstOnly(false);

            recyclerView.requestLayout();
            new Thread(new LoadingStepRunnable(16, this)).start();
        }
    }

    /** Header, footer, empty and load-more rows, which take a whole grid row. */
    public boolean isFullSpanType(int type) {
        // DaySpanSizeLookup uses this to give such rows the full span count.
        return isFixedViewType(type);
    }

    /**
     * 重载数据
     */
    public void reloadData() {
        // referenceTime is reset first, so the comparator ranks the reloaded days against the
        // current day, for example after midnight has passed. The load blocks this thread, and the
        // finished list is posted to the RecyclerView, so it is applied on the UI thread.
        referenceTime = DateUtils.today().getTimeInMillis();
        // Any loadMode other than 1 reloads by day type.
        ArrayList<BaseNode> list = loadMode != 1 ? loadDayList(dayType) : loadLabelList(labelUuid);
        getRecyclerView().post(new DispatchRunnable(12, this, list));
    }
}
