/*
 * A cancel listener that forwards to a weakly held listener, so registering it on a dialog does
 * not stop that listener from being collected.
 */
package base;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakCancelListener implements DialogInterface.OnCancelListener {

    public WeakReference<DialogInterface.OnCancelListener> listenerRef;

    public WeakCancelListener( DialogInterface.OnCancelListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener listener = listenerRef.get();
        // If the listener has been collected, the cancel is silently dropped.
        if(listener != null){
            listener.onCancel(dialog);
        }
    }

}
