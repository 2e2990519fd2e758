/*
 * Confirm-dialog callback that detaches one TimeSpent from what it was related to. In the database
 * its relatetype is set to 0 and relate_uuid and relate_content are cleared. In the adapter the
 * node is removed from its parent, and a parent TimeBlock's relateNum drops by one. It then finds
 * the nearest row above position that is not a relateType-0 TimeSpent and sends it payload 101 to
 * redraw background and margins. Nothing happens unless AppUtils.isFastClick() returns true.
 */
package timeline2;

import android.content.ContentValues;

import com.valrovia.todo.DataBase.Table_TimeSpent;

import java.util.ArrayList;

import org.litepal.LitePal;

import app.toolkit.AppUtils;
import app.toolkit.ValueArrays;

import app.base.CancelConfirmDialog;

import timeline.TimeBlock;
import timeline.TimeSpent;
import com.chad.library.adapter.base.entity.node.BaseNode;

public final class UnrelateSpentTask implements CancelConfirmDialog.ConfirmCallback {
    
    public final TimeSpentProvider provider;
    public final BaseNode item;
    public final int position;
    
    public UnrelateSpentTask(TimeSpentProvider adapter, BaseNode item, int position) {
        this.provider = adapter;
        this.item = item;
        this.position = position;
    }
    
    @Override
    public void onConfirm2() {
        ArrayList<String> storeTimeSpent = new ArrayList<>();
        if (AppUtils.isFastClick()) {
            if (item instanceof TimeSpent) {
                storeTimeSpent.add(((TimeSpent) item).uuid);
                ContentValues newValue = new ContentValues();
                newValue.put("relatetype", 0);
                newValue.putNull("relate_uuid");
                newValue.putNull("relate_content");
                // The where clause is uuid in (...) built from the one-item list by
                // ValueArrays.joinStrings; LitePal.updateAll applies newValue to every matching
                // Table_TimeSpent row.
                LitePal.updateAll(Table_TimeSpent.class,
                        newValue,
                        String.format(
                                "uuid in (%s)",
                                ValueArrays.joinStrings(
                                        storeTimeSpent.toArray(new String[0]),
                                        ",", "'")));
                
                BaseNode h = provider.getAdapter().getData().get(provider.getAdapter().findParentNode(item));
                provider.getAdapter().nodeRemoveData(h, item);
                
                // 处理关联块
                TimeBlock next = null;
                if (h instanceof TimeBlock) {
                    next = (TimeBlock) h;
                }
                if (next != null) {
                    next.relateNum--;
                }
            }
            
            
            int positionLocal = position;
            // 向上跳过未关联的 TimeSpent
            while (--positionLocal >= 0) {
                BaseNode belowItem = provider.getAdapter().getData().get(positionLocal);
                if (belowItem instanceof TimeSpent && ((TimeSpent) belowItem).relateType == 0) {
                } else {
                    break;
                }
            }
            provider.getAdapter().notifyItemChanged(positionLocal, 101);
        }
    }
}
