/*
 * Collects a new record for one day: text content, a date that starts at DateUtils.getCalendar()
 * and can be changed from the date row, and up to nine images. The day's uuid comes in the
 * "DayUuid" extra. The toolbar save menu, the date row and a DayLifecycleObserver kept in
 * resultCallback all receive `this` and share its fields. ImageAdapter shows the chosen LocalMedia
 * items in a grid followed by an add tile while fewer than nine are present, and its
 * ResultCallback appends newly picked media.
 */
package com.valrovia.todo.Days.activity;

import com.luck.picture.lib.config.PictureMimeType;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.base.BaseActivity;
import app.callbacks.ListCallback;
import com.luck.picture.lib.entity.LocalMedia;
import app.toolkit.ToolbarUtil;
import dates.DateUtils;
import com.google.android.material.color.MaterialColors;

public class DayRecordAddActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public Toolbar toolbar;                                 // 工具栏
    public TextInputEditText contentInput;                  // 内容输入框
    public ConstraintLayout dateLayout;                     // 日期部分
    public RecyclerView imageList;                          // 图片列表
    public TextView dateText;                               // 日期文本
    public String dayUuid;                                  // 日子uuid
    public ImageAdapter imageAdapter;                       // 图片适配器
    /**
     * Holds the chosen date; it is set when the screen opens and shown through dateText.
     */
    public Calendar calendar;                               // 记录的日期
    public DayLifecycleObserver resultCallback;             // 回调生命周期观察者

    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取日子uuid
        Intent intent = getIntent();
        // May be null if the extra is absent; nothing in this class checks it.
        dayUuid = intent.getStringExtra("DayUuid");

        // 创建Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        this.toolbar = toolbar;
        // 设置返回按钮图标
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        // 设置返回按钮点击事件
        toolbar.setNavigationOnClickListener(new DayClickHandler(4, this));
        // 添加菜单
        toolbar.inflateMenu(R.menu.menu_day_add);
        // 设置保存按钮颜色
        toolbar.getMenu().getItem(0).getIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        // 设置Toolbar的菜单点击事件
        toolbar.setOnMenuItemClickListener(new DayMenuActionListener(5, this));
        // 设置Toolbar背景透明
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // 加载图片列表
        Thread thread = new Thread(new DayActivityTask(this, 2));
        // The image list setup runs on a new thread, so onCreate goes on without waiting for it.
        thread.start();

        // 初始化日期
        dateText.setText(new SimpleDateFormat("yyyy年M月d日").format((calendar = DateUtils.getCalendar()).getTime()));
        // 日历选择对话框
        dateLayout.setOnClickListener(new DayActionClickListener(5, this));

        // 创建生命周期观察者
        resultCallback = new DayLifecycleObserver(3, this);
        // 添加生命周期观察者
        getLifecycle().addObserver(resultCallback);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_day_record_add;
    }

    @Override
    public final void setupData() {
        contentInput = findViewById(R.id.et_record_content);
        imageList = findViewById(R.id.rv_image);
        dateLayout = findViewById(R.id.cl_date);
        dateText = findViewById(R.id.tv_date);
    }

    /**
     * 图片列表适配器
     */
    public static final class ImageAdapter extends BaseQuickAdapter {
        public ImageAdapter(ArrayList<LocalMedia> data) {
            super(R.layout.grid_image_item, data);
            // Item clicks go to DayAddEventHandler. The delete button inside each cell is
            // registered as a child click view, so its taps reach DayActivityActionListener
            // separately.
            setOnItemClickListener(new DayAddEventHandler(this));
            addChildClickViewIds(R.id.btn_del);
            setOnItemChildClickListener(new DayActivityActionListener(2, this));
        }

        /** Rows are bound as ImageViewHolder, so the holders are made as one. */
        @Override
        protected final BaseViewHolder createBaseViewHolder(View view) {
            return new ImageViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            int itemCount = super.getItemCount();
            // One extra row is kept for the add tile while fewer than nine images exist: 0 images
            // give 1 row, 4 give 5, and 9 give exactly 9 with no tile.
            return (itemCount < 9) ? (itemCount + 1) : itemCount;
        }

        @Override
        public final int getItemViewType(int position) {
            // Index data.size() exists only when the add tile row was counted, and that row gets
            // view type 0.
            if (position == getData().size()) {
                return 0;
            }
            return super.getItemViewType(position);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object item) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            LocalMedia mediaItem = (LocalMedia) item;
            // Holders are reused between the add tile and image cells, so both visibilities are
            // reset for every image bound.
            imageHolder.addIcon.setVisibility(View.GONE);
            imageHolder.imageGroup.setVisibility((View.VISIBLE));

            String path;
            // A cut image always uses its cut path. Otherwise a compressed image uses its
            // compressed path and an untouched one its original path.
            if (mediaItem.isCompressed() && !mediaItem.isCut()) {
                path = mediaItem.getCompressPath();
            } else if (!mediaItem.isCompressed() && !mediaItem.isCut()) {
                path = mediaItem.getPath();
            } else {
                path = mediaItem.getCutPath();
            }
            Context context = getContext();
            // Only an unprocessed original path is passed as a Uri, and only when it is a content:// address
            // it. Processed paths load as plain strings.
            Glide.with(context)
                    .load(PictureMimeType.isContent(path)
                            && !mediaItem.isCompressed()
                            && !mediaItem.isCut()
                            ? Uri.parse(path)
                            : path)
                    .centerCrop()
                    .into(imageHolder.imageView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // The add tile has no backing item, so it is drawn here and never passed to super or
            // convert.
            if (position == getData().size()) {
                imageHolder.addIcon.setVisibility(View.VISIBLE);
                imageHolder.imageGroup.setVisibility(View.GONE);
            } else {
                super.onBindViewHolder(imageHolder, position);
            }
        }

        @Override
        public final void onBindViewHolder(BaseViewHolder holder, int position) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // Same handling for the BaseViewHolder overload, so the add tile is drawn whichever
            // overload the adapter calls.
            if (position == getData().size()) {
                imageHolder.addIcon.setVisibility(View.VISIBLE);
                imageHolder.imageGroup.setVisibility(View.GONE);
            } else {
                super.onBindViewHolder(imageHolder, position);
            }
        }

        /**
         * item视图持有者
         */
        public final class ImageViewHolder extends BaseViewHolder {
            /**
             * addIcon and imageGroup are toggled as a pair, so only one of them is visible in any
             * bound cell.
             */
            public final ShapeableImageView addIcon;        // 添加图标
            public final ShapeableImageView imageView;      // 图片视图
            public final Group imageGroup;                  // 图片组

            public ImageViewHolder(View view) {
                super(view);
                addIcon = view.findViewById(R.id.btn_add);
                imageView = view.findViewById(R.id.iv_image);
                MaterialButton btn_Del = view.findViewById(R.id.btn_del);
                imageGroup = view.findViewById(R.id.group_image);
            }
        }

        /**
         * 结果回调对象
         */
        public final class ResultCallback implements ListCallback<LocalMedia> {
            @Override
            public final void onLoaded(ArrayList<LocalMedia> items) {
                // An empty pick changes nothing.
                if (!items.isEmpty()) {
                    for (LocalMedia m : items) {
                        Log.i("PictureSelectorTag", "onResult: 选中" + m.getPath());
                        Log.i("PictureSelectorTag", "onResult: 类型" + m.getMimeType());
                    }
                    // When the new total is exactly nine, the add tile at the old end is removed
                    // first, because getItemCount stops counting it. For example, 6 images plus 3
                    // picked removes row 6, then the three are appended for 9 rows.
                    if (items.size() + getData().size() == 9) {
                        notifyItemRemoved(getData().size());
                    }
                    addData(items);
                }
            }

            @Override
            public final void onCancel() {
                // Cancelling only logs; the list is left as it was.
                Log.i("PictureSelectorTag", "PictureSelector Cancel");
            }
        }
    }
}
