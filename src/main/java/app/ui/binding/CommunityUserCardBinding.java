/*
 * Binds a user card layout rooted at an ETADLayout, turning eight descendant lookups into final
 * fields for avatar, name, online state, cover area, operate button, strategy icon and make-friend
 * content. bind walks the lookups in a fixed order and stops at the first absent view. The root
 * view is stored twice, as rootView and as etadLayout, both referring to the same object. bind is
 * the sole factory, so callers inflate the layout elsewhere and pass its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;

public final class CommunityUserCardBinding {
    @NonNull
    public final ETADLayout rootView;

    @NonNull
    public final RoundedImageView avatarImg;

    @NonNull
    public final TextView nickNameTxt;

    @NonNull
    public final TextView onlineStateTxt;

    @NonNull
    public final ImageView operateImg;

    @NonNull
    public final ETADLayout etadLayout;

    @NonNull
    public final ImageView strategyTypeImg;

    @NonNull
    public final LinearLayoutCompat makeFriendContentLayout;

    @NonNull
    public final ImageView makeFriendMarkImg;

    @NonNull
    public final ConstraintLayout userCoverLayout;

    /**
     * Parameter order differs from field declaration order: userCoverLayout comes fifth, right
     * after onlineStateTxt, so positional calls must follow the signature, not the field list.
     */
    public CommunityUserCardBinding(@NonNull ETADLayout rootView,
            @NonNull RoundedImageView avatarImg, @NonNull TextView nickNameTxt,
            @NonNull TextView onlineStateTxt, @NonNull ConstraintLayout userCoverLayout,
            @NonNull ImageView operateImg, @NonNull ETADLayout etadLayout,
            @NonNull ImageView strategyTypeImg, @NonNull LinearLayoutCompat makeFriendContentLayout,
            @NonNull ImageView makeFriendMarkImg) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.nickNameTxt = nickNameTxt;
        this.onlineStateTxt = onlineStateTxt;
        this.userCoverLayout = userCoverLayout;
        this.operateImg = operateImg;
        this.etadLayout = etadLayout;
        this.strategyTypeImg = strategyTypeImg;
        this.makeFriendContentLayout = makeFriendContentLayout;
        this.makeFriendMarkImg = makeFriendMarkImg;
    }

    /**
     * Returns a filled binding or throws NullPointerException naming the first missing id; the
     * rootView passed in must be an ETADLayout.
     */
    @NonNull
    public static CommunityUserCardBinding bind(@NonNull View rootView) {
        // On the first missing child, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.comm_avatar_img;
            RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.comm_nike_name_txt;
            TextView nickNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (nickNameTxt == null) {
                break missingId;
            }

            id = R.id.comm_online_state_txt;
            TextView onlineStateTxt = ViewBindings.findChildViewById(rootView, id);
            if (onlineStateTxt == null) {
                break missingId;
            }

            id = R.id.comm_user_cover_cl;
            ConstraintLayout userCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (userCoverLayout == null) {
                break missingId;
            }

            id = R.id.home_card_operate;
            ImageView operateImg = ViewBindings.findChildViewById(rootView, id);
            if (operateImg == null) {
                break missingId;
            }

            // The root is not looked up, since findChildViewById searches only below rootView;
            // casting here means a root of another type throws ClassCastException before
            // iv_strategy_type and later views are checked.
            ETADLayout etadLayout = (ETADLayout) rootView;

            id = R.id.iv_strategy_type;
            ImageView strategyTypeImg = ViewBindings.findChildViewById(rootView, id);
            if (strategyTypeImg == null) {
                break missingId;
            }

            id = R.id.makeFriendContentLl;
            LinearLayoutCompat makeFriendContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (makeFriendContentLayout == null) {
                break missingId;
            }

            id = R.id.makeFriendMarkIv;
            ImageView makeFriendMarkImg = ViewBindings.findChildViewById(rootView, id);
            if (makeFriendMarkImg == null) {
                break missingId;
            }

            // The first and seventh arguments are the same root object.
            return new CommunityUserCardBinding((ETADLayout) rootView, avatarImg, nickNameTxt,
                    onlineStateTxt, userCoverLayout, operateImg, etadLayout, strategyTypeImg,
                    makeFriendContentLayout, makeFriendMarkImg);
        }
        // Example: if comm_online_state_txt is missing, id was last set to that identifier, so the
        // message names it even though avatar and nickname were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
