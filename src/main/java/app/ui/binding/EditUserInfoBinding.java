/*
 * Gives the edit-user-info screen typed access to its views. inflate turns the
 * activity_edit_user_info layout into a view tree, bind looks up thirty-one ids under its root,
 * and the constructor stores the results in public final fields alongside the root. The title bar
 * is an included layout, so bind finds its root and hands it to TitleBarBinding.bind, keeping the
 * nested binding instead of a view. Binding is all or nothing: either every lookup succeeds and a
 * full instance is returned, or bind throws on the first missing id and no instance is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.CommonItemView;
import tv.TitleBarBinding;
import app.ui.binding.ChildFinder;

public final class EditUserInfoBinding {
    /**
     * This is the inflated layout's root itself; bind fills it by casting the view it was given to
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final RoundedImageView avatarIv;

    public final ConstraintLayout chatHiCl;

    public final TextView chatHiTitleTv;

    public final TextView chatHiTv;

    public final ConstraintLayout csProfileMediaViewGroup;

    public final FrameLayout flVoiceTag;

    public final TextView goEditTv;

    public final TextView hint1Tv;

    public final TextView hint2Tv;

    public final TextView hintPhotoTv;

    /**
     * Not a view but the binding of the included title bar, built from the view with id
     * include_title_bar.
     */
    public final TitleBarBinding titleBar;

    public final CommonItemView itemCardMakeFriend;

    public final CommonItemView itemVoiceType;

    public final LinearLayout llCardMakeFriend;

    public final LoadingView loadingView;

    public final RecyclerView recyclerView;

    public final ImageView replaceVideoIv;

    public final TextView signTv;

    public final RoundedImageView slideCardVideo;

    public final CardView slideCardView;

    public final TextView swipeCardTxt;

    public final LinearLayoutCompat swipeCardView;

    public final TextView tvRoomTips;

    public final TextView uploadVideoTxt;

    public final CommonItemView userBirthdayItem;

    public final CommonItemView userNameItem;

    public final CommonItemView userSexItem;

    public final LinearLayout userSignLl;

    public final ImageView videoOperatorIv;

    public final TextView videoVerifyIngHintTxt;

    public final TextView videoVerifyStateTxt;

    /**
     * Only stores its arguments, with no lookups or null checks, so a direct caller can pass
     * values that bind would have rejected. Twelve parameters are TextViews, so arguments swapped
     * among them still compile; keep the argument order in bind's final call matched to this list.
     */
    public EditUserInfoBinding(ConstraintLayout rootView, RoundedImageView avatarIv,
            ConstraintLayout chatHiCl, TextView chatHiTitleTv, TextView chatHiTv,
            ConstraintLayout csProfileMediaViewGroup, FrameLayout flVoiceTag, TextView goEditTv,
            TextView hint1Tv, TextView hint2Tv, TextView hintPhotoTv, TitleBarBinding titleBar,
            CommonItemView itemCardMakeFriend, CommonItemView itemVoiceType,
            LinearLayout llCardMakeFriend, LoadingView loadingView, RecyclerView recyclerView,
            ImageView replaceVideoIv, TextView signTv, RoundedImageView slideCardVideo,
            CardView slideCardView, TextView swipeCardTxt, LinearLayoutCompat swipeCardView,
            TextView tvRoomTips, TextView uploadVideoTxt, CommonItemView userBirthdayItem,
            CommonItemView userNameItem, CommonItemView userSexItem, LinearLayout userSignLl,
            ImageView videoOperatorIv, TextView videoVerifyIngHintTxt,
            TextView videoVerifyStateTxt) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.chatHiCl = chatHiCl;
        this.chatHiTitleTv = chatHiTitleTv;
        this.chatHiTv = chatHiTv;
        this.csProfileMediaViewGroup = csProfileMediaViewGroup;
        this.flVoiceTag = flVoiceTag;
        this.goEditTv = goEditTv;
        this.hint1Tv = hint1Tv;
        this.hint2Tv = hint2Tv;
        this.hintPhotoTv = hintPhotoTv;
        this.titleBar = titleBar;
        this.itemCardMakeFriend = itemCardMakeFriend;
        this.itemVoiceType = itemVoiceType;
        this.llCardMakeFriend = llCardMakeFriend;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.replaceVideoIv = replaceVideoIv;
        this.signTv = signTv;
        this.slideCardVideo = slideCardVideo;
        this.slideCardView = slideCardView;
        this.swipeCardTxt = swipeCardTxt;
        this.swipeCardView = swipeCardView;
        this.tvRoomTips = tvRoomTips;
        this.uploadVideoTxt = uploadVideoTxt;
        this.userBirthdayItem = userBirthdayItem;
        this.userNameItem = userNameItem;
        this.userSexItem = userSexItem;
        this.userSignLl = userSignLl;
        this.videoOperatorIv = videoOperatorIv;
        this.videoVerifyIngHintTxt = videoVerifyIngHintTxt;
        this.videoVerifyStateTxt = videoVerifyStateTxt;
    }

    /**
     * Returns the same object held in the public rootView field.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * With no parent given, the layout root's layout_ attributes get no parent LayoutParams; use
     * the three-argument form when the eventual parent is known.
     */
    public static EditUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent. Attaching is then done by hand, which keeps the binding rooted at the
        // inflated view in both cases, while passing parent still lets the inflater build
        // LayoutParams that suit it.
        View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that already holds this layout, not only one from inflate. Each lookup
     * stores its id in id before searching, so when a search returns null the labeled block is
     * left and the code after it reports that id. For example, if hint2_tv is absent, the eight
     * earlier lookups succeed, id holds R.id.hint2_tv, and the message ends in id/hint2_tv.
     */
    public static EditUserInfoBinding bind(View rootView) {
        int id;
        // Every break in this block jumps past the return to the throw below; the block cannot end
        // any other way because its last statement returns.
        missingId: {
            id = R.id.avatar_iv;
            RoundedImageView avatarIv = ChildFinder.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.chatHiCl;
            ConstraintLayout chatHiCl = ChildFinder.findChildViewById(rootView, id);
            if (chatHiCl == null) {
                break missingId;
            }

            id = R.id.chatHiTitleTv;
            TextView chatHiTitleTv = ChildFinder.findChildViewById(rootView, id);
            if (chatHiTitleTv == null) {
                break missingId;
            }

            id = R.id.chatHiTv;
            TextView chatHiTv = ChildFinder.findChildViewById(rootView, id);
            if (chatHiTv == null) {
                break missingId;
            }

            id = R.id.csProfileMediaViewGroup;
            ConstraintLayout csProfileMediaViewGroup = ChildFinder.findChildViewById(rootView, id);
            if (csProfileMediaViewGroup == null) {
                break missingId;
            }

            id = R.id.fl_voice_tag;
            FrameLayout flVoiceTag = ChildFinder.findChildViewById(rootView, id);
            if (flVoiceTag == null) {
                break missingId;
            }

            id = R.id.goEditTv;
            TextView goEditTv = ChildFinder.findChildViewById(rootView, id);
            if (goEditTv == null) {
                break missingId;
            }

            id = R.id.hint1_tv;
            TextView hint1Tv = ChildFinder.findChildViewById(rootView, id);
            if (hint1Tv == null) {
                break missingId;
            }

            id = R.id.hint2_tv;
            TextView hint2Tv = ChildFinder.findChildViewById(rootView, id);
            if (hint2Tv == null) {
                break missingId;
            }

            id = R.id.hint_photo_tv;
            TextView hintPhotoTv = ChildFinder.findChildViewById(rootView, id);
            if (hintPhotoTv == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            // Kept as a plain View because only the include's root is needed here;
            // TitleBarBinding.bind builds the nested binding from it, which is stored as titleBar.
            View includeTitleBar = ChildFinder.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

            id = R.id.item_card_make_friend;
            CommonItemView itemCardMakeFriend = ChildFinder.findChildViewById(rootView, id);
            if (itemCardMakeFriend == null) {
                break missingId;
            }

            id = R.id.item_voice_type;
            CommonItemView itemVoiceType = ChildFinder.findChildViewById(rootView, id);
            if (itemVoiceType == null) {
                break missingId;
            }

            id = R.id.ll_card_make_friend;
            LinearLayout llCardMakeFriend = ChildFinder.findChildViewById(rootView, id);
            if (llCardMakeFriend == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ChildFinder.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The id is spelled recyclerview, while the local and the field use recyclerView.
            id = R.id.recyclerview;
            RecyclerView recyclerView = ChildFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.replaceVideoIv;
            ImageView replaceVideoIv = ChildFinder.findChildViewById(rootView, id);
            if (replaceVideoIv == null) {
                break missingId;
            }

            id = R.id.sign_tv;
            TextView signTv = ChildFinder.findChildViewById(rootView, id);
            if (signTv == null) {
                break missingId;
            }

            id = R.id.slideCardVideo;
            RoundedImageView slideCardVideo = ChildFinder.findChildViewById(rootView, id);
            if (slideCardVideo == null) {
                break missingId;
            }

            id = R.id.slideCardView;
            CardView slideCardView = ChildFinder.findChildViewById(rootView, id);
            if (slideCardView == null) {
                break missingId;
            }

            id = R.id.swipeCardTxt;
            TextView swipeCardTxt = ChildFinder.findChildViewById(rootView, id);
            if (swipeCardTxt == null) {
                break missingId;
            }

            id = R.id.swipeCardView;
            LinearLayoutCompat swipeCardView = ChildFinder.findChildViewById(rootView, id);
            if (swipeCardView == null) {
                break missingId;
            }

            id = R.id.tv_room_tips;
            TextView tvRoomTips = ChildFinder.findChildViewById(rootView, id);
            if (tvRoomTips == null) {
                break missingId;
            }

            id = R.id.uploadVideoTxt;
            TextView uploadVideoTxt = ChildFinder.findChildViewById(rootView, id);
            if (uploadVideoTxt == null) {
                break missingId;
            }

            id = R.id.user_birthday_item;
            CommonItemView userBirthdayItem = ChildFinder.findChildViewById(rootView, id);
            if (userBirthdayItem == null) {
                break missingId;
            }

            id = R.id.user_name_item;
            CommonItemView userNameItem = ChildFinder.findChildViewById(rootView, id);
            if (userNameItem == null) {
                break missingId;
            }

            id = R.id.user_sex_item;
            CommonItemView userSexItem = ChildFinder.findChildViewById(rootView, id);
            if (userSexItem == null) {
                break missingId;
            }

            id = R.id.user_sign_ll;
            LinearLayout userSignLl = ChildFinder.findChildViewById(rootView, id);
            if (userSignLl == null) {
                break missingId;
            }

            id = R.id.videoOperatorIv;
            ImageView videoOperatorIv = ChildFinder.findChildViewById(rootView, id);
            if (videoOperatorIv == null) {
                break missingId;
            }

            id = R.id.videoVerifyIngHintTxt;
            TextView videoVerifyIngHintTxt = ChildFinder.findChildViewById(rootView, id);
            if (videoVerifyIngHintTxt == null) {
                break missingId;
            }

            id = R.id.videoVerifyStateTxt;
            TextView videoVerifyStateTxt = ChildFinder.findChildViewById(rootView, id);
            if (videoVerifyStateTxt == null) {
                break missingId;
            }

            // Any root type other than ConstraintLayout throws ClassCastException here, after all
            // lookups have succeeded. Argument order must match the constructor's parameter list
            // exactly, since many arguments share a type.
            return new EditUserInfoBinding((ConstraintLayout) rootView, avatarIv, chatHiCl, chatHiTitleTv, chatHiTv, csProfileMediaViewGroup, flVoiceTag, goEditTv, hint1Tv, hint2Tv, hintPhotoTv, titleBar, itemCardMakeFriend, itemVoiceType, llCardMakeFriend, loadingView, recyclerView, replaceVideoIv, signTv, slideCardVideo, slideCardView, swipeCardTxt, swipeCardView, tvRoomTips, uploadVideoTxt, userBirthdayItem, userNameItem, userSexItem, userSignLl, videoOperatorIv, videoVerifyIngHintTxt, videoVerifyStateTxt);
        }
        // Reached only through a break. getResourceName turns the saved numeric id into a name, so
        // the exception is a NullPointerException carrying that name, not one raised by
        // dereferencing null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
