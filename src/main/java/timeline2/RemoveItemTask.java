/*
 * Confirm-dialog callback that deletes a date or a time block, both from Table_TimeSpent and from
 * the node adapter on screen. The constructor fixes the provider, node and list index; onConfirm2
 * branches on type. For a DateBlock or TimeBlock it collects the TimeSpent uuids beneath the node,
 * deletes them by uuid list and removes the node from the adapter. The default branch then sends
 * payloads 101 and 102 so nearby rows redraw their background, margins and connection lines.
 * Nothing happens unless AppUtils.isFastClick() returns true.
 */
package timeline2;

import com.valrovia.todo.DataBase.Table_TimeSpent;

import java.util.ArrayList;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

import app.base.CancelConfirmDialog;

import timeline.DateBlock;
import timeline.TimeBlock;
import timeline.TimeSpent;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class RemoveItemTask implements CancelConfirmDialog.ConfirmCallback {
    
    /**
     * Selects the branch in onConfirm2: 0 handles a date header through DateHeaderProvider, any
     * other value a time block through TimeBlockProvider; adapter must be of the matching class or
     * the cast throws.
     */
    public final int type;
    public final com.chad.library.adapter.base.provider.BaseNodeProvider adapter;
    public final BaseNode item;
    public final int position;
    
    public RemoveItemTask(com.chad.library.adapter.base.provider.BaseNodeProvider adapter, BaseNode item, int position, int what) {
        type = what;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    
    @Override
    public void onConfirm2() {
        switch (type) {
            case 0:
                DateHeaderProvider adapterLocal = (DateHeaderProvider) adapter;
                if (AppUtils.isFastClick()) {
                    ArrayList<String> list = new ArrayList<>();
                    if (item instanceof DateBlock) {
                        // Collects uuids only two levels down, from the children of each child;
                        // the date's direct children add no uuid of their own.
                        if (!ValueArrays.isEmptyCollection(item.getChildNode())) {
                            for (BaseNode i : item.getChildNode()) {
                                if (!ValueArrays.isEmptyCollection(i.getChildNode())) {
                                    for (BaseNode j : i.getChildNode()) {
                                        list.add(((TimeSpent) j).uuid);
                                    }
                                }
                            }
                        }
                        Table_TimeSpent.deleteByUUIDList(list);
                        // Removes the row at the stored position, not the row found through item,
                        // so position must still point at the date header.
                        adapterLocal.getAdapter().removeAt(position);
                    }
                }
                break;
            default:
                TimeBlockProvider adapterLocal2 = (TimeBlockProvider) adapter;
                if (AppUtils.isFastClick()) {
                    ArrayList<String> list2 = new ArrayList<>();
                    boolean isTimeBlock = item instanceof TimeBlock;
                    
                    if (isTimeBlock) {
                        if (!ValueArrays.isEmptyCollection(item.getChildNode())) {
                            for (BaseNode i : item.getChildNode()) {
                                // Each direct child of the block is cast to TimeSpent; a child of
                                // another type throws.
                                list2.add(((TimeSpent) i).uuid);
                            }
                        }
                        Table_TimeSpent.deleteByUUIDList(list2);
                        
                        // Looks up the block's parent by its index in the data list and detaches
                        // the block from that parent.
                        BaseNode h = adapterLocal2.getAdapter().getData().get(adapterLocal2.getAdapter().findParentNode(item));
                        adapterLocal2.getAdapter().nodeRemoveData(h, item);
                        if (h instanceof DateBlock) {
                            // 日期下已没有时间块时，一并移除日期
                            if (ValueArrays.isEmptyCollection(((DateBlock) h).blocks)) {
                                adapterLocal2.getAdapter().remove(h);
                            }
                        }
                    }
                    
                    // Walks up from position past TimeSpent rows with relateType 0 and stops at
                    // the first other row. If every row is skipped, the index ends at -1 and is
                    // still passed on. The rows removed above may leave position past the end.
                    int belowPositionLocal = Math.min(position, adapterLocal2.getAdapter().getData().size());
                    // 向上跳过未关联的 TimeSpent
                    while (--belowPositionLocal >= 0) {
                        BaseNode belowItem = adapterLocal2.getAdapter().getData().get(belowPositionLocal);
                        if (belowItem instanceof TimeSpent && ((TimeSpent) belowItem).relateType == 0) {
                            
                        } else {
                            break;
                        }
                    }
                    
                    
                    // Payload 101 makes the target row's provider redraw background and margins,
                    // 102 its connection lines, matching the payload branches of
                    // TimeBlockProvider.convert and TimeSpentProvider.convert.
                    adapterLocal2.getAdapter().notifyItemChanged(belowPositionLocal, 101);
                    adapterLocal2.getAdapter().notifyItemChanged(belowPositionLocal, 102);
                    if (isTimeBlock) {
                        // Once the block is gone, the row now at position is the one that followed
                        // it, and its top line may need to appear or vanish.
                        adapterLocal2.getAdapter().notifyItemChanged(position, 102);
                    }
                }
                break;
        }
    }
}
