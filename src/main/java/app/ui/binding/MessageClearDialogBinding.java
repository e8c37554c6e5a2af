/*
 * Binds the voice_room_dialog_message_clear layout to three RadioButtons, their RadioGroup and a
 * Button. Callers get an instance through either inflate overload, or through bind on an existing
 * tree. bind checks the five IDs one after another and returns an instance only when all are
 * present; otherwise it throws naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class MessageClearDialogBinding {
    /**
     * The root is typed LinearLayoutCompat; bind casts the given view to this type, and getRoot
     * returns it unchanged.
     */
    public final LinearLayoutCompat root;
    public final RadioButton clearAllRb;
    public final RadioButton clearGiftRb;
    public final RadioButton clearTextRb;
    public final RadioGroup listRg;
    public final Button okButton;

    public MessageClearDialogBinding(LinearLayoutCompat root, RadioButton clearAllRb, RadioButton clearGiftRb, RadioButton clearTextRb, RadioGroup listRg, Button okButton) {
        this.root = root;
        this.clearAllRb = clearAllRb;
        this.clearGiftRb = clearGiftRb;
        this.clearTextRb = clearTextRb;
        this.listRg = listRg;
        this.okButton = okButton;
    }

    public static MessageClearDialogBinding bind(View view) {
        // Lookups run clear_all_rb, clear_gift_rb, clear_text_rb, list_rg, ok_button. The group is
        // checked after its buttons, so a missing button is reported even when the group is
        // missing too.
        int missingId = R.id.clear_all_rb;
        RadioButton clearAllRb = (RadioButton) ViewBindings.findChildViewById(view, R.id.clear_all_rb);
        if (clearAllRb != null) {
            missingId = R.id.clear_gift_rb;
            RadioButton clearGiftRb = (RadioButton) ViewBindings.findChildViewById(view, R.id.clear_gift_rb);
            if (clearGiftRb != null) {
                missingId = R.id.clear_text_rb;
                RadioButton clearTextRb = (RadioButton) ViewBindings.findChildViewById(view, R.id.clear_text_rb);
                if (clearTextRb != null) {
                    missingId = R.id.list_rg;
                    RadioGroup listRg = (RadioGroup) ViewBindings.findChildViewById(view, R.id.list_rg);
                    if (listRg != null) {
                        missingId = R.id.ok_button;
                        Button okButton = (Button) ViewBindings.findChildViewById(view, R.id.ok_button);
                        if (okButton != null) {
                            // The view passed to bind must be a LinearLayoutCompat, or this cast
                            // throws ClassCastException.
                            return new MessageClearDialogBinding((LinearLayoutCompat) view, clearAllRb, clearGiftRb, clearTextRb, listRg, okButton);
                        }
                    }
                }
            }
        }
        // missingId is whatever was set right before the failed lookup, e.g. list_rg when all
        // three buttons were found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MessageClearDialogBinding inflate(LayoutInflater layoutInflater) {
        // For callers without a parent: no parent layout parameters are applied and nothing is
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public static MessageClearDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Using false keeps the inflater's return value the inflated root, which bind needs.
        // addView then attaches it only on request, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.voice_room_dialog_message_clear, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public LinearLayoutCompat getRoot() {
        return this.root;
    }
}
