/*
 * Holds typed references to one ConstraintLayout-rooted view tree: a nested ConstraintLayout, a
 * NetImageView and four included sub-layouts, each wrapped in its own ContractItemBinding. Only
 * bind(View) builds it. bind looks up each child by ID in a fixed order, stops at the first one
 * that is absent and throws a NullPointerException naming that ID. There is no inflate method, so
 * the caller must already have the inflated tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class AlreNoBinding7 {
    public final ConstraintLayout rootView;
    /**
     * Filled from the child with ID sleep_tent_cl, and alreNoIv from sleep_tent_iv. The field
     * names do not match the IDs they are bound from.
     */
    public final ConstraintLayout alreNoCl;
    public final NetImageView alreNoIv;
    public final ContractItemBinding userPositionInclude;
    public final ContractItemBinding userPositionInclude2;
    public final ContractItemBinding userPositionInclude3;
    public final ContractItemBinding userPositionInclude4;

    /**
     * Arguments are stored by position. The four ContractItemBinding parameters share one type, so
     * swapping two of them still compiles but binds the wrong include to a field.
     */
    public AlreNoBinding7(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, NetImageView netImageView, ContractItemBinding userPositionBinding, ContractItemBinding userPositionBinding2, ContractItemBinding userPositionBinding3, ContractItemBinding userPositionBinding4) {
        this.rootView = constraintLayout;
        this.alreNoCl = constraintLayout2;
        this.alreNoIv = netImageView;
        this.userPositionInclude = userPositionBinding;
        this.userPositionInclude2 = userPositionBinding2;
        this.userPositionInclude3 = userPositionBinding3;
        this.userPositionInclude4 = userPositionBinding4;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each include is fetched by its own ID and wrapped in a ContractItemBinding over that
     * include's root. The four bindings stay separate even though they share one type. i is set
     * before each lookup so the exception names the first missing ID.
     */
    public static AlreNoBinding7 bind(View view) {
        View userPositionView;
        int i = R.id.sleep_tent_cl;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.sleep_tent_iv;
            NetImageView netImageView = (NetImageView) ViewBindings.findChildViewById(view, i);
            // i is assigned inside the condition. If alreNoIv is null, the && short-circuits:
            // the include is not looked up and i still names sleep_tent_iv.
            if (netImageView != null && (userPositionView = ViewBindings.findChildViewById(view, (i = R.id.user_position_include))) != null) {
                ContractItemBinding userPositionBinding = ContractItemBinding.bind(userPositionView);
                i = R.id.user_position_include2;
                View userPositionView2 = ViewBindings.findChildViewById(view, i);
                if (userPositionView2 != null) {
                    ContractItemBinding userPositionBinding2 = ContractItemBinding.bind(userPositionView2);
                    i = R.id.user_position_include3;
                    View userPositionView3 = ViewBindings.findChildViewById(view, i);
                    if (userPositionView3 != null) {
                        ContractItemBinding userPositionBinding3 = ContractItemBinding.bind(userPositionView3);
                        i = R.id.user_position_include4;
                        View userPositionView4 = ViewBindings.findChildViewById(view, i);
                        if (userPositionView4 != null) {
                            // The cast requires the passed view itself to be a ConstraintLayout;
                            // otherwise a ClassCastException is thrown, and only after every child
                            // was found. The fourth include is bound inline rather than held in a
                            // local.
                            return new AlreNoBinding7((ConstraintLayout) view, constraintLayout, netImageView, userPositionBinding, userPositionBinding2, userPositionBinding3, ContractItemBinding.bind(userPositionView4));
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null, with i holding that lookup's ID. For example,
        // if user_position_include3 is missing, the message ends with its resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw nullPointerException;
    }
}
