/*
 * Binds the dialog_user_profile_sing_list layout. bind looks up a fragment container, an included
 * panel and a title TextView, and wraps the panel in its own GiftSelectPanelBinding. It returns an
 * instance holding all of them, or throws a NullPointerException naming the id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class DialogUserProfileSingListBinding {
    /**
     * The same object as rootView: bind casts the root once and passes it for both constructor
     * arguments.
     */
    public final ConstraintLayout contentLayout;

    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout rootView;
    public final GiftSelectPanelBinding selectedGroup;
    public final TextView singTitleText;

    public DialogUserProfileSingListBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer, ConstraintLayout contentLayout, GiftSelectPanelBinding selectedGroup, TextView singTitleText) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
        this.selectedGroup = selectedGroup;
        this.singTitleText = singTitleText;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static DialogUserProfileSingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUserProfileSingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_user_profile_sing_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUserProfileSingListBinding bind(View rootView) {
        int i = R.id.fragment_container;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, i);
        if (fragmentContainer != null) {
            // The root is cast before selected_group is searched, so a root that is not a
            // ConstraintLayout fails with ClassCastException even if later views are missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            i = R.id.selected_group;
            View selectedGroupView = ViewBindings.findChildViewById(rootView, i);
            if (selectedGroupView != null) {
                // Any exception from GiftSelectPanelBinding.bind propagates out of this method
                // before sing_title_tv is looked up.
                GiftSelectPanelBinding selectedGroup = GiftSelectPanelBinding.bind(selectedGroupView);
                i = R.id.sing_title_tv;
                TextView singTitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (singTitleText != null) {
                    return new DialogUserProfileSingListBinding(contentLayout, fragmentContainer, contentLayout, selectedGroup, singTitleText);
                }
            }
        }
        // i holds the id of the last lookup attempted. For example, it is selected_group when
        // fragment_container was found but selected_group was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
