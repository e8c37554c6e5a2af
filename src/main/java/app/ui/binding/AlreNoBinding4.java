/*
 * Binds an already inflated view tree to a holder of typed references. There is no inflate here,
 * so the caller must supply the root. bind finds four children in order, wraps both included
 * sub-layouts in ContractItemBinding holders, and throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class AlreNoBinding4 {

    public final ConstraintLayout root;
    /**
     * Filled from the view with ID sleep_tent_cl; the field name does not follow the ID, and the
     * same holds for alreNoIv and sleep_tent_iv.
     */
    public final ConstraintLayout alreNoCl;
    public final NetImageView alreNoIv;
    public final ContractItemBinding userPositionInclude;
    public final ContractItemBinding userPositionInclude2;

    public AlreNoBinding4(
            ConstraintLayout root,
            ConstraintLayout alreNoCl,
            NetImageView alreNoIv,
            ContractItemBinding userPositionInclude,
            ContractItemBinding userPositionInclude2
    ) {
        this.root = root;
        this.alreNoCl = alreNoCl;
        this.alreNoIv = alreNoIv;
        this.userPositionInclude = userPositionInclude;
        this.userPositionInclude2 = userPositionInclude2;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static AlreNoBinding4 bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.sleep_tent_cl;
            ConstraintLayout alreNoCl = (ConstraintLayout) ChildFinder.findChild(rootView, R.id.sleep_tent_cl);
            if (alreNoCl != null) {
                id = R.id.sleep_tent_iv;
                NetImageView alreNoIv = (NetImageView) ChildFinder.findChild(rootView, R.id.sleep_tent_iv);
                if (alreNoIv != null) {
                    id = R.id.user_position_include;
                    View userPositionInclude = ChildFinder.findChild(rootView, R.id.user_position_include);
                    if (userPositionInclude != null) {
                        // The first include is bound before the second is looked up, so any
                        // failure inside ContractItemBinding.bind surfaces before a missing
                        // user_position_include2 would be reported.
                        ContractItemBinding binding_userPositionInclude = ContractItemBinding.bind(userPositionInclude);

                        id = R.id.user_position_include2;
                        View userPositionInclude2 = ChildFinder.findChild(rootView, R.id.user_position_include2);
                        if (userPositionInclude2 != null) {
                            ContractItemBinding binding_userPositionInclude2 = ContractItemBinding.bind(userPositionInclude2);

                            // The root view must be a ConstraintLayout, or this cast throws
                            // ClassCastException even though every child was found.
                            return new AlreNoBinding4((ConstraintLayout) rootView, alreNoCl, alreNoIv,
                                    binding_userPositionInclude, binding_userPositionInclude2);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break; id then holds the ID whose lookup returned null, and it
        // is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
