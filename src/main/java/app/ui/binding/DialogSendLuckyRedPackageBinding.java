/*
 * Binds the send-lucky-red-package dialog layout, whose root is a FrameLayout, to ten required
 * child views. inflate produces the layout and passes it to bind. bind resolves the three input
 * fields, the close image, the three row layouts and the three text views in that fixed sequence.
 * The first failed lookup ends the process with a NullPointerException carrying that view's
 * resource name. Successful binds return an object whose fields are all non-null and never
 * reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

public final class DialogSendLuckyRedPackageBinding {
    /**
     * The inflated root itself, cast from rootView. It is not one of the ten looked-up children.
     */
    public final FrameLayout root;

    public final EditText etDiamond;

    public final EditText etMessage;

    public final EditText etPackageCount;

    public final ImageView ivClose;

    public final LinearLayout llDiamond;

    public final LinearLayout llMessage;

    public final LinearLayout llPackage;

    public final TextView tvDiamond;

    public final TextView tvSend;

    public final TextView tvTitle;

    /**
     * Argument order matches the order used in bind. Swapping two same-typed arguments, such as
     * the three EditTexts, would compile but store the views under the wrong names.
     */
    public DialogSendLuckyRedPackageBinding(FrameLayout root, EditText etDiamond,
            EditText etMessage, EditText etPackageCount, ImageView ivClose,
            LinearLayout llDiamond, LinearLayout llMessage, LinearLayout llPackage,
            TextView tvDiamond, TextView tvSend, TextView tvTitle) {
        this.root = root;
        this.etDiamond = etDiamond;
        this.etMessage = etMessage;
        this.etPackageCount = etPackageCount;
        this.ivClose = ivClose;
        this.llDiamond = llDiamond;
        this.llMessage = llMessage;
        this.llPackage = llPackage;
        this.tvDiamond = tvDiamond;
        this.tvSend = tvSend;
        this.tvTitle = tvTitle;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static DialogSendLuckyRedPackageBinding inflate(LayoutInflater inflater) {
        // Convenience overload that inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static DialogSendLuckyRedPackageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the dialog's own FrameLayout. That view is
        // what bind expects to cast.
        View root = inflater.inflate(R.layout.dialog_send_lucky_red_package, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSendLuckyRedPackageBinding bind(View rootView) {
        int id;
        // Lookups run top to bottom. A break skips the remaining ones and leaves id set to the one
        // that failed.
        missingId:
        {
            id = R.id.etDiamond;
            // A view with this id that is not an EditText raises a ClassCastException instead of
            // the missing-view exception.
            final EditText etDiamond = (EditText) ChildFinder.find(rootView, id);
            if (etDiamond == null) {
                break missingId;
            }

            id = R.id.etMessage;
            final EditText etMessage = (EditText) ChildFinder.find(rootView, id);
            if (etMessage == null) {
                break missingId;
            }

            id = R.id.etPackageCount;
            final EditText etPackageCount = (EditText) ChildFinder.find(rootView, id);
            if (etPackageCount == null) {
                break missingId;
            }

            id = R.id.ivClose;
            final ImageView ivClose = (ImageView) ChildFinder.find(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llDiamond;
            final LinearLayout llDiamond = (LinearLayout) ChildFinder.find(rootView, id);
            if (llDiamond == null) {
                break missingId;
            }

            id = R.id.llMessage;
            final LinearLayout llMessage = (LinearLayout) ChildFinder.find(rootView, id);
            if (llMessage == null) {
                break missingId;
            }

            id = R.id.llPackage;
            final LinearLayout llPackage = (LinearLayout) ChildFinder.find(rootView, id);
            if (llPackage == null) {
                break missingId;
            }

            id = R.id.tvDiamond;
            final TextView tvDiamond = (TextView) ChildFinder.find(rootView, id);
            if (tvDiamond == null) {
                break missingId;
            }

            id = R.id.tvSend;
            final TextView tvSend = (TextView) ChildFinder.find(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            final TextView tvTitle = (TextView) ChildFinder.find(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws even though all ten children
            // were found.
            return new DialogSendLuckyRedPackageBinding((FrameLayout) rootView, etDiamond, etMessage, etPackageCount,
                    ivClose, llDiamond, llMessage, llPackage, tvDiamond, tvSend, tvTitle);
        }
        // For example, if ivClose and tvSend are both absent, the lookup stops at ivClose and only
        // its name appears in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
