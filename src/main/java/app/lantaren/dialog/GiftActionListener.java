package app.lantaren.dialog;

/**
 * Callbacks for a dialog's cancel, confirm and state-change actions.
 */
public interface GiftActionListener {

    /**
     * 取消操作
     */
    void onCancel();

    /**
     * 确定操作
     */
    boolean onConfirm(Object object);

    /**
     * 状态变化时触发
     *
     * @param event 弹窗事件
     */
    void onStateChanged(DialogDismissEvent event);
}
