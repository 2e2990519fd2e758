package com.valrovia.todo.Days.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrovia.todo.DataBase.day.Table_DayLabel;
import com.valrovia.todo.R;

import app.day.DayLabel;
import app.day.listener.DayLabelListener;
import app.drawer.DrawerLabelItem;
import app.drawerbase.DrawerItem;
import app.holder.TextHolder;

import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Keeps labelList, the drawer sub items under commonLabelItem and sliderView in step with label
 * changes. Drawer items are matched through a new DrawerLabelItem carrying only the identifier,
 * which is createTime parsed as a long. createTime must therefore be numeric.
 */
public final class Day_Main_Fragment$1 extends DayLabelListener {
    public final DayMainFragment fragment;

    public Day_Main_Fragment$1(DayMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdd(DayLabel dayLabel) {
        Table_DayLabel labelDO = LitePal
                .where("uuid = ?",dayLabel.getUuid())
                .findFirst(Table_DayLabel.class);
        // A label no longer in the database is ignored.
        if (labelDO == null)
            return;

        fragment.labelList.add(new DayLabel(labelDO));

        DrawerLabelItem item = new DrawerLabelItem();
        item.withTitle(new TextHolder(labelDO.getName()));
        item.level = 2;
        androidx.activity.m_2.H1(item, R.drawable.ic_label);
        item.tag = labelDO.getUuid();
        item.selectable = true;
        item.identifier = Long.parseLong(labelDO.getCreateTime());

        fragment.commonLabelItem.addSubItem(item);
        // Computed after addSubItem, so the count already includes the new label.
        androidx.activity.m_2.G1(fragment.commonLabelItem, String.valueOf(fragment.commonLabelItem.subItems.size()));
        //视图更新
        if (fragment.commonLabelItem.hasItem) {
            // The new item is the last sub item. A group at position 3 with 4 sub items gives
            // position 7.
            androidx.activity.m_2.g(
                    androidx.activity.m_2.w0(fragment.sliderView,fragment.commonLabelItem) + fragment.commonLabelItem.subItems.size(),
                    item,fragment.sliderView);
            fragment.sliderView.getAdapter().o(androidx.activity.m_2.w0(fragment.sliderView,fragment.commonLabelItem));
        }
        else
            androidx.activity.m_2.F1(fragment.sliderView,fragment.commonLabelItem);

    }

    @Override
    public void onUpdate(DayLabel dayLabel) {
        Table_DayLabel labelDO = LitePal
                .where("uuid = ?",dayLabel.getUuid())
                .findFirst(Table_DayLabel.class);
        if (labelDO == null)
            return;

        // Read before the drawer changes, so the selection can be restored at the end.
        long currentCheckedIdentifier = fragment.sliderView.getSelectedItemIdentifier();

        //当前导航更新
        if (currentCheckedIdentifier == Long.parseLong(labelDO.getCreateTime()))
            fragment.toolbar.setTitle(labelDO.getName());
        DayLabel label = new DayLabel(labelDO);

        // Requires the label to be in labelList already. indexOf matches the new instance against
        // the stored one.
        fragment.labelList.set(fragment.labelList.indexOf(label),label);

        //更新导航栏drawerItem
        List drawerItems = fragment.commonLabelItem.subItems;

        if (label.hide)
        {
            new DrawerLabelItem().identifier = Long.parseLong(label.getCreateTime());
            androidx.activity.m_2.G1(fragment.commonLabelItem, String.valueOf(drawerItems.size()));
            if (fragment.commonLabelItem.hasItem)
            {
                androidx.activity.m_2.h1(fragment.sliderView,Long.parseLong(label.getCreateTime()));
                fragment.sliderView.getAdapter().o(androidx.activity.m_2.w0(fragment.sliderView,fragment.commonLabelItem));
            }
            else {
                androidx.activity.m_2.F1(fragment.sliderView,fragment.commonLabelItem);
            }

        }
        else {
            //无删除
            DrawerLabelItem newItem = new DrawerLabelItem();
            newItem.withTitle(new TextHolder(label.getName()));
            newItem.level = 2;
            androidx.activity.m_2.H1(newItem, R.drawable.ic_label);
            newItem.tag = label.getUuid();
            newItem.selectable = true;
            newItem.identifier = Long.parseLong(label.getCreateTime());
            // Found by identifier only, so the existing row is replaced whatever its old title.
            int index = drawerItems.indexOf(newItem);
            if (index >= 0)//存在导航
            {
                //更新导航
                drawerItems.set(index,newItem);
                if (fragment.commonLabelItem.hasItem)
                    androidx.activity.m_2.F1(fragment.sliderView,newItem);
            }
            else {//更新 删除后恢复的导航
                // A restored label goes after the nearest visible label with a lower seq. With
                // none, identifier -1 is not found and the item lands at index 0.
                Table_DayLabel preLabel = Table_DayLabel.getVisibleLabelBeforeSeq(label.getSeq());
                DrawerItem tempItem = new DrawerLabelItem();
                tempItem.identifier = Long.parseLong(preLabel == null ? "-1" : preLabel.getCreateTime());
                index = drawerItems.indexOf(tempItem) + 1;
                drawerItems.add(index,newItem);

                androidx.activity.m_2.G1(fragment.commonLabelItem, String.valueOf(fragment.commonLabelItem.subItems.size()));
                if (fragment.commonLabelItem.hasItem) {
                    // Sub items start one row after the group, so a group at 3 and index 0 give
                    // position 4.
                    androidx.activity.m_2.g(
                            androidx.activity.m_2.w0(fragment.sliderView,fragment.commonLabelItem) + index + 1,
                            newItem,fragment.sliderView);
                    fragment.sliderView.getAdapter().o(androidx.activity.m_2.w0(fragment.sliderView,fragment.commonLabelItem));
                }
                else {
                    androidx.activity.m_2.F1(fragment.sliderView,fragment.commonLabelItem);
                }
            }
            //恢复导航栏状态
            fragment.sliderView.i(currentCheckedIdentifier,false);
        }
    }

    @Override
    public void onDelete(DayLabel dayLabel) {
        //当前导航状态恢复
        Fragment labelFragment = fragment.fragmentManager
                .findFragmentByTag(DaysListFragment.class.getName() + "_label_" + dayLabel.getUuid());
        // The tag must match the one used when the label's list fragment was added.
        if (labelFragment != null)
        {
            // The fragment change waits for the host's next ON_RESUME. The observer removes
            // itself, so it runs once.
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source_, Lifecycle.Event event_) {
                    if (event_ != Lifecycle.Event.ON_RESUME)
                        return;

                    if (!labelFragment.q())
                    {
                        //切换到日子
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragment.fragmentManager);
                        transaction.k(labelFragment);
                        transaction.m(fragment.fragmentManager
                                .findFragmentByTag(DaysListFragment.class.getName().concat("_dayType_0")));
                        transaction.d();

                        fragment.toolbar.setTitle("日子");
                    }
                    else{
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragment.fragmentManager);
                        transaction.k(labelFragment);
                        transaction.d();
                    }

                    fragment.getLifecycle().removeObserver(this);
                }
            });
        }

        this.fragment.labelList.remove(dayLabel);

        List drawerItems = this.fragment.commonLabelItem.subItems;
        DrawerItem item = new DrawerLabelItem();
        item.identifier = Long.parseLong(dayLabel.getCreateTime());
        drawerItems.remove(item);

        // Counted after the removal.
        androidx.activity.m_2.G1(this.fragment.commonLabelItem, String.valueOf(this.fragment.commonLabelItem.subItems.size()));
        if (this.fragment.commonLabelItem.hasItem)
        {
            androidx.activity.m_2.h1(this.fragment.sliderView,Long.parseLong(dayLabel.getCreateTime()));
            this.fragment.sliderView.getAdapter().o(androidx.activity.m_2.w0(this.fragment.sliderView,this.fragment.commonLabelItem));
        }
        else {
            androidx.activity.m_2.F1(this.fragment.sliderView,this.fragment.commonLabelItem);
        }
    }

    @Override
    public void onRefresh(DayLabel dayLabel) {
        // Position of the group row. Sub item positions are this value plus index plus one.
        int beCornered = androidx.activity.m_2.w0(this.fragment.sliderView,this.fragment.commonLabelItem);
        List data = this.fragment.commonLabelItem.subItems;
        DrawerItem item = new DrawerLabelItem();
        item.identifier = Long.parseLong(dayLabel.getCreateTime());
        int fromIndex = data.indexOf(item);

        Table_DayLabel preLabel = Table_DayLabel.getVisibleLabelBeforeSeq(dayLabel.getSeq());
        int toIndex;
        // With no visible label before it, toIndex becomes 0 after the increment, which is the
        // front of the list.
        if (preLabel == null) {
            toIndex = -1;
        } else {
            DrawerItem tempItem = new DrawerLabelItem();
            tempItem.identifier = Long.parseLong(preLabel.getCreateTime());
            toIndex = this.fragment.commonLabelItem.subItems.indexOf(tempItem);
        }

        // The increment applies to both branches. Moving down, the item ends one short of toIndex
        // because it shifts the preceding label left. From 1 with the preceding label at 4,
        // toIndex is 5 and the item ends at 4.
        if (fromIndex < ++toIndex){//向尾移动 再向前移动一个位置
            for (int i = fromIndex;i<toIndex - 1;i++)
                Collections.swap(this.fragment.commonLabelItem.subItems,i,i + 1);
            if (this.fragment.commonLabelItem.hasItem)
                this.fragment.sliderView.getItemAdapter().k(beCornered + fromIndex + 1,beCornered + --toIndex + 1);
        }
        else {
            // Moving up, the item ends exactly at toIndex. From 5 with the preceding label at 1,
            // it ends at 2.
            for (int i = fromIndex;i>toIndex;i--)
                Collections.swap(this.fragment.commonLabelItem.subItems,i,i - 1);
            if (this.fragment.commonLabelItem.hasItem)
                this.fragment.sliderView.getItemAdapter().k(beCornered + fromIndex + 1,beCornered + toIndex + 1);
        }
    }
}
