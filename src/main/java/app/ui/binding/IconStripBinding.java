/*
 * Binds an existing view tree holding five NetImageView icons to named fields; there is no inflate
 * method, so a caller must already have a root view and pass it to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class IconStripBinding {

    public final NetImageView firstIcon;

    public final NetImageView fifthIcon;

    public final NetImageView secondIcon;

    public final NetImageView thirdIcon;

    public final NetImageView fourthIcon;

    public final ConstraintLayout root;

    /**
     * Parameters run first to fifth, matching ids icon0 to icon4, even though the fifthIcon field
     * is declared second.
     */
    public IconStripBinding(ConstraintLayout rootView, NetImageView firstIcon, NetImageView secondIcon, NetImageView thirdIcon, NetImageView fourthIcon, NetImageView fifthIcon) {
        this.root = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
    }

    /**
     * Checks icon0 through icon4 in turn and stops at the first null; for example with icon0 and
     * icon1 present but icon2 absent, id ends as R.id.icon2 and the exception names that id.
     */
    public static IconStripBinding bind(View rootView) {
        int id = R.id.icon0;
        NetImageView netImageView = (NetImageView)ChildFinder.findChildById(rootView, R.id.icon0);
        if (netImageView != null) {
            id = R.id.icon1;
            NetImageView netImageView1 = (NetImageView)ChildFinder.findChildById(rootView, R.id.icon1);
            if (netImageView1 != null) {
                id = R.id.icon2;
                NetImageView netImageView2 = (NetImageView)ChildFinder.findChildById(rootView, R.id.icon2);
                if (netImageView2 != null) {
                    id = R.id.icon3;
                    NetImageView netImageView3 = (NetImageView)ChildFinder.findChildById(rootView, R.id.icon3);
                    if (netImageView3 != null) {
                        id = R.id.icon4;
                        NetImageView netImageView4 = (NetImageView)ChildFinder.findChildById(rootView, R.id.icon4);
                        // The root is cast to ConstraintLayout only once all five icons are found,
                        // so a root of another type is reported as ClassCastException, not as a
                        // missing view.
                        if (netImageView4 != null)
                            return new IconStripBinding((ConstraintLayout)rootView, netImageView, netImageView1, netImageView2, netImageView3, netImageView4);
                    }
                }
            }
        }
        // id holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
