/*
 * Binds a ConstraintLayout root that holds a container, a NetImageView and an included layout, and
 * wraps the include in its own ContractItemBinding. Only bind is offered, so the caller must
 * already have the view. The result keeps the found views in public final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class AlreNoBinding6 {
    @NonNull
    public final ConstraintLayout alreNoCl;
    @NonNull
    public final NetImageView alreNoIv;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ContractItemBinding userPositionInclude;

    public AlreNoBinding6(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull NetImageView netImageView, @NonNull ContractItemBinding contractItemBinding) {
        this.rootView = constraintLayout;
        this.alreNoCl = constraintLayout2;
        this.alreNoIv = netImageView;
        this.userPositionInclude = contractItemBinding;
    }

    public static AlreNoBinding6 bind(@NonNull View view) {
        // The field alreNoCl is filled from sleep_tent_cl and alreNoIv from sleep_tent_iv, so
        // these field names do not match the layout IDs they come from.
        int i = R.id.sleep_tent_cl;
        ConstraintLayout constraintLayout = (ConstraintLayout) ChildFinder.findChildViewById(view, R.id.sleep_tent_cl);
        if (constraintLayout != null) {
            i = R.id.sleep_tent_iv;
            NetImageView netImageView = (NetImageView) ChildFinder.findChildViewById(view, R.id.sleep_tent_iv);
            if (netImageView != null) {
                i = R.id.user_position_include;
                View includeView = ChildFinder.findChildViewById(view, R.id.user_position_include);
                if (includeView != null) {
                    // The include's root is handed to ContractItemBinding.bind, which builds the
                    // nested binding from it. i is not updated for this step.
                    ContractItemBinding contractItemBinding = ContractItemBinding.bind(includeView);
                    return new AlreNoBinding6((ConstraintLayout) view, constraintLayout, netImageView, contractItemBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
