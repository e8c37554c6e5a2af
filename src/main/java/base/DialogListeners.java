/*
 * Static factories that wrap dialog show, dismiss and cancel listeners in weak-reference
 * forwarders, so a dialog holding the wrapper does not keep the real listener reachable.
 */
package base;

import android.content.DialogInterface;

public class DialogListeners {

    public static WeakDismissListener weakDismissListener( DialogInterface.OnDismissListener listener){
        return new WeakDismissListener(listener);
    }

    public static WeakShowListener weakShowListener( DialogInterface.OnShowListener listener){
        return new WeakShowListener(listener);
    }

    public static WeakCancelListener weakCancelListener( DialogInterface.OnCancelListener listener){
        return new WeakCancelListener(listener);
    }
}
