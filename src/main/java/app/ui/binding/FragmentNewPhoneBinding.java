/*
 * Collects the views of the new-phone fragment layout: two text fields, two text views and a
 * container row. Callers inflate the layout or bind a root they already have. bind resolves the
 * five children in order and throws a NullPointerException naming the first missing one, so a
 * returned instance never has a null field. The ConstraintLayout root is stored separately from
 * those children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

public final class FragmentNewPhoneBinding {
    public final ConstraintLayout root;

    public final TextView modifyTxt;

    public final EditText phoneEt;

    public final LinearLayout topContent;

    public final EditText verifyEdt;

    public final TextView verifyTxt;

    /**
     * Parameters follow the lookup order in bind. phoneEt and verifyEdt are both EditText, so
     * swapping them would compile unnoticed.
     */
    public FragmentNewPhoneBinding(ConstraintLayout root, TextView modifyTxt,
            EditText phoneEt, LinearLayout topContent, EditText verifyEdt,
            TextView verifyTxt) {
        this.root = root;
        this.modifyTxt = modifyTxt;
        this.phoneEt = phoneEt;
        this.topContent = topContent;
        this.verifyEdt = verifyEdt;
        this.verifyTxt = verifyTxt;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentNewPhoneBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the new root is left unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentNewPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the view passed to bind is always the layout root and
        // never the parent.
        View root = inflater.inflate(R.layout.fragment_new_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewPhoneBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.modify_txt;
            final TextView modifyTxt = (TextView) ChildFinder.find(rootView, id);
            if (modifyTxt == null) {
                break missingId;
            }

            id = R.id.phone_et;
            final EditText phoneEt = (EditText) ChildFinder.find(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.top_content;
            final LinearLayout topContent = (LinearLayout) ChildFinder.find(rootView, id);
            if (topContent == null) {
                break missingId;
            }

            id = R.id.verify_edt;
            final EditText verifyEdt = (EditText) ChildFinder.find(rootView, id);
            if (verifyEdt == null) {
                break missingId;
            }

            id = R.id.verify_txt;
            final TextView verifyTxt = (TextView) ChildFinder.find(rootView, id);
            if (verifyTxt == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast requires rootView to be a
            // ConstraintLayout.
            return new FragmentNewPhoneBinding((ConstraintLayout) rootView, modifyTxt, phoneEt, topContent, verifyEdt,
                    verifyTxt);
        }
        // If phone_et and verify_edt are both absent, the loop of checks stops at phone_et and
        // reports only that name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
