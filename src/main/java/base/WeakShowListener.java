/*
 * A show listener that passes onShow through to a weakly referenced listener.
 */
package base;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class  WeakShowListener implements DialogInterface.OnShowListener{

    public WeakReference<DialogInterface.OnShowListener> listenerRef;

    public WeakShowListener(DialogInterface.OnShowListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogInterface.OnShowListener listener = listenerRef.get();
        // The wrapper holds no strong reference, so the caller must keep the listener reachable
        // for it to be called.
        if(listener != null){
            listener.onShow(dialog);
        }
    }



}
