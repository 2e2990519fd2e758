/*
 * Runs one of four jobs for a day screen, chosen by kind. Kinds 0 and 1 block on Glide futures, so
 * they have to run off the main thread. Kind 0 builds a palette from the day's original image and
 * posts the detail screen's colouring and background tasks to uiHandler. Kind 1 renders a
 * centre-cropped, blurred copy of the edit image to a file and saves that path on the image
 * record. Kind 2 attaches the label adapter with an ItemTouchHelper, and any other kind attaches
 * the record adapter and sets up its context menu.
 */
package com.valrovia.todo.Days.activity;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import glide.BlurTransformation;
import com.valrovia.todo.R;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import com.bumptech.glide.Glide;

public final class DayActivityUiTask implements Runnable {

    public final int kind;
    public final BaseActivity host;

    public DayActivityUiTask(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.host = baseActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DayDetailActivity dayDetailActivity = (DayDetailActivity) this.host;
                int i = DayDetailActivity.ZERO_VALUE;
                dayDetailActivity.getClass();
                try {
                    // Blocking load of the original image to build a colour palette from it
                    com.bumptech.glide.RequestBuilder<Bitmap> request = Glide.with(dayDetailActivity).asBitmap().load(dayDetailActivity.dayInfo.getImageOriginUri());
                    request.getClass();
                    com.bumptech.glide.request.FutureTarget futureTarget = request.submit();
                    // The palette is stored before either task is posted, because both posted
                    // tasks read appBarHelper.
                    dayDetailActivity.appBarHelper = androidx.palette.graphics.Palette.from((Bitmap) futureTarget.get()).generate();
                    dayDetailActivity.uiHandler.post(new DayActivityTask(dayDetailActivity, 1));
                    // Both tasks go to uiHandler in this order, so the text and icon colours are
                    // applied before the background.
                    dayDetailActivity.uiHandler.post(new DayActivityInitTask(dayDetailActivity, 0));
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                DayEditActivity dayEditActivity = (DayEditActivity) this.host;
                int i2 = DayEditActivity.DEFAULT_FLAG;
                dayEditActivity.getClass();
                try {
                    // The blur is applied after a centre crop with radius 25, and the result comes
                    // back as a file rather than a bitmap.
                    com.bumptech.glide.RequestBuilder<File> request2 = (com.bumptech.glide.RequestBuilder) Glide.with(dayEditActivity).asFile().load(dayEditActivity.dayModel.getImageEditUri()).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(25.0f));
                    request2.getClass();
                    com.bumptech.glide.request.FutureTarget futureTarget2 = request2.submit();
                    File file = (File) futureTarget2.get();
                    // The new blur path is written to the image row with the image's own id. If
                    // loading fails, that row keeps its previous blur path.
                    dayEditActivity.dayModel.image.withBlurUri(file.getPath()).update(dayEditActivity.dayModel.image.getId());
                    return;
                } catch (InterruptedException | ExecutionException e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                DayLabelActivity dayLabelActivity = (DayLabelActivity) this.host;
                DayLabelActivity.DayLabelAdapter dayLabelAdapter = dayLabelActivity.labelAdapter;
                RecyclerView recyclerView = dayLabelActivity.labelList;
                dayLabelAdapter.getClass();
                // With no list view, the adapter is not attached and no touch helper is made, but
                // its empty view is still set below.
                if (recyclerView != null) {
                    recyclerView.setAdapter(dayLabelAdapter);
                    new ItemTouchHelper(dayLabelAdapter.new ItemTouchCallback()).attachToRecyclerView(recyclerView);
                }
                dayLabelActivity.labelAdapter.setEmptyView(R.layout.empty_day_label);
                return;
            default:
                DayRecordActivity dayRecordActivity = (DayRecordActivity) this.host;
                dayRecordActivity.recordList.setAdapter(dayRecordActivity.recordAdapter);
                dayRecordActivity.recordAdapter.setEmptyView(R.layout.empty_dayrecord);
                // registerForContextMenu makes the activity the menu-creation listener. The next
                // line replaces that listener, so menus are built by DayRecordContextMenuCreator.
                dayRecordActivity.registerForContextMenu(dayRecordActivity.recordList);
                dayRecordActivity.recordList.setOnCreateContextMenuListener(new DayRecordContextMenuCreator(dayRecordActivity));
                return;
        }
    }
}
