package cn.lannenia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import base.DialogListeners;

/**
 * A Dialog that holds its cancel, dismiss and show listeners weakly. The messages a Dialog keeps
 * for these listeners can outlive it on another thread's queue; with weak listeners they no
 * longer keep the owner (usually a DialogFragment) alive. The owner must keep its listeners
 * referenced itself.
 */
public class WeakDialog extends Dialog {

    public WeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener == null ? null : DialogListeners.weakCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener == null ? null : DialogListeners.weakDismissListener(listener));
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener == null ? null : DialogListeners.weakShowListener(listener));
    }
}
