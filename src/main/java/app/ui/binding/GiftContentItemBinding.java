/*
 * Binds a gift list item: a ConstraintLayout root whose children show a count, a status, an icon
 * inside a nested icon container, a main image, a tag image, a price and a title. inflate creates
 * the item from its layout and defers to bind. bind looks up the eight children in sequence and
 * builds the binding only if all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class GiftContentItemBinding {
    public final ConstraintLayout rootLayout;

    public final TextView giftCountText;

    public final TextView giftStatusText;

    public final NetImageView giftIconImage;

    public final ConstraintLayout iconParent;

    public final NetImageView image;

    public final NetImageView tagImage;

    public final TextView priceText;

    public final TextView titleText;

    public GiftContentItemBinding(ConstraintLayout rootLayout, TextView giftCountText, TextView giftStatusText,
                         NetImageView giftIconImage, ConstraintLayout iconParent, NetImageView image,
                         NetImageView tagImage, TextView priceText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.giftCountText = giftCountText;
        this.giftStatusText = giftStatusText;
        this.giftIconImage = giftIconImage;
        this.iconParent = iconParent;
        this.image = image;
        this.tagImage = tagImage;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static GiftContentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, the row comes back detached but with layout params from parent,
     * and attaching it is left to the caller.
     */
    public static GiftContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gift_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftContentItemBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        int id;

        missingId: {
            id = R.id.gift_count_tv;
            TextView giftCountText = ViewBindings.findChildViewById(rootView, id);
            if (giftCountText == null) {
                break missingId;
            }

            id = R.id.gift_status_tv;
            TextView giftStatusText = ViewBindings.findChildViewById(rootView, id);
            if (giftStatusText == null) {
                break missingId;
            }

            // findChildViewById is generic, so the cast to NetImageView happens at this
            // assignment. A view of another class under this ID throws ClassCastException instead
            // of breaking out.
            id = R.id.icon_gif_props_iv;
            NetImageView giftIconImage = ViewBindings.findChildViewById(rootView, id);
            if (giftIconImage == null) {
                break missingId;
            }

            // iconParent and giftIconImage are both searched from rootView, so how deeply a view
            // is nested does not affect the lookup.
            id = R.id.icon_parent;
            ConstraintLayout iconParent = ViewBindings.findChildViewById(rootView, id);
            if (iconParent == null) {
                break missingId;
            }

            id = R.id.iv_image;
            NetImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            NetImageView tagImage = ViewBindings.findChildViewById(rootView, id);
            if (tagImage == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping two views of the same
            // type, such as priceText and titleText, would still compile.
            return new GiftContentItemBinding(rootLayout, giftCountText, giftStatusText, giftIconImage,
                iconParent, image, tagImage, priceText, titleText);
        }
        // Example: a layout lacking the tv_price child passes the first six lookups, breaks at the
        // seventh and reports that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
