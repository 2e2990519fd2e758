package app.callbacks;

/**
 * 回调
 * @param <T> 返回类型
 */
public interface ValueCallback<T> {
    /**
     * 完成时
     * @param value T
     */
    void onValue(T value);
}
