package app.callback;

/**
 * 完成回调：一次操作成功结束后带着结果回调一次。
 *
 * @param <T> 结果类型
 */
public interface CompletionCallback<T> {

    /**
     * @param result 操作的结果
     */
    void onComplete(T result);
}
