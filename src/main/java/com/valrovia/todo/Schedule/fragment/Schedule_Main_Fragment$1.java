/*
 * Keeps the drawer's label group in step with label changes reported through CategoryListener
 * callbacks. Each callback edits labelGroup's sub item list and resets the group's badge to the
 * child count. When the group is expanded, its children also sit in the adapter right after the
 * group row, so they are added, removed or moved there as well. When it is collapsed, only the
 * group row is redrawn. Drawer items carry the label's createTime, parsed as a long, as their
 * identifier, so a new item holding only that identifier is used as a search key.
 */
package com.valrovia.todo.Schedule.fragment;

import com.valrovia.todo.DataBase.schedule.Table_ScheduleLabel;
import com.valrovia.todo.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import schedule.ScheduleLabel;
import listener.CategoryListener;
import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IconableKt;
import com.mikepenz.materialdrawer.model.interfaces.BadgeableKt;
import com.mikepenz.materialdrawer.util.MaterialDrawerSliderViewExtensionsKt;

/**
 * 将标签的添加、修改、删除和移动同步到抽屉菜单
 */
public final class Schedule_Main_Fragment$1 extends CategoryListener {
    public final ScheduleMainFragment mainFragment;

    public Schedule_Main_Fragment$1(ScheduleMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onAdd(ScheduleLabel item) {
        // The label is loaded again by uuid, and nothing happens if it is not found. The drawer
        // therefore shows the stored values, not the ones in the passed object.
        ScheduleLabel label = ScheduleLabel.findByUuid(item.uuid);
        if (label != null) {
            //添加一个标签
            PrimaryDrawerItem drawerLabelItem = new PrimaryDrawerItem();
            drawerLabelItem.setName(new StringHolder(label.name));
            drawerLabelItem.setLevel(2);
            IconableKt.setIconRes(drawerLabelItem, R.drawable.ic_label);
            drawerLabelItem.setTag(label.uuid);
            drawerLabelItem.setIconTinted(true);
            // The identifier comes from createTime so that later callbacks can find this item with
            // a bare key item. A createTime that is not a number makes parseLong throw
            // NumberFormatException.
            drawerLabelItem.setIdentifier(Long.parseLong(label.createTime));
            mainFragment.labelGroup.getSubItems().add(drawerLabelItem);
            BadgeableKt.setBadgeText(mainFragment.labelGroup, String.valueOf(mainFragment.labelGroup.getSubItems().size()));//设置角标

            if (mainFragment.labelGroup.isExpanded()) {//如果是展开状态, 使用增加item方式
                ModelAdapter<IDrawerItem<?>, IDrawerItem<?>> itemAdapter = mainFragment.sliderView.getItemAdapter();
                // The sub item list already includes the new item, so the group position plus the
                // list size is the slot right after the last existing child. For example, a group
                // at 5 with three labels gives size 4 and an insert at 9, after the children at 6
                // to 8.
                int position = MaterialDrawerSliderViewExtensionsKt.getPosition(mainFragment.sliderView, mainFragment.labelGroup) + mainFragment.labelGroup.getSubItems().size();
                IDrawerItem<?>[] items = {drawerLabelItem};
                itemAdapter.addInternal(position, itemAdapter.intercept(java.util.Arrays.asList(Arrays.copyOf(items, 1))));
                // The group row is redrawn so that its new badge count shows.
                mainFragment.sliderView.getAdapter().notifyAdapterItemChanged(MaterialDrawerSliderViewExtensionsKt.getPosition(mainFragment.sliderView, mainFragment.labelGroup));
            } else {
                // The children are not in the adapter while the group is collapsed, so redrawing
                // the group row is enough to show the new badge.
                MaterialDrawerSliderViewExtensionsKt.updateItem(mainFragment.sliderView, mainFragment.labelGroup);
            }
        }
    }

    @Override
    public final void onUpdate(ScheduleLabel item) {
        ScheduleLabel label = ScheduleLabel.findByUuid(item.uuid);
        if (label != null) {
            // The selection is read before any list edits, so the visible-label path can restore
            // it at the end.
            long selectionIdentifier = mainFragment.sliderView.getSelectedItemIdentifier();

            if (selectionIdentifier == Long.parseLong(label.createTime)) {
                mainFragment.toolbar.setTitle(label.name);
            }

            List sortableItemList = mainFragment.labelGroup.getSubItems();//获取原有的item集合
            if (label.hide) {//找出引用对象, 并删除同标识对象
                PrimaryDrawerItem drawerLabelItem = new PrimaryDrawerItem();
                drawerLabelItem.setIdentifier(Long.parseLong(label.createTime));
                // remove matches by identifier through item equality, so the bare key item removes
                // the item being shown. If the label is already absent, nothing is removed.
                sortableItemList.remove(drawerLabelItem);
                //更新角标
                BadgeableKt.setBadgeText(mainFragment.labelGroup, String.valueOf(sortableItemList.size()));
                if (mainFragment.labelGroup.isExpanded()) {
                    // While the group is expanded, its children live in the adapter too, so the
                    // child is also dropped from the slider by its identifier.
                    MaterialDrawerSliderViewExtensionsKt.removeItems(mainFragment.sliderView, Long.parseLong(label.createTime));
                    mainFragment.sliderView.getAdapter().notifyAdapterItemChanged(MaterialDrawerSliderViewExtensionsKt.getPosition(mainFragment.sliderView, mainFragment.labelGroup));
                } else {
                    MaterialDrawerSliderViewExtensionsKt.updateItem(mainFragment.sliderView, mainFragment.labelGroup);
                }
            } else {
                PrimaryDrawerItem newDrawerLabelItem = new PrimaryDrawerItem();
                newDrawerLabelItem.setName(new StringHolder(label.name));
                newDrawerLabelItem.setLevel(2);
                IconableKt.setIconRes(newDrawerLabelItem, R.drawable.ic_label);
                newDrawerLabelItem.setTag(label.uuid);
                newDrawerLabelItem.setIconTinted(true);
                newDrawerLabelItem.setIdentifier(Long.parseLong(label.createTime));
                // indexOf shows whether the label is already in the drawer. A hit means its name
                // or icon changed. A miss means a label that was hidden has become visible.
                int oldDrawerLabelItemIndex = sortableItemList.indexOf(newDrawerLabelItem);
                if (oldDrawerLabelItemIndex >= 0) {//同标识替换一个非同引用标签
                    sortableItemList.set(oldDrawerLabelItemIndex, newDrawerLabelItem);
                    if (mainFragment.labelGroup.isExpanded()) {
                        // The slider only needs the replacement drawn when the group is expanded.
                        // The badge stays the same because the count does not change.
                        MaterialDrawerSliderViewExtensionsKt.updateItem(mainFragment.sliderView, newDrawerLabelItem);
                    }
                } else {//找出前一个可见标签的位置, 并在后面插入
                    System.out.println("前一个" + Table_ScheduleLabel.getVisibleLabelBeforeSeq(label.sequence));
                    // The nearest visible label whose sequence comes before this label's sequence
                    // decides where the item goes.
                    Table_ScheduleLabel preVisibleLabel = Table_ScheduleLabel.getVisibleLabelBeforeSeq(label.sequence);
                    int lastLabelIndex;
                    if (preVisibleLabel == null) {
                        // With no earlier visible label the index is -1, so the item goes first.
                        // An earlier label that is missing from the list also gets -1 from indexOf
                        // and has the same effect.
                        lastLabelIndex = -1;
                    } else {
                        PrimaryDrawerItem lastLabel = new PrimaryDrawerItem();
                        lastLabel.setIdentifier(Long.parseLong(preVisibleLabel.getCreateTime())); //此标签应该排在lastLabel后面一位
                        lastLabelIndex = sortableItemList.indexOf(lastLabel);//找出lastLabel位置
                    }
                    sortableItemList.add(lastLabelIndex + 1, newDrawerLabelItem);//在此位置后插入新的label
                    //更新角标
                    BadgeableKt.setBadgeText(mainFragment.labelGroup, String.valueOf(mainFragment.labelGroup.getSubItems().size()));
                    if (mainFragment.labelGroup.isExpanded()) {//如果是展开状态, 使用增加item方式
                        // The slot is the group position, plus the new child index lastLabelIndex
                        // + 1, plus one for the group row. For example, a group at 5 and a
                        // previous label at index 1 give 5 + 1 + 1 + 1 = 8.
                        MaterialDrawerSliderViewExtensionsKt.addItemAtPosition(mainFragment.sliderView,MaterialDrawerSliderViewExtensionsKt.getPosition(mainFragment.sliderView, mainFragment.labelGroup) + lastLabelIndex + 1 + 1, newDrawerLabelItem);
                        mainFragment.sliderView.getAdapter().notifyAdapterItemChanged(MaterialDrawerSliderViewExtensionsKt.getPosition(mainFragment.sliderView, mainFragment.labelGroup));
                    } else {
                        MaterialDrawerSliderViewExtensionsKt.updateItem(mainFragment.sliderView, mainFragment.labelGroup);
                    }
                }
                // The selection saved at the start is applied again with false, so the click
                // listener does not fire and the shown fragment stays as it is.
                mainFragment.sliderView.setSelection(selectionIdentifier, false);
            }
        }
    }

    @Override
    public final void onDelete(ScheduleLabel item) {
        // 使用 FragmentManager 找到对应的 Fragment
        androidx.fragment.app.Fragment fragment = mainFragment.fragmentManager.findFragmentByTag(ScheduleDisplayFragment.buildPrefKey(1, item.uuid));
        // 如果找到了标签页面, 使用生命周期观察器确保在页面恢复后再进行移除
        if (fragment != null) {
            // The fragment transaction waits for ON_RESUME. If the main fragment is already
            // resumed, addObserver replays events up to the current state, so the removal runs at
            // once.
            mainFragment.getLifecycle().addObserver(new androidx.lifecycle.LifecycleEventObserver() {
                @Override
                public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                        // 移除对应的 Fragment
                        if (!fragment.isHidden()) {
                            androidx.fragment.app.FragmentTransaction transaction = mainFragment.fragmentManager.beginTransaction();
                            transaction.remove(fragment);
                            transaction.show(mainFragment.fragmentManager.findFragmentByTag(ScheduleDisplayFragment.buildPrefKey(0, "1")));
                            transaction.commit();
                            mainFragment.currentFragment = mainFragment.fragmentManager.findFragmentByTag(ScheduleDisplayFragment.buildPrefKey(0, "1"));

                            mainFragment.toolbar.setTitle("全部");
                        } else {
                            androidx.fragment.app.FragmentTransaction transaction = mainFragment.fragmentManager.beginTransaction();
                            transaction.remove(fragment);
                            transaction.commit();
                        }

                        // 完成移除操作后，移除生命周期观察器
                        mainFragment.getLifecycle().removeObserver(this);
                    }
                }
            });
        }

        List sortableItemList = mainFragment.labelGroup.getSubItems();//获取原有的item集合
        PrimaryDrawerItem oldDrawerLabelItem = new PrimaryDrawerItem();
        // Unlike the other callbacks, this one does not look the label up again. The key comes
        // straight from the passed item's createTime.
        oldDrawerLabelItem.setIdentifier(Long.parseLong(item.createTime));
        sortableItemList.remove(oldDrawerLabelItem);//删除旧的item
        //更新角标
        BadgeableKt.setBadgeText(mainFragment.labelGroup, String.valueOf(mainFragment.labelGroup.getSubItems().size()));
        if (mainFragment.labelGroup.isExpanded()) {
            MaterialDrawerSliderViewExtensionsKt.removeItems(mainFragment.sliderView, Long.parseLong(item.createTime));
            mainFragment.sliderView.getAdapter().notifyAdapterItemChanged(MaterialDrawerSliderViewExtensionsKt.getPosition(mainFragment.sliderView, mainFragment.labelGroup));
        } else {
            MaterialDrawerSliderViewExtensionsKt.updateItem(mainFragment.sliderView, mainFragment.labelGroup);
        }
    }

    @Override
    public final void onMove(ScheduleLabel item, int oldPosition) {
        // offset is the adapter position of the group row, so the child at index i sits at offset
        // + i + 1.
        int offset = MaterialDrawerSliderViewExtensionsKt.getPosition(mainFragment.sliderView, mainFragment.labelGroup);
        List sortableItemList = mainFragment.labelGroup.getSubItems();

        PrimaryDrawerItem oldDrawerLabelItem;
        oldDrawerLabelItem = new PrimaryDrawerItem();
        oldDrawerLabelItem.setIdentifier(Long.parseLong(item.createTime));
        int oldDrawerLabelItemIndex = sortableItemList.indexOf(oldDrawerLabelItem);
        if (oldDrawerLabelItemIndex < 0) {//不在抽屉中的标签无需移动
            return;
        }

        // The target is right after the nearest visible label whose sequence comes before the
        // item's sequence. If there is no such label, the index is -1 and the item goes to the
        // front.
        Table_ScheduleLabel preVisibleDataItem = Table_ScheduleLabel.getVisibleLabelBeforeSeq(item.sequence);
        PrimaryDrawerItem preDataLabel;
        int preDataLabelItemIndex;
        if (preVisibleDataItem == null) {
            preDataLabelItemIndex = -1;
        } else {
            preDataLabel = new PrimaryDrawerItem();
            preDataLabel.setIdentifier(Long.parseLong(preVisibleDataItem.getCreateTime()));
            preDataLabelItemIndex = mainFragment.labelGroup.getSubItems().indexOf(preDataLabel);
        }
        // When old is at most pre, the item moves down. Adjacent swaps carry it to index pre
        // because the labels it passes each shift up by one. For example, old 1 and pre 3 swap at
        // 1 and at 2, which leaves the item at 3, after the previous label, now at 2.
        if (oldDrawerLabelItemIndex < preDataLabelItemIndex + 1) {//越小向下移
            for (int i = oldDrawerLabelItemIndex; i < preDataLabelItemIndex; i++) {
                Collections.swap(mainFragment.labelGroup.getSubItems(), i, i + 1);
            }
            if (mainFragment.labelGroup.isExpanded()) {
                mainFragment.sliderView.getItemAdapter().move(offset + oldDrawerLabelItemIndex + 1, offset + preDataLabelItemIndex + 1);
            }
        } else {//越大向上移
            // When moving up, the swaps stop at pre + 1, right after the previous label. For
            // example, old 4 and pre 1 swap at 4 and at 3, which leaves the item at 2. If old
            // already equals pre + 1, no swap runs and the adapter move keeps the same slot.
            for (int i = oldDrawerLabelItemIndex; i > preDataLabelItemIndex + 1; i--) {
                Collections.swap(mainFragment.labelGroup.getSubItems(), i, i - 1);
            }
            if (mainFragment.labelGroup.isExpanded()) {
                // The target child index here is pre + 1, which is why there is an extra + 1
                // beyond the row offset.
                mainFragment.sliderView.getItemAdapter().move(offset + oldDrawerLabelItemIndex + 1, offset + preDataLabelItemIndex + 1 + 1);
            }
        }
    }
}
