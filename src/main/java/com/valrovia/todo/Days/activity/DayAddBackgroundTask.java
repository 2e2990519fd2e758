package com.valrovia.todo.Days.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.R;

import app.day.Day;
import app.toolkit.ValueArrays;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.litepal.LitePal;
import com.bumptech.glide.Glide;

/**
 * taskType 0 loads the label chips; any other value generates the blurred image file.
 */
public final class DayAddBackgroundTask implements Runnable{
    public final int taskType;
    public final DayAddActivity activity;

    public DayAddBackgroundTask(DayAddActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                Intent intent = activity.getIntent();
                String labeluuidWhenCall = intent.getStringExtra("LabelUuid");
                // An empty label table shows the tip and adds no chips.
                List<Table_DayLabel> labels = LitePal.findAll(Table_DayLabel.class);
                //如果没有分类就显示添加提示
                activity.emptyLabelTip.setVisibility(ValueArrays.isEmptyCollection(labels)?View.VISIBLE: View.GONE);
                for (Table_DayLabel label : labels) {
                    //加载分类项
                    Chip chip = (Chip) View.inflate(activity, R.layout.item_label, null);
                    chip.setText(label.getName());
                    chip.setTag(label.getUuid());
                    // 初始化分类item
                    activity.labelChipGroup.post(new DayLabelLoader(activity, chip, label, labeluuidWhenCall));
                }
                break;
            default:
                Day day = activity.dayData;
                try {
                    // 生成模糊后的图片文件并记录其路径
                    com.bumptech.glide.RequestBuilder<File> request = (com.bumptech.glide.RequestBuilder) Glide.with(activity)
                            .asFile().load(day.getImageSource()).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new glide.BlurTransformation(25.0F));
                    com.bumptech.glide.request.FutureTarget target = request.submit();
                    // get() blocks until the request yields the file or fails, so this branch
                    // belongs off the main thread.
                    File file = (File) target.get();
                    day.image.withBlurUri(file.getPath()).update(day.image.getId());
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
