/*
 * Binds the dialog_edit_nick layout, whose children include a nested binding beside a container,
 * an EditText and a title TextView. The view found at bottom_button is passed to
 * ConfirmCancelBinding.bind, and the result is kept as a field. inflate produces the tree, and
 * bind walks the required IDs in order, returning a filled instance or throwing with the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class EditNickBinding {
    public final ConstraintLayout root;
    /**
     * Holds a whole sub-binding rather than a single view, so the views inside bottom_button are
     * reached through this field.
     */
    public final ConfirmCancelBinding bottomButton;
    public final ConstraintLayout csContainer;
    public final EditText etContent;
    public final TextView tvTitle;

    public EditNickBinding(ConstraintLayout root, ConfirmCancelBinding bottomButton, ConstraintLayout csContainer, EditText etContent, TextView tvTitle) {
        this.root = root;
        this.bottomButton = bottomButton;
        this.csContainer = csContainer;
        this.etContent = etContent;
        this.tvTitle = tvTitle;
    }

    public static EditNickBinding bind(View view) {
        int missingId = R.id.bottom_button;
        // Found as a plain View because its typed children come from the nested bind, not from a
        // cast here.
        View bottomButtonView = ViewBindings.findChildViewById(view, R.id.bottom_button);
        if (bottomButtonView != null) {
            // The nested bind runs before cs_container is looked up, so any exception it throws
            // surfaces ahead of the checks on the later views.
            ConfirmCancelBinding bottomButton = ConfirmCancelBinding.bind(bottomButtonView);
            missingId = R.id.cs_container;
            ConstraintLayout csContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cs_container);
            if (csContainer != null) {
                missingId = R.id.et_content;
                EditText etContent = (EditText) ViewBindings.findChildViewById(view, R.id.et_content);
                if (etContent != null) {
                    missingId = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        // All four references are non-null here; the root cast requires view to be
                        // a ConstraintLayout.
                        return new EditNickBinding((ConstraintLayout) view, bottomButton, csContainer, etContent, tvTitle);
                    }
                }
            }
        }
        // missingId still names the lookup that returned null, e.g. et_content when only
        // bottom_button and cs_container were found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static EditNickBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EditNickBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The false flag leaves attaching to the addView call below, which needs a non-null
        // viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.dialog_edit_nick, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
