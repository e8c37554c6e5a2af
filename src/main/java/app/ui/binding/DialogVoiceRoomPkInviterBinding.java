/*
 * Binds the dialog_voice_room_pk_inviter layout: a RoundedImageView, four TextViews, an inner
 * ConstraintLayout and an ImageView under a ConstraintLayout root. inflate creates the layout and
 * hands its root to bind, which looks the seven children up by ID in a fixed order. It builds the
 * binding only when each is found, otherwise throwing a NullPointerException that names the first
 * missing one. The root is cast once and stored in both rootView and rootLayout, and getRoot
 * returns rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import app.ui.binding.ChildFinder;

public final class DialogVoiceRoomPkInviterBinding {
    public final RoundedImageView coverIv;
    public final TextView descTv;
    public final ConstraintLayout rootView;
    public final TextView nameTv;
    public final TextView pkBackgroundWaitTv;
    public final TextView pkGiveUpTv;
    /**
     * A child ConstraintLayout found by ID, distinct from the root held in rootView and
     * rootLayout.
     */
    public final ConstraintLayout pkInviterCl;
    public final ImageView pkSetTitleIv;
    // Same view as rootView.
    public final ConstraintLayout rootLayout;

    /**
     * When called from bind, the first and last arguments are both the root. The argument holding
     * pk_inviter_cl is constraintLayout2, not the last one.
     */
    public DialogVoiceRoomPkInviterBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, ImageView imageView, ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.coverIv = roundedImageView;
        this.descTv = textView;
        this.nameTv = textView2;
        this.pkBackgroundWaitTv = textView3;
        this.pkGiveUpTv = textView4;
        this.pkInviterCl = constraintLayout2;
        this.pkSetTitleIv = imageView;
        this.rootLayout = constraintLayout3;
    }

    public static DialogVoiceRoomPkInviterBinding bind(View view) {
        // i follows each lookup. For example, with cover_iv, desc_tv and name_tv found and
        // pk_background_wait_tv missing, the exception names pk_background_wait_tv.
        int i = R.id.cover_iv;
        RoundedImageView roundedImageView = (RoundedImageView) ChildFinder.find(view, R.id.cover_iv);
        if (roundedImageView != null) {
            i = R.id.desc_tv;
            TextView textView = (TextView) ChildFinder.find(view, R.id.desc_tv);
            if (textView != null) {
                i = R.id.name_tv;
                TextView textView2 = (TextView) ChildFinder.find(view, R.id.name_tv);
                if (textView2 != null) {
                    i = R.id.pk_background_wait_tv;
                    TextView textView3 = (TextView) ChildFinder.find(view, R.id.pk_background_wait_tv);
                    if (textView3 != null) {
                        i = R.id.pk_give_up_tv;
                        TextView textView4 = (TextView) ChildFinder.find(view, R.id.pk_give_up_tv);
                        if (textView4 != null) {
                            i = R.id.pk_inviter_cl;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ChildFinder.find(view, R.id.pk_inviter_cl);
                            if (constraintLayout != null) {
                                i = R.id.pk_set_title_iv;
                                ImageView imageView = (ImageView) ChildFinder.find(view, R.id.pk_set_title_iv);
                                if (imageView != null) {
                                    // Cast only after all seven children are found, so a wrong
                                    // root type surfaces as ClassCastException rather than as the
                                    // missing-view exception.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                    return new DialogVoiceRoomPkInviterBinding(constraintLayout2, roundedImageView, textView, textView2, textView3, textView4, constraintLayout, imageView, constraintLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogVoiceRoomPkInviterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogVoiceRoomPkInviterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false lets viewGroup supply layout parameters while still
        // returning the layout's own root for bind.
        View inflate = layoutInflater.inflate(R.layout.dialog_voice_room_pk_inviter, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
