/*
 * Holds typed references to the views of the layout_user_profile_gift layout and builds them from
 * an inflated view tree. Callers can use inflate, which inflates the layout through a
 * LayoutInflater and can attach it to a parent, or bind, which works on a root that is already
 * inflated; inflate ends by calling bind. bind looks up the children by resource id in a fixed
 * order, stops at the first one that is not found, and throws a NullPointerException that names
 * that id. Only when every lookup succeeds does it call the constructor, which stores each
 * reference in a public final field. The nested PeanutIdBinding for the id_tv_Ll child is built
 * during the same pass.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.pag.weight.DorlaLinPagView;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.flex.MaxLinesFlexBoxLayout;
import cn.lannenia.common.view.gradient.GradientDazzlingTextView;
import cn.lannenia.peanut.view.GradientTextView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * An immutable holder: every field is final and is set once in the constructor, so a binding keeps
 * pointing at the views it was built from. The fields are declared, and looked up in bind, in
 * alphabetical order of field name. Re-inflating the layout therefore needs a new binding, because
 * an existing one never follows new views.
 */
public final class UserProfileGiftBinding {
    /**
     * Root of the bound tree. bind casts the view it was given to ConstraintLayout, so a root of
     * another class cannot produce a binding. getRootView returns this reference.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Child found under R.id.at_fl and cast to FrameLayout. When the binding comes from bind, this
     * and the other fields are non-null, because bind throws before constructing if any lookup
     * returns null.
     */
    @NonNull
    public final FrameLayout atFl;

    /**
     * Child with id avatar_iv, cast to AvatarView. A view of an unrelated class at that id makes
     * bind fail with ClassCastException rather than with the missing-view exception.
     */
    @NonNull
    public final AvatarView avatarIv;

    /**
     * Barrier at id barrier. Barrier is a ConstraintLayout helper rather than a drawn widget, yet
     * bind still requires it to be present.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Second Barrier, found under id barrier_guide. It is a separate lookup from barrier, and bind
     * checks it right after barrier.
     */
    @NonNull
    public final Barrier barrierGuide;

    /**
     * Plain View at id bg_view. bind applies no cast to it, so any view class at that id is
     * accepted.
     */
    @NonNull
    public final View bgView;

    /**
     * LinearLayoutCompat at id bottom_cs. LinearLayoutCompat does not extend the framework
     * LinearLayout, so a plain LinearLayout at this id would fail the cast.
     */
    @NonNull
    public final LinearLayoutCompat bottomCs;

    /**
     * FrameLayout at id chat_fl. Lookups search the whole subtree under the root, so this view and
     * chatTv are found independently and neither has to contain the other.
     */
    @NonNull
    public final FrameLayout chatFl;

    /**
     * TextView at id chat_tv. Any TextView subclass at that id passes the cast.
     */
    @NonNull
    public final TextView chatTv;

    /**
     * TextView at id contract_empty_tv. bind only finds it and sets neither text nor visibility.
     */
    @NonNull
    public final TextView contractEmptyTv;

    /**
     * ConstraintLayout at id contract_group_view. A ConstraintLayout nested anywhere below the
     * root is found, because lookups are not limited to direct children of the root.
     */
    @NonNull
    public final ConstraintLayout contractGroupView;

    /**
     * RecyclerView at id contract_list. bind attaches no adapter or layout manager, so code using
     * the binding sets them up.
     */
    @NonNull
    public final RecyclerView contractList;

    /**
     * ImageView at id contract_title_view, checked right after contract_list.
     */
    @NonNull
    public final ImageView contractTitleView;

    /**
     * FrameLayout at id follow_fl. It is checked before follow_tv, so if both are missing the
     * message names follow_fl.
     */
    @NonNull
    public final FrameLayout followFl;

    /**
     * TextView at id follow_tv. It is looked up only after every view from at_fl through follow_fl
     * has been found.
     */
    @NonNull
    public final TextView followTv;

    /**
     * ConstraintLayout at id gift_contract_wish_cl. It is held as its own field, separate from
     * giftGroupView, contractGroupView and wishListCl, whatever their nesting in the layout is.
     */
    @NonNull
    public final ConstraintLayout giftContractWishCl;

    /**
     * TextView at id gift_empty_tv. Like contractEmptyTv, it is only located here and left
     * unchanged.
     */
    @NonNull
    public final TextView giftEmptyTv;

    /**
     * ConstraintLayout at id gift_group_view, looked up between gift_empty_tv and gift_list.
     */
    @NonNull
    public final ConstraintLayout giftGroupView;

    /**
     * RecyclerView at id gift_list. It is one of three RecyclerView fields, with contractList and
     * userMedalRv, and each is a distinct lookup by its own id.
     */
    @NonNull
    public final RecyclerView giftList;

    /**
     * ConstraintLayout at id gift_profile_parent_cl, checked before the two skin image views that
     * follow it in name order.
     */
    @NonNull
    public final ConstraintLayout giftProfileParentCl;

    /**
     * ImageView at id gift_profile_skin_border_img. Field names ending in Img and those ending in
     * Iv are both plain ImageView casts, and the suffix changes nothing in how they are handled.
     */
    @NonNull
    public final ImageView giftProfileSkinBorderImg;

    /**
     * ImageView at id gift_profile_skin_icon_img, checked immediately after the border image.
     */
    @NonNull
    public final ImageView giftProfileSkinIconImg;

    /**
     * ImageView at id gift_title_icon_iv.
     */
    @NonNull
    public final ImageView giftTitleIconIv;

    /**
     * TextView at id had_receive. Its name carries no view-type suffix, but bind still casts it to
     * TextView.
     */
    @NonNull
    public final TextView hadReceive;

    /**
     * HorizontalScrollView at id horizontal_scrollview. The field name keeps the lowercase v of
     * the resource name.
     */
    @NonNull
    public final HorizontalScrollView horizontalScrollview;

    /**
     * Plain View at id id_line, stored without any cast.
     */
    @NonNull
    public final View idLine;

    /**
     * LinearLayoutCompat at id id_sex_view. As with bottomCs, a framework LinearLayout at this id
     * would fail the cast.
     */
    @NonNull
    public final LinearLayoutCompat idSexView;

    /**
     * GradientTextView at id id_tv. A plain TextView at id_tv would make bind throw
     * ClassCastException.
     */
    @NonNull
    public final GradientTextView idTv;

    /**
     * A nested binding object rather than a view. bind produces it by passing the view found at
     * id_tv_Ll to PeanutIdBinding.bind.
     */
    @NonNull
    public final PeanutIdBinding idTvLayout;

    /**
     * LinearLayoutCompat at id manager_tools_view.
     */
    @NonNull
    public final LinearLayoutCompat managerToolsView;

    /**
     * GradientDazzlingTextView at id name_tv. The cast requires that class or a subclass, and a
     * plain TextView is not enough.
     */
    @NonNull
    public final GradientDazzlingTextView nameTv;

    /**
     * ConstraintLayout whose resource name, petGroupCl, is written in camelCase, the same as the
     * field name.
     */
    @NonNull
    public final ConstraintLayout petGroupCl;

    /**
     * TextView at id pet_info_tv.
     */
    @NonNull
    public final TextView petInfoTv;

    /**
     * DorlaLinPagView at id pet_pag. bind only casts it and starts nothing on it.
     */
    @NonNull
    public final DorlaLinPagView petPag;

    /**
     * TypeFontTextView at id receive_count_tv. It is the last child found before bind takes
     * rootLayout from the root itself.
     */
    @NonNull
    public final TypeFontTextView receiveCountTv;

    /**
     * Not looked up by id. bind fills it from the cast root, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * FrameLayout at id send_gift. It is the first lookup after rootLayout has been taken from the
     * root.
     */
    @NonNull
    public final FrameLayout sendGift;

    /**
     * TextView at id sex_age_tv.
     */
    @NonNull
    public final TextView sexAgeTv;

    /**
     * TextView at id sign_tv.
     */
    @NonNull
    public final TextView signTv;

    /**
     * TextView whose resource name, singerContentTxt, is camelCase and matches the field name
     * exactly.
     */
    @NonNull
    public final TextView singerContentTxt;

    /**
     * ConstraintLayout at id singer_group_view.
     */
    @NonNull
    public final ConstraintLayout singerGroupView;

    /**
     * ImageView at id singer_title_view.
     */
    @NonNull
    public final ImageView singerTitleView;

    /**
     * NetImageView at id sound_icon_iv. bind only casts it and loads no image into it.
     */
    @NonNull
    public final NetImageView soundIconIv;

    /**
     * MaxLinesFlexBoxLayout at id tags_view. bind adds no children, so the container's contents
     * are left to the caller.
     */
    @NonNull
    public final MaxLinesFlexBoxLayout tagsView;

    /**
     * Plain View at id top_view, accepted without a cast.
     */
    @NonNull
    public final View topView;

    /**
     * TypeFontTextView at id tv_wish_list_help. Because of its tv prefix, it sorts after topView
     * and before the user fields.
     */
    @NonNull
    public final TypeFontTextView tvWishListHelp;

    /**
     * TypeFontTextView at id tv_wish_list_help_hint, checked right after tv_wish_list_help.
     */
    @NonNull
    public final TypeFontTextView tvWishListHelpHint;

    /**
     * SVGAImageView from the svgaplayer library, found at id userBgSvga. bind neither loads nor
     * starts an animation on it.
     */
    @NonNull
    public final SVGAImageView userBgSvga;

    /**
     * ImageView at id userGiftLevelIconIv, a camelCase resource name.
     */
    @NonNull
    public final ImageView userGiftLevelIconIv;

    /**
     * ConstraintLayout at id user_medal_cl.
     */
    @NonNull
    public final ConstraintLayout userMedalCl;

    /**
     * RecyclerView at id user_medal_rv. As with the other lists, bind sets no adapter.
     */
    @NonNull
    public final RecyclerView userMedalRv;

    /**
     * A framework LinearLayout, unlike the LinearLayoutCompat fields. A LinearLayoutCompat at id
     * userProfileActivityInfoLl would fail this cast.
     */
    @NonNull
    public final LinearLayout userProfileActivityInfoLl;

    /**
     * Space found under the resource name userProfileBgSpaceView, which differs from the field
     * name. The lookup in bind uses the resource name.
     */
    @NonNull
    public final Space userProfileBgSpace;

    /**
     * Plain View at id userProfileBgView, stored without a cast.
     */
    @NonNull
    public final View userProfileBgView;

    /**
     * TextView at id wish_complete_tv.
     */
    @NonNull
    public final TextView wishCompleteTv;

    /**
     * ImageView at id wish_current_iv.
     */
    @NonNull
    public final ImageView wishCurrentIv;

    /**
     * ImageView at id wish_list_button_iv.
     */
    @NonNull
    public final ImageView wishListButtonIv;

    /**
     * ConstraintLayout at id wish_list_cl.
     */
    @NonNull
    public final ConstraintLayout wishListCl;

    /**
     * ImageView at id wish_title_view. It is the last lookup in bind, and its success is what lets
     * the constructor run.
     */
    @NonNull
    public final ImageView wishTitleView;

    public UserProfileGiftBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull FrameLayout atFl,
                                   @NonNull AvatarView avatarIv,
                                   @NonNull Barrier barrier,
                                   @NonNull Barrier barrierGuide,
                                   @NonNull View bgView,
                                   @NonNull LinearLayoutCompat bottomCs,
                                   @NonNull FrameLayout chatFl,
                                   @NonNull TextView chatTv,
                                   @NonNull TextView contractEmptyTv,
                                   @NonNull ConstraintLayout contractGroupView,
                                   @NonNull RecyclerView contractList,
                                   @NonNull ImageView contractTitleView,
                                   @NonNull FrameLayout followFl,
                                   @NonNull TextView followTv,
                                   @NonNull ConstraintLayout giftContractWishCl,
                                   @NonNull TextView giftEmptyTv,
                                   @NonNull ConstraintLayout giftGroupView,
                                   @NonNull RecyclerView giftList,
                                   @NonNull ConstraintLayout giftProfileParentCl,
                                   @NonNull ImageView giftProfileSkinBorderImg,
                                   @NonNull ImageView giftProfileSkinIconImg,
                                   @NonNull ImageView giftTitleIconIv,
                                   @NonNull TextView hadReceive,
                                   @NonNull HorizontalScrollView horizontalScrollview,
                                   @NonNull View idLine,
                                   @NonNull LinearLayoutCompat idSexView,
                                   @NonNull GradientTextView idTv,
                                   @NonNull PeanutIdBinding idTvLayout,
                                   @NonNull LinearLayoutCompat managerToolsView,
                                   @NonNull GradientDazzlingTextView nameTv,
                                   @NonNull ConstraintLayout petGroupCl,
                                   @NonNull TextView petInfoTv,
                                   @NonNull DorlaLinPagView petPag,
                                   @NonNull TypeFontTextView receiveCountTv,
                                   @NonNull ConstraintLayout rootLayout,
                                   @NonNull FrameLayout sendGift,
                                   @NonNull TextView sexAgeTv,
                                   @NonNull TextView signTv,
                                   @NonNull TextView singerContentTxt,
                                   @NonNull ConstraintLayout singerGroupView,
                                   @NonNull ImageView singerTitleView,
                                   @NonNull NetImageView soundIconIv,
                                   @NonNull MaxLinesFlexBoxLayout tagsView,
                                   @NonNull View topView,
                                   @NonNull TypeFontTextView tvWishListHelp,
                                   @NonNull TypeFontTextView tvWishListHelpHint,
                                   @NonNull SVGAImageView userBgSvga,
                                   @NonNull ImageView userGiftLevelIconIv,
                                   @NonNull ConstraintLayout userMedalCl,
                                   @NonNull RecyclerView userMedalRv,
                                   @NonNull LinearLayout userProfileActivityInfoLl,
                                   @NonNull Space userProfileBgSpace,
                                   @NonNull View userProfileBgView,
                                   @NonNull TextView wishCompleteTv,
                                   @NonNull ImageView wishCurrentIv,
                                   @NonNull ImageView wishListButtonIv,
                                   @NonNull ConstraintLayout wishListCl,
                                   @NonNull ImageView wishTitleView) {
        // Plain reference assignments. The views stay part of the inflated tree, and the binding
        // only points at them.
        this.rootView = rootView;
        this.atFl = atFl;
        this.avatarIv = avatarIv;
        this.barrier = barrier;
        this.barrierGuide = barrierGuide;
        this.bgView = bgView;
        this.bottomCs = bottomCs;
        this.chatFl = chatFl;
        this.chatTv = chatTv;
        this.contractEmptyTv = contractEmptyTv;
        this.contractGroupView = contractGroupView;
        this.contractList = contractList;
        this.contractTitleView = contractTitleView;
        this.followFl = followFl;
        this.followTv = followTv;
        this.giftContractWishCl = giftContractWishCl;
        this.giftEmptyTv = giftEmptyTv;
        this.giftGroupView = giftGroupView;
        this.giftList = giftList;
        this.giftProfileParentCl = giftProfileParentCl;
        this.giftProfileSkinBorderImg = giftProfileSkinBorderImg;
        this.giftProfileSkinIconImg = giftProfileSkinIconImg;
        this.giftTitleIconIv = giftTitleIconIv;
        this.hadReceive = hadReceive;
        this.horizontalScrollview = horizontalScrollview;
        this.idLine = idLine;
        this.idSexView = idSexView;
        this.idTv = idTv;
        // Stores the nested binding, which bind built from the id_tv_Ll view, rather than a view
        // itself.
        this.idTvLayout = idTvLayout;
        this.managerToolsView = managerToolsView;
        this.nameTv = nameTv;
        this.petGroupCl = petGroupCl;
        this.petInfoTv = petInfoTv;
        this.petPag = petPag;
        this.receiveCountTv = receiveCountTv;
        // From bind this is the same ConstraintLayout as rootView, so both fields refer to one
        // view.
        this.rootLayout = rootLayout;
        this.sendGift = sendGift;
        this.sexAgeTv = sexAgeTv;
        this.signTv = signTv;
        this.singerContentTxt = singerContentTxt;
        this.singerGroupView = singerGroupView;
        this.singerTitleView = singerTitleView;
        this.soundIconIv = soundIconIv;
        this.tagsView = tagsView;
        this.topView = topView;
        this.tvWishListHelp = tvWishListHelp;
        this.tvWishListHelpHint = tvWishListHelpHint;
        this.userBgSvga = userBgSvga;
        this.userGiftLevelIconIv = userGiftLevelIconIv;
        this.userMedalCl = userMedalCl;
        this.userMedalRv = userMedalRv;
        this.userProfileActivityInfoLl = userProfileActivityInfoLl;
        this.userProfileBgSpace = userProfileBgSpace;
        this.userProfileBgView = userProfileBgView;
        this.wishCompleteTv = wishCompleteTv;
        this.wishCurrentIv = wishCurrentIv;
        this.wishListButtonIv = wishListButtonIv;
        this.wishListCl = wishListCl;
        this.wishTitleView = wishTitleView;
    }

    /**
     * Returns rootView unchanged. It is either the view that inflate created or the view handed to
     * bind, already narrowed to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root receives no layout params derived
     * from a parent. The caller must place it in a hierarchy itself.
     */
    @NonNull
    public static UserProfileGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot set to false even when attachToParent is true, then adds the root
     * by hand. This keeps the value returned by LayoutInflater the layout root, which bind needs,
     * instead of the parent, which an attaching inflate would return.
     */
    @NonNull
    public static UserProfileGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent lets the inflater build layout params of the parent's type for the root,
        // while false leaves the root detached at this point.
        View root = inflater.inflate(cn.ixririo.dbeat.R.layout.layout_user_profile_gift, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been attached, so if a lookup fails the root has already
        // been added to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Checks that every expected child exists and has the expected class, then builds the binding.
     * Each lookup is nested inside the success of the previous one, and id is updated just before
     * each lookup. After falling out of the nest, id therefore holds the first id whose search
     * returned null. rootView must be a ConstraintLayout that contains all of these ids somewhere
     * below it.
     */
    @NonNull
    public static UserProfileGiftBinding bind(@NonNull View rootView) {
        // Holds the id being searched. It is read only after a failed lookup, when it names the
        // view to report.
        int id;
        // id is set before the lookup, not after, so it already holds the right value at the
        // moment the null check fails.
        id = R.id.at_fl;
        // findChildViewById searches the children of rootView and their subtrees, not rootView
        // itself, and returns null when rootView is not a ViewGroup. In that case this first check
        // already fails, and the exception names at_fl.
        FrameLayout atFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.at_fl);
        // A null result skips every later lookup and falls through to the throw at the end of the
        // method.
        if (atFl != null) {
            id = R.id.avatar_iv;
            AvatarView avatarIv = (AvatarView) ViewBindings.findChildViewById(rootView, R.id.avatar_iv);
            if (avatarIv != null) {
                id = R.id.barrier;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
                // Example: if at_fl and avatar_iv are present but barrier is missing, id equals
                // R.id.barrier when this check fails, the nest unwinds, and the message names
                // barrier's resource.
                if (barrier != null) {
                    id = R.id.barrier_guide;
                    Barrier barrierGuide = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier_guide);
                    if (barrierGuide != null) {
                        id = R.id.bg_view;
                        // No cast here, because bg_view only needs to be some View.
                        View bgView = ViewBindings.findChildViewById(rootView, R.id.bg_view);
                        if (bgView != null) {
                            id = R.id.bottom_cs;
                            // The cast to LinearLayoutCompat runs before the null check, but
                            // casting null succeeds in Java, so a missing view still reaches the
                            // null check. Only a present view of the wrong class throws
                            // ClassCastException.
                            LinearLayoutCompat bottomCs = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.bottom_cs);
                            if (bottomCs != null) {
                                id = R.id.chat_fl;
                                FrameLayout chatFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.chat_fl);
                                if (chatFl != null) {
                                    id = R.id.chat_tv;
                                    TextView chatTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.chat_tv);
                                    if (chatTv != null) {
                                        id = R.id.contract_empty_tv;
                                        TextView contractEmptyTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.contract_empty_tv);
                                        if (contractEmptyTv != null) {
                                            id = R.id.contract_group_view;
                                            ConstraintLayout contractGroupView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contract_group_view);
                                            if (contractGroupView != null) {
                                                id = R.id.contract_list;
                                                // A RecyclerView is required here. A ListView or any
                                                // other AdapterView at contract_list fails the cast.
                                                RecyclerView contractList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.contract_list);
                                                if (contractList != null) {
                                                    id = R.id.contract_title_view;
                                                    ImageView contractTitleView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.contract_title_view);
                                                    if (contractTitleView != null) {
                                                        id = R.id.follow_fl;
                                                        FrameLayout followFl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.follow_fl);
                                                        if (followFl != null) {
                                                            id = R.id.follow_tv;
                                                            TextView followTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.follow_tv);
                                                            if (followTv != null) {
                                                                id = R.id.gift_contract_wish_cl;
                                                                // Lookups continue in field-name order. A layout
                                                                // missing both gift_contract_wish_cl and gift_list
                                                                // is reported as missing gift_contract_wish_cl, the
                                                                // first in that order.
                                                                ConstraintLayout giftContractWishCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.gift_contract_wish_cl);
                                                                if (giftContractWishCl != null) {
                                                                    id = R.id.gift_empty_tv;
                                                                    TextView giftEmptyTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.gift_empty_tv);
                                                                    if (giftEmptyTv != null) {
                                                                        id = R.id.gift_group_view;
                                                                        ConstraintLayout giftGroupView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.gift_group_view);
                                                                        if (giftGroupView != null) {
                                                                            id = R.id.gift_list;
                                                                            RecyclerView giftList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.gift_list);
                                                                            if (giftList != null) {
                                                                                id = R.id.gift_profile_parent_cl;
                                                                                ConstraintLayout giftProfileParentCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.gift_profile_parent_cl);
                                                                                if (giftProfileParentCl != null) {
                                                                                    id = R.id.gift_profile_skin_border_img;
                                                                                    ImageView giftProfileSkinBorderImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gift_profile_skin_border_img);
                                                                                    if (giftProfileSkinBorderImg != null) {
                                                                                        id = R.id.gift_profile_skin_icon_img;
                                                                                        ImageView giftProfileSkinIconImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gift_profile_skin_icon_img);
                                                                                        if (giftProfileSkinIconImg != null) {
                                                                                            id = R.id.gift_title_icon_iv;
                                                                                            ImageView giftTitleIconIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gift_title_icon_iv);
                                                                                            if (giftTitleIconIv != null) {
                                                                                                id = R.id.had_receive;
                                                                                                TextView hadReceive = (TextView) ViewBindings.findChildViewById(rootView, R.id.had_receive);
                                                                                                if (hadReceive != null) {
                                                                                                    id = R.id.horizontal_scrollview;
                                                                                                    // The cast needs the framework HorizontalScrollView
                                                                                                    // or a subclass, not an androidx nested scroll
                                                                                                    // container.
                                                                                                    HorizontalScrollView horizontalScrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.horizontal_scrollview);
                                                                                                    if (horizontalScrollview != null) {
                                                                                                        id = R.id.id_line;
                                                                                                        // Stored as a plain View, so id_line can be of any
                                                                                                        // view class.
                                                                                                        View idLine = ViewBindings.findChildViewById(rootView, R.id.id_line);
                                                                                                        if (idLine != null) {
                                                                                                            id = R.id.id_sex_view;
                                                                                                            LinearLayoutCompat idSexView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.id_sex_view);
                                                                                                            if (idSexView != null) {
                                                                                                                id = R.id.id_tv;
                                                                                                                // A GradientTextView is required. The check after it
                                                                                                                // only guards against absence, not against the
                                                                                                                // class.
                                                                                                                GradientTextView idTv = (GradientTextView) ViewBindings.findChildViewById(rootView, R.id.id_tv);
                                                                                                                if (idTv != null) {
                                                                                                                    // The resource name id_tv_Ll is used as written. The
                                                                                                                    // view found here becomes the root handed to
                                                                                                                    // PeanutIdBinding.bind.
                                                                                                                    id = R.id.id_tv_Ll;
                                                                                                                    View idTvLayoutView = ViewBindings.findChildViewById(rootView, R.id.id_tv_Ll);
                                                                                                                    if (idTvLayoutView != null) {
                                                                                                                        // The nested bind runs only after the id_tv_Ll view
                                                                                                                        // has been found. id is not changed by this call, so
                                                                                                                        // the message at the end of this method can only
                                                                                                                        // name ids that are looked up directly in this
                                                                                                                        // method.
                                                                                                                        PeanutIdBinding idTvLayout = PeanutIdBinding.bind(idTvLayoutView);
                                                                                                                        id = R.id.manager_tools_view;
                                                                                                                        LinearLayoutCompat managerToolsView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.manager_tools_view);
                                                                                                                        if (managerToolsView != null) {
                                                                                                                            id = R.id.name_tv;
                                                                                                                            GradientDazzlingTextView nameTv = (GradientDazzlingTextView) ViewBindings.findChildViewById(rootView, R.id.name_tv);
                                                                                                                            if (nameTv != null) {
                                                                                                                                // The camelCase resource name petGroupCl is looked
                                                                                                                                // up as written in R.id.
                                                                                                                                id = R.id.petGroupCl;
                                                                                                                                ConstraintLayout petGroupCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.petGroupCl);
                                                                                                                                if (petGroupCl != null) {
                                                                                                                                    id = R.id.pet_info_tv;
                                                                                                                                    TextView petInfoTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.pet_info_tv);
                                                                                                                                    if (petInfoTv != null) {
                                                                                                                                        id = R.id.pet_pag;
                                                                                                                                        // Only the class is checked here. No animation is
                                                                                                                                        // loaded or played during binding.
                                                                                                                                        DorlaLinPagView petPag = (DorlaLinPagView) ViewBindings.findChildViewById(rootView, R.id.pet_pag);
                                                                                                                                        if (petPag != null) {
                                                                                                                                            id = R.id.receive_count_tv;
                                                                                                                                            TypeFontTextView receiveCountTv = (TypeFontTextView) ViewBindings.findChildViewById(rootView, R.id.receive_count_tv);
                                                                                                                                            if (receiveCountTv != null) {
                                                                                                                                                // The root is not searched by findChildViewById, so
                                                                                                                                                // it is taken by casting rootView. This cast comes
                                                                                                                                                // after the receive_count_tv check, so a root that
                                                                                                                                                // is a ViewGroup but not a ConstraintLayout, and
                                                                                                                                                // that holds all earlier ids, fails here with
                                                                                                                                                // ClassCastException rather than the missing-view
                                                                                                                                                // exception.
                                                                                                                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                                                                                                id = R.id.send_gift;
                                                                                                                                                // Lookups resume after the root cast, continuing the
                                                                                                                                                // alphabetical order with send_gift.
                                                                                                                                                FrameLayout sendGift = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.send_gift);
                                                                                                                                                if (sendGift != null) {
                                                                                                                                                    id = R.id.sex_age_tv;
                                                                                                                                                    TextView sexAgeTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.sex_age_tv);
                                                                                                                                                    if (sexAgeTv != null) {
                                                                                                                                                        id = R.id.sign_tv;
                                                                                                                                                        TextView signTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.sign_tv);
                                                                                                                                                        if (signTv != null) {
                                                                                                                                                            id = R.id.singerContentTxt;
                                                                                                                                                            // The camelCase resource name singerContentTxt is
                                                                                                                                                            // looked up exactly as written in R.id.
                                                                                                                                                            TextView singerContentTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.singerContentTxt);
                                                                                                                                                            if (singerContentTxt != null) {
                                                                                                                                                                id = R.id.singer_group_view;
                                                                                                                                                                ConstraintLayout singerGroupView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.singer_group_view);
                                                                                                                                                                if (singerGroupView != null) {
                                                                                                                                                                    id = R.id.singer_title_view;
                                                                                                                                                                    ImageView singerTitleView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.singer_title_view);
                                                                                                                                                                    if (singerTitleView != null) {
                                                                                                                                                                        id = R.id.sound_icon_iv;
                                                                                                                                                                        // The NetImageView cast is the only requirement
                                                                                                                                                                        // here. No image request is made during binding.
                                                                                                                                                                        NetImageView soundIconIv = (NetImageView) ViewBindings.findChildViewById(rootView, R.id.sound_icon_iv);
                                                                                                                                                                        if (soundIconIv != null) {
                                                                                                                                                                            id = R.id.tags_view;
                                                                                                                                                                            // A MaxLinesFlexBoxLayout is required. A generic
                                                                                                                                                                            // ViewGroup at tags_view would fail the cast.
                                                                                                                                                                            MaxLinesFlexBoxLayout tagsView = (MaxLinesFlexBoxLayout) ViewBindings.findChildViewById(rootView, R.id.tags_view);
                                                                                                                                                                            if (tagsView != null) {
                                                                                                                                                                                id = R.id.top_view;
                                                                                                                                                                                // Stored uncast, so top_view may be any View.
                                                                                                                                                                                View topView = ViewBindings.findChildViewById(rootView, R.id.top_view);
                                                                                                                                                                                if (topView != null) {
                                                                                                                                                                                    id = R.id.tv_wish_list_help;
                                                                                                                                                                                    TypeFontTextView tvWishListHelp = (TypeFontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_wish_list_help);
                                                                                                                                                                                    if (tvWishListHelp != null) {
                                                                                                                                                                                        id = R.id.tv_wish_list_help_hint;
                                                                                                                                                                                        TypeFontTextView tvWishListHelpHint = (TypeFontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_wish_list_help_hint);
                                                                                                                                                                                        if (tvWishListHelpHint != null) {
                                                                                                                                                                                            id = R.id.userBgSvga;
                                                                                                                                                                                            // An SVGAImageView is required at userBgSvga. No
                                                                                                                                                                                            // animation is loaded here.
                                                                                                                                                                                            SVGAImageView userBgSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, R.id.userBgSvga);
                                                                                                                                                                                            if (userBgSvga != null) {
                                                                                                                                                                                                id = R.id.userGiftLevelIconIv;
                                                                                                                                                                                                ImageView userGiftLevelIconIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.userGiftLevelIconIv);
                                                                                                                                                                                                if (userGiftLevelIconIv != null) {
                                                                                                                                                                                                    id = R.id.user_medal_cl;
                                                                                                                                                                                                    ConstraintLayout userMedalCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.user_medal_cl);
                                                                                                                                                                                                    if (userMedalCl != null) {
                                                                                                                                                                                                        id = R.id.user_medal_rv;
                                                                                                                                                                                                        RecyclerView userMedalRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.user_medal_rv);
                                                                                                                                                                                                        if (userMedalRv != null) {
                                                                                                                                                                                                            id = R.id.userProfileActivityInfoLl;
                                                                                                                                                                                                            // The framework LinearLayout class is expected here,
                                                                                                                                                                                                            // unlike the compat layouts checked earlier.
                                                                                                                                                                                                            LinearLayout userProfileActivityInfoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.userProfileActivityInfoLl);
                                                                                                                                                                                                            if (userProfileActivityInfoLl != null) {
                                                                                                                                                                                                                id = R.id.userProfileBgSpaceView;
                                                                                                                                                                                                                // Uses the resource name userProfileBgSpaceView, not
                                                                                                                                                                                                                // the field name. A layout whose Space has id
                                                                                                                                                                                                                // userProfileBgSpace would not match and would be
                                                                                                                                                                                                                // reported as missing userProfileBgSpaceView.
                                                                                                                                                                                                                Space userProfileBgSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.userProfileBgSpaceView);
                                                                                                                                                                                                                if (userProfileBgSpace != null) {
                                                                                                                                                                                                                    id = R.id.userProfileBgView;
                                                                                                                                                                                                                    // Stored as a plain View, so userProfileBgView is
                                                                                                                                                                                                                    // not tied to any class.
                                                                                                                                                                                                                    View userProfileBgView = ViewBindings.findChildViewById(rootView, R.id.userProfileBgView);
                                                                                                                                                                                                                    if (userProfileBgView != null) {
                                                                                                                                                                                                                        id = R.id.wish_complete_tv;
                                                                                                                                                                                                                        TextView wishCompleteTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.wish_complete_tv);
                                                                                                                                                                                                                        if (wishCompleteTv != null) {
                                                                                                                                                                                                                            id = R.id.wish_current_iv;
                                                                                                                                                                                                                            ImageView wishCurrentIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.wish_current_iv);
                                                                                                                                                                                                                            if (wishCurrentIv != null) {
                                                                                                                                                                                                                                id = R.id.wish_list_button_iv;
                                                                                                                                                                                                                                ImageView wishListButtonIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.wish_list_button_iv);
                                                                                                                                                                                                                                if (wishListButtonIv != null) {
                                                                                                                                                                                                                                    id = R.id.wish_list_cl;
                                                                                                                                                                                                                                    ConstraintLayout wishListCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.wish_list_cl);
                                                                                                                                                                                                                                    if (wishListCl != null) {
                                                                                                                                                                                                                                        id = R.id.wish_title_view;
                                                                                                                                                                                                                                        // This is the last lookup. If wish_title_view alone
                                                                                                                                                                                                                                        // is missing, every earlier check passes and the
                                                                                                                                                                                                                                        // message names wish_title_view.
                                                                                                                                                                                                                                        ImageView wishTitleView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.wish_title_view);
                                                                                                                                                                                                                                        // Reaching this branch means all lookups succeeded
                                                                                                                                                                                                                                        // and no partial binding was ever created.
                                                                                                                                                                                                                                        if (wishTitleView != null) {
                                                                                                                                                                                                                                            // rootView is cast to ConstraintLayout again, and
                                                                                                                                                                                                                                            // the same reference also fills rootLayout, so both
                                                                                                                                                                                                                                            // fields point to one object.
                                                                                                                                                                                                                                            return new UserProfileGiftBinding((ConstraintLayout) rootView, atFl, avatarIv, barrier,
                                                                                                        barrierGuide, bgView, bottomCs, chatFl, chatTv, contractEmptyTv,
                                                                                                        contractGroupView, contractList, contractTitleView, followFl,
                                                                                                        followTv, giftContractWishCl, giftEmptyTv, giftGroupView,
                                                                                                        giftList, giftProfileParentCl, giftProfileSkinBorderImg,
                                                                                                        giftProfileSkinIconImg, giftTitleIconIv, hadReceive,
                                                                                                        horizontalScrollview, idLine, idSexView, idTv, idTvLayout,
                                                                                                        managerToolsView, nameTv, petGroupCl, petInfoTv, petPag,
                                                                                                        receiveCountTv, rootLayout, sendGift, sexAgeTv, signTv,
                                                                                                        singerContentTxt, singerGroupView, singerTitleView,
                                                                                                        soundIconIv, tagsView, topView, tvWishListHelp,
                                                                                                        tvWishListHelpHint, userBgSvga, userGiftLevelIconIv,
                                                                                                        userMedalCl, userMedalRv, userProfileActivityInfoLl,
                                                                                                        userProfileBgSpace, userProfileBgView, wishCompleteTv,
                                                                                                        wishCurrentIv, wishListButtonIv, wishListCl, wishTitleView);
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // full resource name, in the form package:type/entry. For a missing wish_title_view, the
        // result ends in id/wish_title_view.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers of inflate or bind never receive a
        // partial binding. The message is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
