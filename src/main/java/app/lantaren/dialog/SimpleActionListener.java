/*
 * Reduces GiftActionListener to one abstract onAction, run on confirm, which then always returns
 * true; cancel and state changes do nothing.
 */
package app.lantaren.dialog;

/**
 * 简单的监听事件
 */
public abstract class SimpleActionListener implements GiftActionListener {

    @Override
    public boolean onConfirm(Object obj) {
        onAction();
        return true;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStateChanged(DialogDismissEvent event) {
    }

    public abstract void onAction();
}
