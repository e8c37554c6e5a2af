/*
 * Binds the dialog_truth_send_gift layout. It has eleven required children: an avatar image and
 * view, a nickname text, two action texts, the gift icon, name, diamond and hint views, a spacer
 * view and a background image. inflate creates the tree and feeds it to bind, which checks the ids
 * one after another and builds the binding only when all eleven are present. Any absent id stops
 * the checks and surfaces as a NullPointerException naming that id's resource. A layout change
 * that drops or renames one of these views therefore fails the first time the layout is bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

/**
 * UI 视图绑定类
 */
public final class TruthSendGiftDialogBinding {
    public final ConstraintLayout rootView;
    public final RoundedImageView avatarImage;
    /**
     * avatarView and giftSpaceView are typed as plain View, so any view class with their ids
     * passes the lookup.
     */
    public final View avatarView;
    public final TextView nicknameText;
    public final TextView backText;
    public final TextView confirmSendText;
    public final TextView giftDiamondText;
    public final TextView giftHintText;
    public final android.widget.ImageView giftIcon;
    public final TextView giftNameText;
    public final View giftSpaceView;
    public final android.widget.ImageView sendGiftBgImage;

    /**
     * Takes the root and eleven children by position. Arguments of the same type, such as the six
     * TextViews, can be swapped without a compile error, so the order must match the fields.
     */
    public TruthSendGiftDialogBinding(
            ConstraintLayout rootView,
            RoundedImageView avatarImage,
            View avatarView,
            TextView nicknameText,
            TextView backText,
            TextView confirmSendText,
            TextView giftDiamondText,
            TextView giftHintText,
            android.widget.ImageView giftIcon,
            TextView giftNameText,
            View giftSpaceView,
            android.widget.ImageView sendGiftBgImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarView = avatarView;
        this.nicknameText = nicknameText;
        this.backText = backText;
        this.confirmSendText = confirmSendText;
        this.giftDiamondText = giftDiamondText;
        this.giftHintText = giftHintText;
        this.giftIcon = giftIcon;
        this.giftNameText = giftNameText;
        this.giftSpaceView = giftSpaceView;
        this.sendGiftBgImage = sendGiftBgImage;
    }

    /**
     * Eleven nested lookups run in the order of the fields, each only after the previous one
     * succeeded. The first null ends the chain. Example: if truthGiftHintTxt is absent, id was
     * last set to R.id.truthGiftHintTxt, and truthGiftIconIv through truthSendGiftBgIv are never
     * searched.
     */
    public static TruthSendGiftDialogBinding bind(View view) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.mcAvatarIv;
        // The typed local casts the found view. A view with this id that is not a RoundedImageView
        // therefore throws ClassCastException rather than the missing-view error.
        RoundedImageView avatarImage = ViewBindings.findChildViewById(view, R.id.mcAvatarIv);
        if (avatarImage != null) {
            id = R.id.mcAvatarView;
            View avatarView = ViewBindings.findChildViewById(view, R.id.mcAvatarView);
            if (avatarView != null) {
                id = R.id.mcNikeNameTxt;
                TextView nicknameText = ViewBindings.findChildViewById(view, R.id.mcNikeNameTxt);
                if (nicknameText != null) {
                    id = R.id.truthBackTxt;
                    TextView backText = ViewBindings.findChildViewById(view, R.id.truthBackTxt);
                    if (backText != null) {
                        id = R.id.truthConfirmSendTxt;
                        TextView confirmSendText = ViewBindings.findChildViewById(view, R.id.truthConfirmSendTxt);
                        if (confirmSendText != null) {
                            id = R.id.truthGiftDiamondTxt;
                            TextView giftDiamondText = ViewBindings.findChildViewById(view, R.id.truthGiftDiamondTxt);
                            if (giftDiamondText != null) {
                                id = R.id.truthGiftHintTxt;
                                TextView giftHintText = ViewBindings.findChildViewById(view, R.id.truthGiftHintTxt);
                                if (giftHintText != null) {
                                    id = R.id.truthGiftIconIv;
                                    ImageView giftIcon = ViewBindings.findChildViewById(view, R.id.truthGiftIconIv);
                                    if (giftIcon != null) {
                                        id = R.id.truthGiftNameTxt;
                                        TextView giftNameText = ViewBindings.findChildViewById(view, R.id.truthGiftNameTxt);
                                        if (giftNameText != null) {
                                            id = R.id.truthGiftSpaceView;
                                            View giftSpaceView = ViewBindings.findChildViewById(view, R.id.truthGiftSpaceView);
                                            if (giftSpaceView != null) {
                                                id = R.id.truthSendGiftBgIv;
                                                ImageView sendGiftBgImage = ViewBindings.findChildViewById(view, R.id.truthSendGiftBgIv);
                                                if (sendGiftBgImage != null) {
                                                    // All children have been found; the root is cast to
                                                    // ConstraintLayout only at this point.
                                                    return new TruthSendGiftDialogBinding((ConstraintLayout) view,
                                                            avatarImage, avatarView, nicknameText, backText,
                                                            confirmSendText, giftDiamondText, giftHintText, giftIcon,
                                                            giftNameText, giftSpaceView, sendGiftBgImage);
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
        // Reached from whichever level failed; id already names the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TruthSendGiftDialogBinding inflate(LayoutInflater layoutInflater) {
        // Same as inflating with no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    public static TruthSendGiftDialogBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. addView below attaches only when asked,
        // and then needs a non-null parent.
        View view = layoutInflater.inflate(R.layout.dialog_truth_send_gift, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
