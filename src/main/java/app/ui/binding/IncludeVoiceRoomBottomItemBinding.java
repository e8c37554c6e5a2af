/*
 * Binds the voice room bottom item layout, a ConstraintLayout root with one required image view.
 * inflate builds the tree and passes its root to bind, which wraps both or throws a
 * NullPointerException naming the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import app.ui.binding.ChildFinder;

public final class IncludeVoiceRoomBottomItemBinding {
    public final ImageView bottomOperatorIv;
    public final ConstraintLayout rootView;

    /**
     * Takes the root first and the image second, the reverse of the field declaration order.
     */
    public IncludeVoiceRoomBottomItemBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.bottomOperatorIv = imageView;
    }

    public static IncludeVoiceRoomBottomItemBinding bind(View view) {
        ImageView imageView = (ImageView) ChildFinder.find(view, R.id.bottomOperatorIv);
        if (imageView != null) {
            return new IncludeVoiceRoomBottomItemBinding((ConstraintLayout) view, imageView);
        }
        // With a single child there is no id tracking; the message always names bottomOperatorIv.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bottomOperatorIv)));
    }

    public static IncludeVoiceRoomBottomItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static IncludeVoiceRoomBottomItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach false keeps the returned view as the layout root for bind; attaching is done
        // separately when z is true.
        View inflate = layoutInflater.inflate(R.layout.include_voice_room_bottom_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
