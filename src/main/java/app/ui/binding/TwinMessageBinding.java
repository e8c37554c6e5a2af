/*
 * Inflates or binds a floating message layout for two users, rooted at a FrameLayout with a
 * background image, a description text inside a NotScrollView and two rounded avatars. inflate
 * builds the tree from its layout resource, attaches it only when asked, and passes it to bind.
 * bind resolves all five children in a fixed order or throws NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.NotScrollView;

public final class TwinMessageBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView twinBgImg;

    @NonNull
    public final NotScrollView twinDescScroll;

    @NonNull
    public final TextView twinDescTxt;

    @NonNull
    public final RoundedImageView firstAvatarImg;

    @NonNull
    public final RoundedImageView secondAvatarImg;

    /**
     * firstAvatarImg and secondAvatarImg share a type, so swapping them in a call compiles but
     * binds the avatars the wrong way round.
     */
    public TwinMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView twinBgImg,
            @NonNull NotScrollView twinDescScroll, @NonNull TextView twinDescTxt,
            @NonNull RoundedImageView firstAvatarImg, @NonNull RoundedImageView secondAvatarImg) {
        this.rootView = rootView;
        this.twinBgImg = twinBgImg;
        this.twinDescScroll = twinDescScroll;
        this.twinDescTxt = twinDescTxt;
        this.firstAvatarImg = firstAvatarImg;
        this.secondAvatarImg = secondAvatarImg;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwinMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwinMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached, with parent used for its LayoutParams; addView then
        // attaches it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_float_screen_msg_twin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwinMessageBinding bind(@NonNull View rootView) {
        // On the first missing child, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.twinBgIv;
            ImageView twinBgImg = ViewBindings.findChildViewById(rootView, id);
            if (twinBgImg == null) {
                break missingId;
            }

            id = R.id.twinDescParentSv;
            NotScrollView twinDescScroll = ViewBindings.findChildViewById(rootView, id);
            if (twinDescScroll == null) {
                break missingId;
            }

            // twinDescTxt is looked up from rootView like the others, not from twinDescScroll, so
            // it is found wherever it sits below the root.
            id = R.id.twinDescTxt;
            TextView twinDescTxt = ViewBindings.findChildViewById(rootView, id);
            if (twinDescTxt == null) {
                break missingId;
            }

            id = R.id.twinFirstAvatarIv;
            RoundedImageView firstAvatarImg = ViewBindings.findChildViewById(rootView, id);
            if (firstAvatarImg == null) {
                break missingId;
            }

            id = R.id.twinSecondAvatarIv;
            RoundedImageView secondAvatarImg = ViewBindings.findChildViewById(rootView, id);
            if (secondAvatarImg == null) {
                break missingId;
            }

            return new TwinMessageBinding((FrameLayout) rootView, twinBgImg, twinDescScroll,
                    twinDescTxt, firstAvatarImg, secondAvatarImg);
        }
        // Example: with twinBgIv and twinDescParentSv present but twinDescTxt absent, id holds
        // twinDescTxt and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
