package app.callbacks;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * 列表回调
 * @param <T> 返回类型
 */
public interface ListCallback<T> extends OnResultCallbackListener<T> {
    /**
     * 完成时
     * @param list 回调列表
     */
    void onLoaded(ArrayList<T> list);

    /** The picker hands its result in under this name. */
    @Override
    default void onResult(ArrayList<T> list) {
        onLoaded(list);
    }
    
    /**
     * 取消时
     */
    void onCancel();
}
