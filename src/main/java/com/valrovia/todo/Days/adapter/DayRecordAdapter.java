/*
 * Lists the records of one day, newest first, grouped under year headers. The constructor reads
 * the records from the database and inserts a YearHeader (type 0) whenever the year changes
 * between consecutive records. It wraps each record as a DayRecord row (type 1) and registers a
 * DayRecordChangeListener in AdapterRegistry under its write lock. convert fills a header with its
 * year, and fills a record row with its date and either an image summary or plain text.
 */
package com.valrovia.todo.Days.adapter;

import android.util.Log;
import android.view.View;

import app.day.DayRecord;
import app.listeners.ActionClickListener2;
import app.toolkit.ValueArrays;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.Days.activity.DayRecordActivity;
import com.valrovia.todo.Days.viewHolder.VH_DayRecord;
import com.valrovia.todo.R;

import dates.DateUtils;
import db.AdapterRegistry;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.litepal.LitePal;

public final class DayRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, VH_DayRecord> {
    /**
     * The array is indexed by Calendar.DAY_OF_WEEK minus 1, which puts Sunday at 0.
     */
    public final String[] weekdayNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    public final String dayUuid;
    public DayRecordChangeListener observer;

    public DayRecordAdapter(DayRecordActivity activity, String dayUuid, ArrayList<MultiItemEntity> mList) {
        super(mList);
        this.dayUuid = dayUuid;
        addItemType(0, R.layout.day_record_year);
        addItemType(1, R.layout.item_day_record);

        Table_DayRecord d_prev = null;
        // Adding 0 makes SQLite compare both columns as numbers. Sorting by date, then by update
        // time, both descending, keeps records of one year next to each other, so each year gets
        // exactly one header.
        List<Table_DayRecord> records = LitePal.where("day_uuid = ?", dayUuid).order("(date + 0) desc, (updateTime + 0) desc").find(Table_DayRecord.class);
        for (Table_DayRecord record : records) {
            //填充年份
            if (d_prev == null || d_prev.getDate().getYear() != record.getDate().getYear()) {
                addData(new YearHeader(record.getDate().getYear() + 1900));
            }
            addData(new DayRecord(activity, record));
            d_prev = record;
        }
        observer = new DayRecordChangeListener(this, activity);
        AdapterRegistry registry = AdapterRegistry.getInstance();
        ReentrantReadWriteLock lock = registry.lock;
        // The observer list is changed only while holding the registry's write lock.
        try {
            lock.writeLock().lock();
            registry.observers.add(observer);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void convert(VH_DayRecord h, MultiItemEntity t) {

        if (t.getItemType() == 0) {
            YearHeader year_ = (YearHeader) t;
            h.tv_year.setText(year_.year + "年");
        } else {
            DayRecord record = (DayRecord) t;
            Calendar c = DateUtils.toCalendar(record.date);

            // For a record row this index is at least 1, because a header or another record always
            // comes before it. indexOf finds the row by equals.
            MultiItemEntity item_prev = getData().get(getData().indexOf(t) - 1);
            // Consecutive records of the same day share one date group: the first shows the date
            // and the rest hide it.
            if (item_prev instanceof DayRecord && DateUtils.isSameDay(((DayRecord) item_prev).date, record.date)) {
                h.group_date.setVisibility(View.GONE);
            } else {
                h.group_date.setVisibility(View.VISIBLE);
            }

            h.tv_dayOfMonth.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
            // MONTH is zero-based and DAY_OF_WEEK runs from 1 for Sunday to 7, so a Wednesday in
            // March gives "3月/周三".
            h.tv_month.setText(String.format("%d月/周%s", c.get(Calendar.MONTH) + 1, weekdayNames[c.get(Calendar.DAY_OF_WEEK) - 1]));

            List<String> uris = record.imageUris;
            // A record with images shows the merged image, its text as a caption and the image
            // count. A record without images shows only its text.
            if (!ValueArrays.isEmptyCollection(uris)) {
                Log.i("DayRecordAdapter", "convert: 图文");
                h.group_imageText.setVisibility(View.VISIBLE);
                h.tv_content.setVisibility(View.GONE);

                Glide.with(getContext())
                        .load(record.mergeImgUri)
                        .into(h.iv_image);

                h.tv_describe.setText(record.content);
                h.tv_count.setText(String.format("共%d张", uris.size()));

                h.iv_image.setOnClickListener(new ActionClickListener2(1, this, record));

            } else {
                h.group_imageText.setVisibility(View.GONE);
                h.tv_content.setVisibility(View.VISIBLE);
                h.tv_content.setText(record.content);
            }
        }
    }

    //区分item种类
    public static final class YearHeader implements MultiItemEntity {

        /**
         * This holds the full calendar year, with 1900 already added.
         */
        public final int year;

        public YearHeader(int year) {
            this.year = year;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            // Headers are equal when their years are equal, which is what indexOf and contains
            // see.
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            YearHeader year_data = (YearHeader) obj;
            return year == year_data.year;
        }

        @Override
        public int hashCode() {
            return Objects.hash(year);
        }

        @Override
        public String toString() {
            return "DayRecord_Year{" +
                    "year=" + year +
                    '}';
        }
    }

    public class DayRecord_dialog_previewImg extends ImageViewerPopupView {

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_day_record_preview;
        }

        protected DayRecord_dialog_previewImg() {
            super(null);
        }
    }

}
