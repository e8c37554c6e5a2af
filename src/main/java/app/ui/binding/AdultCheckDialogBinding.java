/*
 * Wraps the age-confirmation dialog layout as a holder for its root and two text views. Callers
 * either use inflate, which builds the layout detached and passes it to bind, or call bind on a
 * view that was inflated elsewhere. bind finds each required child by id and throws if one is
 * absent, so every instance it returns holds non-null references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class AdultCheckDialogBinding {
    public final ConstraintLayout root;

    public final TypeFontTextView adultTxt;

    public final TextView underageTxt;

    public AdultCheckDialogBinding(ConstraintLayout root, TypeFontTextView adultTxt,
            TextView underageTxt) {
        this.root = root;
        this.adultTxt = adultTxt;
        this.underageTxt = underageTxt;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdultCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdultCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view. The addView call below then does the attach, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_are_you_18, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdultCheckDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. Breaking out of this labelled block
        // therefore leaves id naming the view that was missing, and the message below reports it.
        missingId: {
            id = R.id.iAdultTxt;
            TypeFontTextView adultTxt = ViewBindings.findChildViewById(rootView, id);
            if (adultTxt == null) {
                break missingId;
            }

            id = R.id.iUnderageTxt;
            TextView underageTxt = ViewBindings.findChildViewById(rootView, id);
            if (underageTxt == null) {
                break missingId;
            }

            return new AdultCheckDialogBinding((ConstraintLayout) rootView, adultTxt, underageTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
