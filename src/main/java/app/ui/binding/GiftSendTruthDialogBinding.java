/*
 * Binds the dialog_gift_send_truth layout, a LinearLayoutCompat root with one TextView, to final
 * fields. bind needs only that single lookup, so it names sendTruthGiftTxt directly in its error
 * instead of tracking an id variable. inflate and inflateAttached inflate the layout and pass the
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

public final class GiftSendTruthDialogBinding {

    public final LinearLayoutCompat rootLayout;

    public final TextView sendTruthGiftText;

    public GiftSendTruthDialogBinding(LinearLayoutCompat rootLayout, TextView sendTruthGiftText) {
        this.rootLayout = rootLayout;
        this.sendTruthGiftText = sendTruthGiftText;
    }

    /**
     * A null lookup throws NullPointerException naming sendTruthGiftTxt. A root that is not a
     * LinearLayoutCompat throws ClassCastException at the cast.
     */
    public static GiftSendTruthDialogBinding bind(View view) {
        TextView sendTruthGiftText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.sendTruthGiftTxt);
        if (sendTruthGiftText != null) {
            return new GiftSendTruthDialogBinding((LinearLayoutCompat)view, sendTruthGiftText);
        } else {
            String resourceName = view.getResources().getResourceName(cn.ixririo.dbeat.R.id.sendTruthGiftTxt);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public static GiftSendTruthDialogBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Setting attachToParent to true requires a non-null parent, since addView is called on it
     * directly.
     */
    public static GiftSendTruthDialogBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(cn.ixririo.dbeat.R.layout.dialog_gift_send_truth, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public LinearLayoutCompat getRootLayout() {
        return this.rootLayout;
    }
}
