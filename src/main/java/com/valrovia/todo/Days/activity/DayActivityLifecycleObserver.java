/*
 * Cleans up or pairs registrations for the Day screens as their lifecycle advances. The eventType
 * given at construction picks the class that owner is cast to: 0 for DayAddActivity, 1 for
 * DayArchiveActivity, 2 for DayDetailActivity, 3 for DayEditActivity and any other value for
 * DayRecordEditActivity. The pair passed in must match, or the cast throws on the first event.
 * Most branches act only on ON_DESTROY, deleting leftover image data or unregistering a listener;
 * the detail branch also registers on ON_CREATE.
 */
package com.valrovia.todo.Days.activity;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.DataBase.Table_Image;

import app.base.BaseActivity;
import db.DataObserverRegistry;
import app.toolkit.FileUtils;

public final class DayActivityLifecycleObserver implements LifecycleEventObserver {
    public final int eventType;
    public final BaseActivity owner;

    public DayActivityLifecycleObserver(BaseActivity owner,int eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (eventType){
            case 0:
                DayAddActivity addActivity = (DayAddActivity)owner;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Deletes the image record only when the day has an image with a non-empty
                    // uuid; a null image or an empty uuid leaves storage untouched.
                    if (addActivity.dayData.image != null && !TextUtils.isEmpty(addActivity.dayData.image.getUuid()))
                        Table_Image.deleteCustomImg(addActivity.dayData.image.getUuid());
                }
                break;
            case 1:
                DayArchiveActivity archiveActivity = (DayArchiveActivity)owner;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The adapter may not exist yet when the activity is destroyed, so a null
                    // adapter skips unregistering.
                    if (archiveActivity.archiveAdapter != null){
                        DataObserverRegistry.getInstance().unregister(archiveActivity.archiveAdapter.listener);
                    }
                }
                break;
            case 2:
                DayDetailActivity detailActivity = (DayDetailActivity)owner;
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Registering on ON_CREATE and unregistering on ON_DESTROY keeps pageHelper in
                    // the registry for exactly the activity's lifetime.
                    DataObserverRegistry.getInstance().register(detailActivity.pageHelper);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    DataObserverRegistry.getInstance().unregister(detailActivity.pageHelper);
                }
                break;
            case 3:
                DayEditActivity editActivity = (DayEditActivity)owner;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Deletes the image only when isEditable is false and the image's origin is 2,
                    // the same condition DayEditImageCallback checks before a new cover replaces
                    // the old one.
                    if (!editActivity.isEditable && editActivity.dayModel.image != null && editActivity.dayModel.image.getOrigin() == 2)
                        Table_Image.deleteCustomImg(editActivity.dayModel.image.getUuid());
                }
                break;
            default:
                DayRecordEditActivity recordEditActivity = (DayRecordEditActivity)owner;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // On destroy, deletes the cropped file of each media entry that was cut.
                    for (Object item : recordEditActivity.imageAdapter.getData()) {
                        com.luck.picture.lib.entity.LocalMedia media = (com.luck.picture.lib.entity.LocalMedia) item;
                        // Entries that were not cut keep their files.
                        if (media.isCut()) FileUtils.deleteFile(media.getCutPath());
                    }
                }
        }
    }
}
