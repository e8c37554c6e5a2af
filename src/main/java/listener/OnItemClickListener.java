/*
 * As a single-method Java interface, Kotlin callers can pass a lambda.
 */
package listener;

/**
 * 列表条目点击回调，带上条目数据和位置
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
