/*
 * A dismiss listener that forwards each dismiss to a weakly held listener, so the dialog's
 * reference does not keep the real listener alive.
 */
package base;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakDismissListener implements DialogInterface.OnDismissListener {

    public WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public WeakDismissListener(DialogInterface.OnDismissListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener listener = listenerRef.get();
        // If the listener has been collected, the dismiss is ignored without error.
        if(listener != null){
            listener.onDismiss(dialog);
        }
    }
}
