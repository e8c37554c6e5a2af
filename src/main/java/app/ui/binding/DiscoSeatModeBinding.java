/*
 * Binds the three required children of the layout_voice_room_disco_seat_mode layout to final
 * fields: a LinearLayout, a TextView and a HorizontalScrollView. inflate builds the tree and
 * passes its root to bind. bind looks each child up in order and either returns a populated
 * instance or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class DiscoSeatModeBinding {
    public final ConstraintLayout root;
    public final LinearLayout discoSeatLl;
    public final TextView discoTimeTv;
    public final HorizontalScrollView horizontalScroll;

    public DiscoSeatModeBinding(ConstraintLayout root, LinearLayout discoSeatLl, TextView discoTimeTv, HorizontalScrollView horizontalScroll) {
        this.root = root;
        this.discoSeatLl = discoSeatLl;
        this.discoTimeTv = discoTimeTv;
        this.horizontalScroll = horizontalScroll;
    }

    public static DiscoSeatModeBinding bind(View view) {
        // Lookups run disco_seat_ll, disco_time_tv, horizontal_scroll. missingId is set before
        // each one, so a null at any step leaves that step's ID for the error message.
        int missingId = R.id.disco_seat_ll;
        LinearLayout discoSeatLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.disco_seat_ll);
        if (discoSeatLl != null) {
            missingId = R.id.disco_time_tv;
            TextView discoTimeTv = (TextView) ViewBindings.findChildViewById(view, R.id.disco_time_tv);
            if (discoTimeTv != null) {
                missingId = R.id.horizontal_scroll;
                HorizontalScrollView horizontalScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.horizontal_scroll);
                if (horizontalScroll != null) {
                    // The passed view must itself be a ConstraintLayout, since this cast makes it
                    // the root.
                    return new DiscoSeatModeBinding((ConstraintLayout) view, discoSeatLl, discoTimeTv, horizontalScroll);
                }
            }
        }
        // Only reached when some lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DiscoSeatModeBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with false means the returned root is unattached and gets no parent layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    public static DiscoSeatModeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The attach argument is fixed at false so attaching happens once, through addView below,
        // and only when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.layout_voice_room_disco_seat_mode, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
