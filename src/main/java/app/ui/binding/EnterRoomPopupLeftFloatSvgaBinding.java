/*
 * Wraps a layout holding one SVGA animation view for the enter-room popup. With a single required
 * child, bind needs no labeled block. It looks up enterRoomSvga, throws at once with the resource
 * name if the view is absent, and otherwise builds the binding around the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class EnterRoomPopupLeftFloatSvgaBinding {
    public final ConstraintLayout root;

    public final SVGAImageView enterRoomSvga;

    public EnterRoomPopupLeftFloatSvgaBinding(ConstraintLayout root,
            SVGAImageView enterRoomSvga) {
        this.root = root;
        this.enterRoomSvga = enterRoomSvga;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static EnterRoomPopupLeftFloatSvgaBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EnterRoomPopupLeftFloatSvgaBinding inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for inflation. Attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.enter_room_popup_left_float_svga, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnterRoomPopupLeftFloatSvgaBinding bind(View rootView) {
        int id = R.id.enterRoomSvga;
        // A view found under this id that is not an SVGAImageView fails here with a
        // ClassCastException.
        SVGAImageView enterRoomSvga = (SVGAImageView)
                ChildFinder.find(rootView, id);
        if (enterRoomSvga == null) {
            // This is the only failure message this binding can produce, because enterRoomSvga is
            // its sole lookup.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting rootView requires the inflated root to be a ConstraintLayout.
        return new EnterRoomPopupLeftFloatSvgaBinding((ConstraintLayout) rootView,
                enterRoomSvga);
    }
}
