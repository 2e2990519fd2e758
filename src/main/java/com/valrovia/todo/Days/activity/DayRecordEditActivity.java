/*
 * Screen for editing one day record, looked up by the DayRecordUuid intent extra. A missing or
 * empty uuid closes it at once. onCreate uses the views bound in setupData right after
 * super.onCreate, so those must already be set by then. It fills the views from the loaded
 * DayRecord, wires the toolbar's back and menu actions, starts a background DayActivityTask and
 * registers a lifecycle observer. The nested ImageAdapter shows up to nine record images followed
 * by an add tile. It seeds itself from the images stored for the record and appends what the
 * picture selector returns.
 */
package com.valrovia.todo.Days.activity;

import com.luck.picture.lib.config.PictureMimeType;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valrovia.todo.DataBase.day.Table_DayRecord;
import com.valrovia.todo.DataBase.day.Table_DayRecord_Image;
import com.valrovia.todo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import app.listeners.ActionClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.listeners.SwitchClickListener;
import app.base.BaseActivity;
import app.day.DayRecord;
import app.toolkit.ToolbarUtil;
import com.google.android.material.color.MaterialColors;

public class DayRecordEditActivity extends BaseActivity {
    // 静态常量
    public static final int DEFAULT_ID = 0;

    // 视图控件
    public RecyclerView imageList;
    public TextInputEditText contentInput;
    public ConstraintLayout dateLayout;
    public TextView dateText;
    public Toolbar toolbar;

    // 数据模型
    public DayRecord recordData;
    public ImageAdapter imageAdapter;


    @Override
    public final boolean isDayArchive() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_day_record_edit;
    }

    @Override
    public final void setupData() {
        // 视图控件
        contentInput = findViewById(R.id.et_record_content);
        imageList = findViewById(R.id.rv_image);
        dateLayout = findViewById(R.id.cl_date);
        dateText = findViewById(R.id.tv_date);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // 加载数据
        String uuid = getIntent().getStringExtra("DayRecordUuid");
        // The return stops the rest of onCreate, which depends on recordData.
        if (TextUtils.isEmpty(uuid)) {
            finish();
            return;
        } else {
            // Reads the first row with a matching uuid and wraps it as the screen's model.
            Table_DayRecord dayRecord = LitePal.where("uuid = ?", uuid).findFirst(Table_DayRecord.class);
            recordData = new DayRecord(this, dayRecord);
        }

        // 设置工具栏
        toolbar = findViewById(R.id.toolbar);
        ToolbarUtil.applyStatusBarPadding(this, toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Tints the back icon with the theme's iconColor attribute, falling back to white.
        toolbar.getNavigationIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        toolbar.setNavigationOnClickListener(new DayClickHandler(5, this));
        toolbar.inflateMenu(R.menu.menu_day_add);
        // Item 0 is the first entry of menu_day_add; it gets the same tint as the back icon.
        toolbar.getMenu().getItem(0).getIcon().setTint(MaterialColors.getColor(this, R.attr.iconColor, Color.WHITE));
        toolbar.setOnMenuItemClickListener(new DayMenuActionListener(6, this));
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // recordData is already set when this task is started.
        new Thread(new DayActivityTask(this, 3)).start();

        // 填充数据
        contentInput.setText(recordData.content);
        // The pattern does not zero-pad month or day, so month 3 and day 5 print as 3 and 5, not
        // 03 and 05.
        dateText.setText(new SimpleDateFormat("yyyy年M月d日").format(recordData.date));
        dateLayout.setOnClickListener(new DayDialogClickListener(6, this));

        // 观察者
        DayActivityLifecycleObserver dayActivityLifecycleObserver = new DayActivityLifecycleObserver(this, 4);
        // The observer is given this activity and code 4 and is tied to its lifecycle.
        getLifecycle().addObserver(dayActivityLifecycleObserver);

    }

    // 适配器
    public final class ImageAdapter extends BaseQuickAdapter {
        /**
         * The list passed in becomes the adapter's data. The constructor then appends the record's
         * stored image uris, each as a LocalMedia marked image/jpeg. recordData must be set before
         * the adapter is built.
         */
        public ImageAdapter(ArrayList<LocalMedia> imageList) {
            super(R.layout.grid_image_item, imageList);
            // 初始化数据
            List<String> uris = Table_DayRecord_Image.getImageUris(recordData.uuid);
            for (String uri : uris) {
                LocalMedia media = new LocalMedia();
                media.setPath(uri);
                media.setMimeType("image/jpeg");
                getData().add(media);
            }
        }

        // 图片选择器回调
        public final class PictureSelectCallback implements OnResultCallbackListener<LocalMedia> {
            @Override
            public final void onResult(ArrayList<LocalMedia> result) {
                // An empty result adds nothing and leaves the add tile in place.
                if (!result.isEmpty()) {
                    for (LocalMedia item : result) {
                        System.out.println("选中：" + item.getPath());
                    }
                    // 图片达到9张时移除“增加图片”按钮
                    int newSize = result.size();
                    // The add tile sits at index getData().size(). With 7 images and 2 picked, the
                    // total is exactly 9, so position 7 is removed before the new items are
                    // appended.
                    if (getData().size() + newSize == 9) {
                        notifyItemRemoved(getData().size());
                    }
                    // addData appends the picks after the existing images.
                    addData(result);
                }
            }

            @Override
            public final void onCancel() {
                Log.i("PictureSelectorTag", "PictureSelector Cancel");
            }
        }

        /** Rows are bound as ImageViewHolder, so the holders are made as one. */
        @Override
        protected final BaseViewHolder createBaseViewHolder(View view) {
            return new ImageViewHolder(view);
        }

        @Override
        public final int getItemViewType(int position) {
            // The position just past the data is the add tile, which gets view type 0. It exists
            // only while fewer than nine items are shown.
            if (position == getData().size())
                return 0;
            return super.getItemViewType(position);
        }

        @Override
        public final int getItemCount() {
            int superItemCount = super.getItemCount();
            // Below nine, one extra row is reported for the add tile: 4 images give 5 rows, and 9
            // images give 9.
            if (superItemCount < 9) {
                return superItemCount + 1;
            } else {
                return superItemCount;
            }
        }

        /**
         * Both overrides below cast and delegate here. The add tile is bound directly, while image
         * rows go through super to convert.
         */
        public final void onBindViewHolder(ImageViewHolder holder, int position) {
            if (position == getData().size()) {
                // Both this branch and convert set both visibilities, because a recycled holder
                // may come from the other kind of row.
                holder.addButton.setVisibility(View.VISIBLE);
                holder.imageGroup.setVisibility(View.GONE);
                // A tap on the add tile goes to DayClickHandler with code 6 and this adapter.
                holder.itemView.setOnClickListener(new DayClickHandler(6, this));
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

        @Override
        public final void convert(BaseViewHolder holder, Object item1) {
            var item = (LocalMedia) item1;
            var holder1 = (ImageViewHolder) holder;
            // 按钮界面
            holder1.addButton.setVisibility(View.GONE);
            holder1.imageGroup.setVisibility(View.VISIBLE);
            // 加载图片
            String pathToLoad = null;
            // A compressed, uncut item loads its compressed path, an item that is neither loads
            // its original path, and any cut item loads its cut path.
            if (item.isCompressed() && !item.isCut()) {
                pathToLoad = item.getCompressPath();
            } else if (!item.isCompressed() && !item.isCut()) {
                pathToLoad = item.getPath();
            } else {
                pathToLoad = item.getCutPath();
            }
            Context context = getContext();
            var imageRequestManager = Glide.with(context);
            Object objToLoad = pathToLoad;
            // Only content paths of untouched items are parsed into a Uri; every other path goes
            // to Glide as a plain string.
            if (PictureMimeType.isContent(pathToLoad) && !item.isCompressed() && !item.isCut()) {
                objToLoad = Uri.parse(pathToLoad);
            }
            var imageRequestBuilder = imageRequestManager.load(objToLoad)
                    .centerCrop();
            ((RequestBuilder) imageRequestBuilder).into(holder1.imageView);
            // 删除按钮监听器
            SwitchClickListener deleteButtonListener = new SwitchClickListener(1, this, holder1);
            holder1.deleteButton.setOnClickListener(deleteButtonListener);
            // 图片点击监听器
            ActionClickListener imageViewOnClicklistener = new ActionClickListener(2, this, holder1);
            holder1.itemView.setOnClickListener(imageViewOnClicklistener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((ImageViewHolder) holder, position);
        }

        @Override
        public final void onBindViewHolder(BaseViewHolder holder, int position) {
            onBindViewHolder((ImageViewHolder) holder, position);
        }


        // 单个项目视图
        public final class ImageViewHolder extends BaseViewHolder {
            public final ShapeableImageView addButton;
            public final ShapeableImageView imageView;
            public final MaterialButton deleteButton;
            public final Group imageGroup;

            /**
             * Views are looked up by id in the grid_image_item layout.
             */
            public ImageViewHolder(View view) {
                super(view);
                addButton = view.findViewById(R.id.btn_add);
                imageView = view.findViewById(R.id.iv_image);
                deleteButton = view.findViewById(R.id.btn_del);
                imageGroup = view.findViewById(R.id.group_image);
            }
        }
    }
}
