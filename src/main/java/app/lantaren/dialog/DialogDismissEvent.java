package app.lantaren.dialog;

/**
 * 弹窗的关闭能力：监听者拿到它后可以直接关闭弹窗
 */
public interface DialogDismissEvent {

    /**
     * 关闭弹窗
     */
    void dismiss();
}
