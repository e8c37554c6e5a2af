/*
 * Binds layout_tent_key7: a ConstraintLayout root with an inner ConstraintLayout, a NetImageView
 * and two included sub-layouts, each wrapped in its own ContractItemBinding. inflate inflates the
 * layout and passes its root to bind. bind finds the four IDs in order, binds each include's view
 * through ContractItemBinding.bind, and throws with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class TentKeyBinding {
    public final ConstraintLayout rootView;

    /**
     * Despite the field name, this holds the view with ID sleep_tent_cl; alreNoIv likewise holds
     * sleep_tent_iv.
     */
    public final ConstraintLayout alreNoCl;
    public final NetImageView alreNoIv;
    public final ContractItemBinding userPosition1;
    public final ContractItemBinding userPosition2;

    public TentKeyBinding(ConstraintLayout rootView, ConstraintLayout alreNoCl, NetImageView alreNoIv,
            ContractItemBinding userPosition1, ContractItemBinding userPosition2) {
        this.rootView = rootView;
        this.alreNoCl = alreNoCl;
        this.alreNoIv = alreNoIv;
        this.userPosition1 = userPosition1;
        this.userPosition2 = userPosition2;
    }
    public static TentKeyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TentKeyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated unattached so bind gets the layout root; passing attach true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_tent_key7, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    public static TentKeyBinding bind(View view) {
        int viewId = R.id.sleep_tent_cl;
        ConstraintLayout alreNoCl = ViewBindings.findChildViewById(view, R.id.sleep_tent_cl);
        if (alreNoCl != null) {
            viewId = R.id.sleep_tent_iv;
            NetImageView alreNoIv = ViewBindings.findChildViewById(view, R.id.sleep_tent_iv);
            if (alreNoIv != null) {
                viewId = R.id.user_position_include;
                // The include is found as a plain View and then handed to
                // ContractItemBinding.bind, so its nested binding is built before the second
                // include is searched.
                View userPosition1View = ViewBindings.findChildViewById(view, R.id.user_position_include);
                if (userPosition1View != null) {
                    ContractItemBinding userPosition1Binding = ContractItemBinding.bind(userPosition1View);
                    // viewId moves to the second include only after the first nested binding has
                    // been built. If user_position_include2 is absent, the message names it.
                    viewId = R.id.user_position_include2;
                    View userPosition2View = ViewBindings.findChildViewById(view, R.id.user_position_include2);
                    if (userPosition2View != null) {
                        ContractItemBinding userPosition2Binding = ContractItemBinding.bind(userPosition2View);
                        return new TentKeyBinding((ConstraintLayout) view, alreNoCl, alreNoIv, userPosition1Binding, userPosition2Binding);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public ConstraintLayout getRootView() { return rootView; }
}
