/*
 * Wraps an already inflated layout whose root is a ConstraintLayout, resolving one nested layout,
 * one image and two included item layouts into final fields so callers need no repeated lookups.
 * The static bind is the sole entry point: it fills each field or throws, while the constructor
 * only stores what it is given and getRoot hands back the root for attaching to a window or
 * parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class AlreNoBinding3 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout alreNoLayout;

    @NonNull
    public final NetImageView alreNoImg;

    @NonNull
    public final ContractItemBinding userPositionInclude;

    @NonNull
    public final ContractItemBinding userPositionInclude2;

    public AlreNoBinding3(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout alreNoLayout, @NonNull NetImageView alreNoImg,
            @NonNull ContractItemBinding userPositionInclude,
            @NonNull ContractItemBinding userPositionInclude2) {
        this.rootView = rootView;
        this.alreNoLayout = alreNoLayout;
        this.alreNoImg = alreNoImg;
        this.userPositionInclude = userPositionInclude;
        this.userPositionInclude2 = userPositionInclude2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks each required child up below rootView in a fixed order and builds the binding only
     * when every one is found; rootView must itself be a ConstraintLayout or the final cast throws
     * ClassCastException.
     */
    @NonNull
    public static AlreNoBinding3 bind(@NonNull View rootView) {
        // On the first missing child, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.sleep_tent_cl;
            ConstraintLayout alreNoLayout = ViewBindings.findChildViewById(rootView, id);
            if (alreNoLayout == null) {
                break missingId;
            }

            id = R.id.sleep_tent_iv;
            NetImageView alreNoImg = ViewBindings.findChildViewById(rootView, id);
            if (alreNoImg == null) {
                break missingId;
            }

            id = R.id.user_position_include;
            View userPositionInclude = ViewBindings.findChildViewById(rootView, id);
            if (userPositionInclude == null) {
                break missingId;
            }
            // Each ContractItemBinding is bound from its own include root, not from rootView.
            ContractItemBinding binding_userPositionInclude = ContractItemBinding.bind(userPositionInclude);

            id = R.id.user_position_include2;
            View userPositionInclude2 = ViewBindings.findChildViewById(rootView, id);
            if (userPositionInclude2 == null) {
                break missingId;
            }
            ContractItemBinding binding_userPositionInclude2 = ContractItemBinding.bind(userPositionInclude2);

            return new AlreNoBinding3((ConstraintLayout) rootView, alreNoLayout, alreNoImg,
                    binding_userPositionInclude, binding_userPositionInclude2);
        }
        // id still holds the last identifier tried, so if sleep_tent_iv is absent the message ends
        // in id/sleep_tent_iv and no later views are looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
