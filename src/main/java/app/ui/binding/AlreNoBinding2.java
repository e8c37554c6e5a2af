/*
 * Holds typed references to a ConstraintLayout root and three views found under it by id. One of
 * those views is an included layout, which is wrapped in its own ContractItemBinding. Instances
 * come only from bind, which looks the views up in order and either returns a full binding or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import app.ui.binding.ChildFinder;

public final class AlreNoBinding2 {
    public final ConstraintLayout rootView;

    public final ConstraintLayout alreNoCl;

    public final NetImageView alreNoIv;

    public final ContractItemBinding userPositionInclude;

    public AlreNoBinding2(ConstraintLayout rootView, ConstraintLayout alreNoCl,
            NetImageView alreNoIv, ContractItemBinding userPositionInclude) {
        this.rootView = rootView;
        this.alreNoCl = alreNoCl;
        this.alreNoIv = alreNoIv;
        this.userPositionInclude = userPositionInclude;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout that contains all three ids. The include is bound by
     * handing its own root view to ContractItemBinding.bind.
     */
    public static AlreNoBinding2 bind(View rootView) {
        // Holds the id currently being looked up, so that after a break the error message names
        // exactly the view that was missing.
        int id;
        missingId: {
            id = R.id.sleep_tent_cl;
            ConstraintLayout alreNoCl = ChildFinder.findChildViewById(rootView, id);
            if (alreNoCl == null) {
                break missingId;
            }

            id = R.id.sleep_tent_iv;
            NetImageView alreNoIv = ChildFinder.findChildViewById(rootView, id);
            if (alreNoIv == null) {
                break missingId;
            }

            id = R.id.user_position_include;
            View ntUserView = ChildFinder.findChildViewById(rootView, id);
            if (ntUserView == null) {
                break missingId;
            }
            ContractItemBinding userPositionInclude = ContractItemBinding.bind(ntUserView);

            // If rootView is some other view type, this cast throws ClassCastException rather than
            // the NullPointerException below, and only after all three lookups have succeeded.
            return new AlreNoBinding2((ConstraintLayout) rootView, alreNoCl, alreNoIv, userPositionInclude);
        }
        // Reached only through a break; getResourceName turns the numeric id saved above into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
