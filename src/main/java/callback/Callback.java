package callback;

import app.refresh.RefreshContainer;
import state.RefreshStatus;

/**
 * 刷新状态改变监听器
 *
 */
public interface Callback {
    /**
     * 状态改变时回调
     *
     * @param refreshLayout 刷新布局
     * @param oldState      改变前状态
     * @param newState      新状态
     */
    void accept(RefreshContainer refreshLayout,
                RefreshStatus oldState,
                RefreshStatus newState);
}
