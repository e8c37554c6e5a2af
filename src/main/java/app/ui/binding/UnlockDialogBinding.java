/*
 * Binds the dialog_unlock layout, whose root is a ConstraintLayout holding a nested
 * ConstraintLayout, an ImageView, three TextViews and an included section. That section is wrapped
 * in its own CancelConfirmBinding. The inflate overloads create the layout unattached, add it to
 * the parent on request and call bind. bind resolves six ids in a fixed order through ChildFinder.
 * For the first id it also builds the nested binding, and for any id that comes back null it
 * throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class UnlockDialogBinding {
    public final ConstraintLayout root;
    /**
     * Holds a nested binding rather than a view; the views under bottom_button are reached through
     * this object.
     */
    public final CancelConfirmBinding bottomButton;
    public final ConstraintLayout content;
    public final ImageView noShowAgainIv;
    public final TextView noShowAgainTv;

    public final TextView tvMessage;
    public final TextView tvTitle;

    /**
     * root and content are both ConstraintLayouts, and noShowAgainTv, tvMessage and tvTitle are
     * all TextViews. Arguments swapped among those compile, so the call in bind must keep this
     * order.
     */
    public UnlockDialogBinding(ConstraintLayout root, CancelConfirmBinding bottomButton, ConstraintLayout content,
            ImageView noShowAgainIv, TextView noShowAgainTv, TextView tvMessage, TextView tvTitle) {
        this.root = root;
        this.bottomButton = bottomButton;
        this.content = content;
        this.noShowAgainIv = noShowAgainIv;
        this.noShowAgainTv = noShowAgainTv;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public static UnlockDialogBinding bind(View rootView) {
        int id = R.id.bottom_button;
        // The view is taken without a cast because it is only handed to CancelConfirmBinding.bind,
        // which receives a plain View.
        View bottomButton = ChildFinder.findChildViewById(rootView, id);
        if (bottomButton != null) {
            // The nested binding is built immediately, before the other five lookups run. If any
            // of them later returns null, this object is discarded along with the views already
            // found.
            CancelConfirmBinding bottomButtonBinding = CancelConfirmBinding.bind(bottomButton);
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ChildFinder.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.no_show_again_iv;
                ImageView noShowAgainIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                if (noShowAgainIv != null) {
                    id = R.id.no_show_again_tv;
                    TextView noShowAgainTv = (TextView) ChildFinder.findChildViewById(rootView, id);
                    if (noShowAgainTv != null) {
                        // The ids tvMessage and tvTitle are written in camel case, unlike the
                        // other ids here.
                        id = R.id.tvMessage;
                        TextView tvMessage = (TextView) ChildFinder.findChildViewById(rootView, id);
                        if (tvMessage != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = (TextView) ChildFinder.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                // The root cast runs last, so a root that is not a
                                // ConstraintLayout fails with ClassCastException only after all
                                // six lookups succeed.
                                return new UnlockDialogBinding((ConstraintLayout) rootView, bottomButtonBinding, content,
                                        noShowAgainIv, noShowAgainTv, tvMessage, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed. For example, if no_show_again_tv is missing,
        // getResourceName renders that id as "package:id/name" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static UnlockDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UnlockDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the dialog's own root for bind. addView then
        // attaches it on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
