package app.callbacks;

import java.util.ArrayList;

/**
 * 列表回调
 * @param <T> 返回类型
 */
public interface ListCallback<T> {
    /**
     * 完成时
     * @param list 回调列表
     */
    void onLoaded(ArrayList<T> list);
    
    /**
     * 取消时
     */
    void onCancel();
}
