/*
 * Mirrors label add, update, delete and refresh events into the fragment's labelList, the sub
 * items of commonLabelItem with their count badge, and the slider. The slider shows sub items only
 * while commonLabelItem is expanded. So each change inserts, removes or moves rows right after the
 * parent's slider position, or, when collapsed, just redraws the parent for its badge. Add and
 * update reload the label row from LitePal by uuid and stop when none is found. Delete removes the
 * label's list fragment on ON_RESUME, and refresh reorders a sub item to follow the label
 * getVisibleLabelBeforeSeq returns.
 */
package com.valrovia.todo.Days.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.R;

import app.day.DayLabel;
import app.day.listener.DayLabelListener;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.holder.StringHolder;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;
import com.mikepenz.materialdrawer.model.interfaces.IconableKt;
import com.mikepenz.materialdrawer.model.interfaces.BadgeableKt;
import com.mikepenz.materialdrawer.util.MaterialDrawerSliderViewExtensionsKt;

/**
 * Keeps labelList, the drawer sub items under commonLabelItem and sliderView in step with label
 * changes. Drawer items are matched through a new PrimaryDrawerItem carrying only the identifier,
 * which is createTime parsed as a long. createTime must therefore be numeric.
 */
public final class Day_Main_Fragment$1 extends DayLabelListener {
    /**
     * Source of every list, view and manager these callbacks touch.
     */
    public final DayMainFragment fragment;

    public Day_Main_Fragment$1(DayMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdd(DayLabel dayLabel) {
        Table_DayLabel labelDO = LitePal
                .where("uuid = ?",dayLabel.getUuid())
                .findFirst(Table_DayLabel.class);
        if (labelDO == null)
            return;

        // labelList takes a DayLabel built from the stored row, not the event object.
        fragment.labelList.add(new DayLabel(labelDO));

        PrimaryDrawerItem item = new PrimaryDrawerItem();
        item.setName(new StringHolder(labelDO.getName()));
        // Level 2 marks it as a sub item under commonLabelItem.
        item.setLevel(2);
        IconableKt.setIconRes(item, R.drawable.ic_label);
        item.setTag(labelDO.getUuid());
        item.setSelectable(true);
        // Identifier used by every later lookup, removal and reselection of this item.
        item.setIdentifier(Long.parseLong(labelDO.getCreateTime()));

        fragment.commonLabelItem.getSubItems().add(item);
        // The badge shows the sub item count.
        BadgeableKt.setBadgeText(fragment.commonLabelItem, String.valueOf(fragment.commonLabelItem.getSubItems().size()));
        //视图更新
        if (fragment.commonLabelItem.isExpanded()) {
            // Sub item k sits at parent position + k + 1, so the appended last one lands at parent
            // + size. With the parent at 3 and 4 sub items, it goes in at 7.
            MaterialDrawerSliderViewExtensionsKt.addItemAtPosition(fragment.sliderView,
                    MaterialDrawerSliderViewExtensionsKt.getPosition(fragment.sliderView,fragment.commonLabelItem) + fragment.commonLabelItem.getSubItems().size(),
                    item);
            // Redraws the parent so its badge shows the new count.
            fragment.sliderView.getAdapter().notifyAdapterItemChanged(MaterialDrawerSliderViewExtensionsKt.getPosition(fragment.sliderView,fragment.commonLabelItem));
        }
        else
            MaterialDrawerSliderViewExtensionsKt.updateItem(fragment.sliderView,fragment.commonLabelItem);

    }

    @Override
    public void onUpdate(DayLabel dayLabel) {
        Table_DayLabel labelDO = LitePal
                .where("uuid = ?",dayLabel.getUuid())
                .findFirst(Table_DayLabel.class);
        if (labelDO == null)
            return;

        // Saved first so the same selection can be restored after the sub items are rebuilt.
        long currentCheckedIdentifier = fragment.sliderView.getSelectedItemIdentifier();

        //当前导航更新
        if (currentCheckedIdentifier == Long.parseLong(labelDO.getCreateTime()))
            fragment.toolbar.setTitle(labelDO.getName());
        DayLabel label = new DayLabel(labelDO);

        // Replaces the stale entry found through DayLabel.equals.
        fragment.labelList.set(fragment.labelList.indexOf(label),label);

        //更新导航栏drawerItem
        List drawerItems = fragment.commonLabelItem.getSubItems();

        // A hidden label leaves the drawer, matched by identifier, and the badge count drops.
        if (label.hide)
        {
            PrimaryDrawerItem hiddenItem = new PrimaryDrawerItem();
            hiddenItem.setIdentifier(Long.parseLong(label.getCreateTime()));
            drawerItems.remove(hiddenItem);
            BadgeableKt.setBadgeText(fragment.commonLabelItem, String.valueOf(drawerItems.size()));
            if (fragment.commonLabelItem.isExpanded())
            {
                // Only an expanded group has the row in the slider to remove; then the parent is
                // redrawn for its badge.
                MaterialDrawerSliderViewExtensionsKt.removeItems(fragment.sliderView,Long.parseLong(label.getCreateTime()));
                fragment.sliderView.getAdapter().notifyAdapterItemChanged(MaterialDrawerSliderViewExtensionsKt.getPosition(fragment.sliderView,fragment.commonLabelItem));
            }
            else {
                MaterialDrawerSliderViewExtensionsKt.updateItem(fragment.sliderView,fragment.commonLabelItem);
            }

        }
        else {
            //无删除
            PrimaryDrawerItem newItem = new PrimaryDrawerItem();
            newItem.setName(new StringHolder(label.getName()));
            newItem.setLevel(2);
            IconableKt.setIconRes(newItem, R.drawable.ic_label);
            newItem.setTag(label.getUuid());
            newItem.setSelectable(true);
            newItem.setIdentifier(Long.parseLong(label.getCreateTime()));
            int index = drawerItems.indexOf(newItem);
            if (index >= 0)//存在导航
            {
                //更新导航
                drawerItems.set(index,newItem);
                if (fragment.commonLabelItem.isExpanded())
                    MaterialDrawerSliderViewExtensionsKt.updateItem(fragment.sliderView,newItem);
            }
            else {//更新 删除后恢复的导航
                // A label shown again goes back right after the label getVisibleLabelBeforeSeq
                // returns, keeping drawer order.
                Table_DayLabel preLabel = Table_DayLabel.getVisibleLabelBeforeSeq(label.getSeq());
                PrimaryDrawerItem tempItem = new PrimaryDrawerItem();
                // With no such label, the -1 identifier is looked up instead; when nothing
                // matches, indexOf gives -1 and the item is inserted at 0. Example: a previous
                // label at sub index 2 puts the item at 3.
                tempItem.setIdentifier(Long.parseLong(preLabel == null ? "-1" : preLabel.getCreateTime()));
                index = drawerItems.indexOf(tempItem) + 1;
                drawerItems.add(index,newItem);

                BadgeableKt.setBadgeText(fragment.commonLabelItem, String.valueOf(fragment.commonLabelItem.getSubItems().size()));
                if (fragment.commonLabelItem.isExpanded()) {
                    // The sub index is converted to a slider position as parent + index + 1.
                    MaterialDrawerSliderViewExtensionsKt.addItemAtPosition(fragment.sliderView,
                            MaterialDrawerSliderViewExtensionsKt.getPosition(fragment.sliderView,fragment.commonLabelItem) + index + 1,
                            newItem);
                    fragment.sliderView.getAdapter().notifyAdapterItemChanged(MaterialDrawerSliderViewExtensionsKt.getPosition(fragment.sliderView,fragment.commonLabelItem));
                }
                else {
                    MaterialDrawerSliderViewExtensionsKt.updateItem(fragment.sliderView,fragment.commonLabelItem);
                }
            }
            //恢复导航栏状态
            fragment.sliderView.setSelection(currentCheckedIdentifier,false);
        }
    }

    @Override
    public void onDelete(DayLabel dayLabel) {
        //当前导航状态恢复
        Fragment labelFragment = fragment.fragmentManager
                .findFragmentByTag(DaysListFragment.class.getName() + "_label_" + dayLabel.getUuid());
        if (labelFragment != null)
        {
            // The fragment swap waits for ON_RESUME. An observer added while the fragment is
            // already resumed gets that event at once; otherwise it waits until the fragment next
            // resumes.
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source_, Lifecycle.Event event_) {
                    if (event_ != Lifecycle.Event.ON_RESUME)
                        return;

                    // If the removed label's list was on screen, the fragment tagged _dayType_0 is
                    // shown in its place and the title changes.
                    if (!labelFragment.isHidden())
                    {
                        //切换到日子
                        androidx.fragment.app.FragmentTransaction transaction = fragment.fragmentManager.beginTransaction();
                        transaction.remove(labelFragment);
                        transaction.show(fragment.fragmentManager
                                .findFragmentByTag(DaysListFragment.class.getName().concat("_dayType_0")));
                        transaction.commit();

                        fragment.toolbar.setTitle("日子");
                    }
                    else{
                        // A hidden label fragment is only removed.
                        androidx.fragment.app.FragmentTransaction transaction = fragment.fragmentManager.beginTransaction();
                        transaction.remove(labelFragment);
                        transaction.commit();
                    }

                    // Removing itself keeps the swap to a single run.
                    fragment.getLifecycle().removeObserver(this);
                }
            });
        }

        // labelList drops the label through DayLabel.equals.
        this.fragment.labelList.remove(dayLabel);

        // The drawer is updated right away, while the fragment removal may still be waiting for
        // ON_RESUME.
        List drawerItems = this.fragment.commonLabelItem.getSubItems();
        PrimaryDrawerItem item = new PrimaryDrawerItem();
        item.setIdentifier(Long.parseLong(dayLabel.getCreateTime()));
        drawerItems.remove(item);

        BadgeableKt.setBadgeText(this.fragment.commonLabelItem, String.valueOf(this.fragment.commonLabelItem.getSubItems().size()));
        if (this.fragment.commonLabelItem.isExpanded())
        {
            // When expanded, the row is removed from the slider by identifier, then the parent is
            // redrawn for its badge.
            MaterialDrawerSliderViewExtensionsKt.removeItems(this.fragment.sliderView,Long.parseLong(dayLabel.getCreateTime()));
            this.fragment.sliderView.getAdapter().notifyAdapterItemChanged(MaterialDrawerSliderViewExtensionsKt.getPosition(this.fragment.sliderView,this.fragment.commonLabelItem));
        }
        else {
            MaterialDrawerSliderViewExtensionsKt.updateItem(this.fragment.sliderView,this.fragment.commonLabelItem);
        }
    }

    @Override
    public void onRefresh(DayLabel dayLabel) {
        // Slider position of commonLabelItem; sub item k sits at beCornered + k + 1.
        int beCornered = MaterialDrawerSliderViewExtensionsKt.getPosition(this.fragment.sliderView,this.fragment.commonLabelItem);
        List data = this.fragment.commonLabelItem.getSubItems();
        PrimaryDrawerItem item = new PrimaryDrawerItem();
        item.setIdentifier(Long.parseLong(dayLabel.getCreateTime()));
        int fromIndex = data.indexOf(item);
        if (fromIndex < 0) {//不在抽屉中的标签无需移动
            return;
        }

        // The target slot is right after the label getVisibleLabelBeforeSeq returns, or the front
        // when there is none, which gives toIndex -1.
        Table_DayLabel preLabel = Table_DayLabel.getVisibleLabelBeforeSeq(dayLabel.getSeq());
        int toIndex;
        if (preLabel == null) {
            toIndex = -1;
        } else {
            PrimaryDrawerItem tempItem = new PrimaryDrawerItem();
            tempItem.setIdentifier(Long.parseLong(preLabel.getCreateTime()));
            toIndex = this.fragment.commonLabelItem.getSubItems().indexOf(tempItem);
        }

        // After ++toIndex, it is the slot after that label. Moving down, the slot shifts up one as
        // the item leaves, so swaps walk it to toIndex - 1. Example: from 1 with the previous
        // label at 3, toIndex becomes 4 and swaps at 1 and 2 leave it at 3; the slider moves
        // beCornered + 2 to beCornered + 4.
        if (fromIndex < ++toIndex){//向尾移动 再向前移动一个位置
            for (int i = fromIndex;i<toIndex - 1;i++)
                Collections.swap(this.fragment.commonLabelItem.getSubItems(),i,i + 1);
            // The slider holds the rows only while the group is expanded.
            if (this.fragment.commonLabelItem.isExpanded())
                this.fragment.sliderView.getItemAdapter().move(beCornered + fromIndex + 1,beCornered + --toIndex + 1);
        }
        else {
            // Moving up, swaps walk it down to toIndex. Example: from 4 with the previous label at
            // 0, toIndex is 1 and swaps at 4, 3 and 2 leave it at 1. When fromIndex equals
            // toIndex, no swap runs.
            for (int i = fromIndex;i>toIndex;i--)
                Collections.swap(this.fragment.commonLabelItem.getSubItems(),i,i - 1);
            if (this.fragment.commonLabelItem.isExpanded())
                this.fragment.sliderView.getItemAdapter().move(beCornered + fromIndex + 1,beCornered + toIndex + 1);
        }
    }
}
