/*
 * Keeps DayHomeAdapter's homeList, otherList and visible rows consistent as Day records are added,
 * updated or deleted. Each handler keeps one layout: pinned rows first, then the first five
 * entries of otherList, so otherList index i maps to adapter position homeList.size() + i. Added
 * and updated records are re-read by uuid and rebuilt, while deletion works from the Day passed
 * in. After applying a change, each handler hides the RecyclerView when no rows remain and shows
 * it otherwise.
 */
package app.home;

import android.util.Log;
import android.view.View;

import com.valrovia.todo.DataBase.day.Table_Day;

import java.util.Collections;

import app.day.Day;
import events.DayObserver;
import app.toolkit.ValueArrays;

public final class DayHomeDataListener extends DayObserver {
    public final DayHomeAdapter owner;

    public DayHomeDataListener(final DayHomeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdded(final Day day) {
        // A uuid with no stored row leaves everything unchanged, the visibility included.
        final Table_Day sql = Table_Day.getByUUID(day.uuid);
        if (sql != null) {
            final Day item = new Day(sql);
            if (sql.getShowHome() == 1) {
                owner.homeList.add(item);
                Collections.sort(owner.homeList, owner.comparator);
                // The sorted homeList index is also the adapter position, because pinned rows come
                // first.
                owner.addData(owner.homeList.indexOf(item), item);
            } else if (sql.getShowHome() == 0) {
                owner.otherList.add(item);
                Collections.sort(owner.otherList, owner.comparator);
                final int i = owner.otherList.indexOf(item);
                Log.i("DayRVAdapter_Home", "onAdd: 下标为" + i);
                // Example: with 2 pinned rows and 5 summary rows, a new item sorted to index 1 is
                // inserted at adapter position 3, and the item pushed to index 5 is removed from
                // the adapter.
                if (i < 5) {
                    owner.addData(owner.homeList.size() + i, item);
                    if (owner.otherList.size() > 5) {
                        owner.remove(owner.otherList.get(5));
                    }
                }
            }

            owner.getRecyclerView().setVisibility(ValueArrays.isEmptyCollection(owner.getData()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onUpdated(final Day day) {
        final Table_Day sql = Table_Day.getByUUID(day.uuid);
        if (sql != null) {
            final Day item = new Day(sql);
            if (item.showHome == 1) {
                owner.homeList.remove(item);
                owner.otherList.remove(item);
                owner.homeList.add(item);
                Collections.sort(owner.homeList, owner.comparator);
                final int headerPosition = owner.homeList.indexOf(item);
                // A row that is already shown is moved inside the data list and announced with
                // notifyItemMoved so it animates as a move; setData then stores the fresh item in
                // its new slot.
                final int position = owner.getData().indexOf(item);// 所在totalList 中索引
                if (position >= 0) {
                    owner.getData().remove(position);
                    owner.getData().add(headerPosition, item);
                    owner.notifyItemMoved(position, headerPosition);
                    owner.setData(headerPosition, item);
                } else {
                    owner.addData(headerPosition, item);// totalList 中插入/更换元素 操作
                }
            } else if (item.showHome == 0) {
                owner.homeList.remove(item);
                final int otherPosition = owner.otherList.indexOf(item);
                if (otherPosition >= 0) {
                    owner.otherList.set(otherPosition, item);
                } else {
                    owner.otherList.add(item);
                }
                Collections.sort(owner.otherList, owner.comparator);
                final int position = owner.otherList.indexOf(item);// 所在otherList 中索引
                final int index = owner.getData().indexOf(item);// 所在totalList 中索引
                // Inside the summary, the row is moved or inserted at homeList.size() + position
                // and the item pushed to index 5 is dropped; past it, the row leaves the adapter
                // but stays in otherList.
                if (position < 5) {// 是不是在 页尾摘要的前五个
                    if (index >= 0) {
                        owner.getData().remove(index);
                        owner.getData().add(owner.homeList.size() + position, item);
                        owner.notifyItemMoved(index, owner.homeList.size() + position);
                        owner.setData(owner.homeList.size() + position, item);
                    } else {
                        owner.addData(owner.homeList.size() + position, item);
                    }
                    if (owner.otherList.size() > 5) {
                        owner.remove(owner.otherList.get(5));
                    }
                } else {
                    // totalList 中删除 操作
                    owner.remove(item);
                }
            } else if (item.showHome == -1) {
                owner.homeList.remove(item);
                owner.otherList.remove(item);
                owner.remove(item);// totalList 中删除 操作
            }

            owner.getRecyclerView().setVisibility(ValueArrays.isEmptyCollection(owner.getData()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onDeleted(final Day day) {
        // Branches on the passed Day's showHome instead of re-reading the record by uuid.
        if (day.showHome == 1) {
            owner.homeList.remove(day);
            owner.remove(day);
        } else if (day.showHome == 0) {
            // The index is taken before removal so that it still identifies adapter row
            // homeList.size() + position.
            final int position = owner.otherList.indexOf(day);
            owner.otherList.remove(day);

            if (position >= 0 && position < 5) {// 是不是在 页尾摘要的前五个
                owner.removeAt(owner.homeList.size() + position);
                if (owner.otherList.size() >= 5) {
                    // After the removal, the item at index 4 is the one that has just entered the
                    // top five, so appending it fills the last summary slot. Example: with 7
                    // items, deleting index 2 leaves 6, and otherList.get(4) is added at the end.
                    final int newPosition = Math.min(5, owner.otherList.size()) - 1;// 末尾索引
                    owner.addData(owner.otherList.get(newPosition));
                }
            }
        }

        owner.getRecyclerView().setVisibility(ValueArrays.isEmptyCollection(owner.getData()) ? View.GONE : View.VISIBLE);
    }
}
