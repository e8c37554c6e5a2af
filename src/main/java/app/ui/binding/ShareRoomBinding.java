/*
 * Holds typed references to the six required child views of the dialog_share_room layout. Unlike
 * the ConstraintLayout-rooted bindings beside it, this layout's root is a LinearLayout, and bind
 * casts to that. inflate creates the layout and hands it to bind, which resolves each id in order
 * and throws, naming the first absent one, so a returned instance has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ShareRoomBinding {
    /**
     * This is the view passed to bind; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * A MagicIndicator from the magicindicator library; bind only finds it and does not connect it
     * to viewPager.
     */
    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ImageView sharePyqIv;

    @NonNull
    public final ImageView shareQqIv;

    @NonNull
    public final ImageView shareWeixinIv;

    @NonNull
    public final TextView titleTv;

    /**
     * Typed as the support ViewPager, so a ViewPager2 under view_pager would fail the cast in
     * bind.
     */
    @NonNull
    public final ViewPager viewPager;

    public ShareRoomBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator indicator,
            @NonNull ImageView sharePyqIv, @NonNull ImageView shareQqIv,
            @NonNull ImageView shareWeixinIv, @NonNull TextView titleTv,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.sharePyqIv = sharePyqIv;
        this.shareQqIv = shareQqIv;
        this.shareWeixinIv = shareWeixinIv;
        this.titleTv = titleTv;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, so inflate returns the layout root. The manual
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_share_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareRoomBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Each lookup sets id before searching, so a miss at any step leaves id naming exactly
            // that view; a view of another class throws ClassCastException at assignment instead.
            id = R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.share_pyq_iv;
            ImageView sharePyqIv = ViewBindings.findChildViewById(rootView, id);
            if (sharePyqIv == null) {
                break missingId;
            }

            id = R.id.share_qq_iv;
            ImageView shareQqIv = ViewBindings.findChildViewById(rootView, id);
            if (shareQqIv == null) {
                break missingId;
            }

            id = R.id.share_weixin_iv;
            ImageView shareWeixinIv = ViewBindings.findChildViewById(rootView, id);
            if (shareWeixinIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout, for example when
            // a ConstraintLayout-rooted layout is bound here by mistake.
            return new ShareRoomBinding((LinearLayout) rootView, indicator, sharePyqIv, shareQqIv,
                    shareWeixinIv, titleTv, viewPager);
        }
        // Example: if indicator is found but share_pyq_iv is not, id stays R.id.share_pyq_iv and
        // its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
