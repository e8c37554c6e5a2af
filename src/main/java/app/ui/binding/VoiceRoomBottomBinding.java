/*
 * Holds typed references to the nineteen required child views of the voice-room bottom bar layout
 * plus its root, so callers reach them without repeated id lookups. There is no inflate method
 * here: the layout must already be inflated, and bind then looks up each child in turn, stopping
 * at the first id not found and throwing a NullPointerException that names it. bind builds a
 * binding only once every lookup has succeeded, which is what lets every field be declared final
 * and @NonNull.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class VoiceRoomBottomBinding {

    /**
     * Typed as View rather than a layout class because bind passes rootView on uncast, so this
     * binding accepts whatever view type the layout's root is.
     */
    @NonNull
    public final View root;

    @NonNull
    public final ImageView giftTipIcon;

    @NonNull
    public final ImageView iconEmojiIv;

    @NonNull
    public final ImageView iconMessageIv;

    @NonNull
    public final ImageView interactTagView;

    @NonNull
    public final ConstraintLayout interactView;

    @NonNull
    public final ImageView ivBottomInteractGift;

    @NonNull
    public final ImageView ivBottomMic;

    @NonNull
    public final ImageView ivBottomSeatApply;

    @NonNull
    public final ImageView ivBottomSet;

    /** 消息区域 */
    @NonNull
    public final LinearLayout messageAreaLl;

    @NonNull
    public final TextView messageCountTv;

    @NonNull
    public final ConstraintLayout messageHint;

    @NonNull
    public final TextView messageUnreadHintTv;

    @NonNull
    public final ImageView moreIconIv;

    /** 申请上座 */
    @NonNull
    public final ConstraintLayout seatApply;

    @NonNull
    public final TextView tvBottomMessage;

    @NonNull
    public final ImageView tvBottomSeatApply;

    @NonNull
    public final ImageView videoCardMessageHintIv;

    @NonNull
    public final LottieAnimationView lantaRenGiftLottie;

    public VoiceRoomBottomBinding(
        @NonNull View root,
        @NonNull ImageView giftTipIcon,
        @NonNull ImageView iconEmojiIv,
        @NonNull ImageView iconMessageIv,
        @NonNull ImageView interactTagView,
        @NonNull ConstraintLayout interactView,
        @NonNull ImageView ivBottomInteractGift,
        @NonNull ImageView ivBottomMic,
        @NonNull ImageView ivBottomSeatApply,
        @NonNull ImageView ivBottomSet,
        @NonNull LinearLayout messageAreaLl,
        @NonNull TextView messageCountTv,
        @NonNull ConstraintLayout messageHint,
        @NonNull TextView messageUnreadHintTv,
        @NonNull ImageView moreIconIv,
        @NonNull ConstraintLayout seatApply,
        @NonNull TextView tvBottomMessage,
        @NonNull ImageView tvBottomSeatApply,
        @NonNull ImageView videoCardMessageHintIv,
        @NonNull LottieAnimationView lantaRenGiftLottie
    ) {
        this.root = root;
        this.giftTipIcon = giftTipIcon;
        this.iconEmojiIv = iconEmojiIv;
        this.iconMessageIv = iconMessageIv;
        this.interactTagView = interactTagView;
        this.interactView = interactView;
        this.ivBottomInteractGift = ivBottomInteractGift;
        this.ivBottomMic = ivBottomMic;
        this.ivBottomSeatApply = ivBottomSeatApply;
        this.ivBottomSet = ivBottomSet;
        this.messageAreaLl = messageAreaLl;
        this.messageCountTv = messageCountTv;
        this.messageHint = messageHint;
        this.messageUnreadHintTv = messageUnreadHintTv;
        this.moreIconIv = moreIconIv;
        this.seatApply = seatApply;
        this.tvBottomMessage = tvBottomMessage;
        this.tvBottomSeatApply = tvBottomSeatApply;
        this.videoCardMessageHintIv = videoCardMessageHintIv;
        this.lantaRenGiftLottie = lantaRenGiftLottie;
    }

    /**
     * Returns the view passed to bind, which is also the view every child was found under.
     */
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches below rootView and
     * returns null when the id is absent; the cast after it throws ClassCastException instead if a
     * view exists under that id with an incompatible type, for example a TextView where an
     * ImageView is expected.
     */
    @NonNull
    public static VoiceRoomBottomBinding bind(@NonNull View rootView) {
        // id is written before every lookup, so when one fails it still holds that lookup's
        // resource id; Java's definite-assignment rules accept its use after the block because
        // every break follows an assignment.
        int id;
        // These final locals sit outside the labeled block and are each assigned exactly once
        // inside it, before being passed to the constructor.
        final ImageView giftTipIcon;
        final ImageView iconEmojiIv;
        final ImageView iconMessageIv;
        final ImageView interactTagView;
        final ConstraintLayout interactView;
        final ImageView ivBottomInteractGift;
        final ImageView ivBottomMic;
        final ImageView ivBottomSeatApply;
        final ImageView ivBottomSet;
        final LinearLayout messageAreaLl;
        final TextView messageCountTv;
        final ConstraintLayout messageHint;
        final TextView messageUnreadHintTv;
        final ImageView moreIconIv;
        final ConstraintLayout seatApply;
        final TextView tvBottomMessage;
        final ImageView tvBottomSeatApply;
        final ImageView videoCardMessageHintIv;
        final LottieAnimationView lantaRenGiftLottie;
        // A missing view breaks out to the throw below, with id naming it
        missingId: {
            // Lookups run in declaration order, so only the first missing view is reported: if
            // gift_tip_icon is found but icon_emoji_iv is not, the break leaves id at
            // R.id.icon_emoji_iv and none of the later ids are checked.
            id = R.id.gift_tip_icon;
            giftTipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (giftTipIcon == null) {
                break missingId;
            }

            id = R.id.icon_emoji_iv;
            iconEmojiIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconEmojiIv == null) {
                break missingId;
            }

            id = R.id.icon_message_iv;
            iconMessageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconMessageIv == null) {
                break missingId;
            }

            id = R.id.interact_tag_view;
            interactTagView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (interactTagView == null) {
                break missingId;
            }

            id = R.id.interact_view;
            // interactView, messageHint and seatApply are cast to ConstraintLayout, so their XML
            // elements must be that class or a subclass.
            interactView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (interactView == null) {
                break missingId;
            }

            id = R.id.iv_bottom_interact_gift;
            ivBottomInteractGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBottomInteractGift == null) {
                break missingId;
            }

            id = R.id.iv_bottom_mic;
            ivBottomMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBottomMic == null) {
                break missingId;
            }

            id = R.id.iv_bottom_seat_apply;
            ivBottomSeatApply = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBottomSeatApply == null) {
                break missingId;
            }

            id = R.id.iv_bottom_set;
            ivBottomSet = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBottomSet == null) {
                break missingId;
            }

            id = R.id.message_area_ll;
            messageAreaLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageAreaLl == null) {
                break missingId;
            }

            id = R.id.message_count_tv;
            messageCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageCountTv == null) {
                break missingId;
            }

            id = R.id.message_hint;
            messageHint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageHint == null) {
                break missingId;
            }

            id = R.id.message_unread_hint_tv;
            messageUnreadHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageUnreadHintTv == null) {
                break missingId;
            }

            // moreIconIv and lantaRenGiftLottie use camelCase resource ids, unlike the snake_case
            // ids around them; renaming either id in the XML means changing its R.id here as well.
            id = R.id.moreIconIv;
            moreIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreIconIv == null) {
                break missingId;
            }

            id = R.id.seat_apply;
            seatApply = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (seatApply == null) {
                break missingId;
            }

            id = R.id.tv_bottom_message;
            tvBottomMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomMessage == null) {
                break missingId;
            }

            id = R.id.tv_bottom_seat_apply;
            // tvBottomSeatApply is cast to ImageView, not TextView, so the XML element under
            // tv_bottom_seat_apply must be an image view.
            tvBottomSeatApply = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvBottomSeatApply == null) {
                break missingId;
            }

            id = R.id.video_card_message_hint_iv;
            videoCardMessageHintIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoCardMessageHintIv == null) {
                break missingId;
            }

            id = R.id.lantaRenGiftLottie;
            // The only LottieAnimationView lookup; the layout must use that class or a subclass
            // under this id.
            lantaRenGiftLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lantaRenGiftLottie == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups returned views; the argument order must
            // match the constructor's parameter order, since most neighbours share the type
            // ImageView and a swap would still compile.
            return new VoiceRoomBottomBinding(
                rootView,
                giftTipIcon,
                iconEmojiIv,
                iconMessageIv,
                interactTagView,
                interactView,
                ivBottomInteractGift,
                ivBottomMic,
                ivBottomSeatApply,
                ivBottomSet,
                messageAreaLl,
                messageCountTv,
                messageHint,
                messageUnreadHintTv,
                moreIconIv,
                seatApply,
                tvBottomMessage,
                tvBottomSeatApply,
                videoCardMessageHintIv,
                lantaRenGiftLottie
            );
        }

        // getResourceName turns the stored id into the form package:id/entry, so a failure on
        // icon_emoji_iv reports that full name after the fixed prefix; it throws
        // Resources.NotFoundException if the id is unknown to the app's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)
        ));
    }
}
