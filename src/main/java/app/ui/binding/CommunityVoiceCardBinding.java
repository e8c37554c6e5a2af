/*
 * Binds a voice card layout: seven descendant views covering play button, description, progress
 * animation, user info, voice container, duration text and tag list are resolved into final fields
 * by bind. Unlike the sibling bindings, rootView is kept as a plain View with no cast, so any view
 * type may be the root. bind is the sole factory, and callers read rootView directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CommunityVoiceCardBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView cardPlayImg;

    @NonNull
    public final TextView descContentTxt;

    @NonNull
    public final LottieAnimationView playProgressAnim;

    @NonNull
    public final RecyclerView tagsRecycler;

    @NonNull
    public final TextView userInfoTxt;

    @NonNull
    public final LinearLayout voiceLayout;

    @NonNull
    public final TextView voiceTimeTxt;

    /**
     * tagsRecycler is the last parameter even though its field is declared fourth; keep the
     * argument order in bind in step with this signature.
     */
    public CommunityVoiceCardBinding(@NonNull View rootView, @NonNull ImageView cardPlayImg,
            @NonNull TextView descContentTxt, @NonNull LottieAnimationView playProgressAnim,
            @NonNull TextView userInfoTxt, @NonNull LinearLayout voiceLayout,
            @NonNull TextView voiceTimeTxt, @NonNull RecyclerView tagsRecycler) {
        this.rootView = rootView;
        this.cardPlayImg = cardPlayImg;
        this.descContentTxt = descContentTxt;
        this.playProgressAnim = playProgressAnim;
        this.userInfoTxt = userInfoTxt;
        this.voiceLayout = voiceLayout;
        this.voiceTimeTxt = voiceTimeTxt;
        this.tagsRecycler = tagsRecycler;
    }

    /**
     * Checks run in the order play image, description, progress, user info, voice container, time
     * text, tags; the first null ends the search and no binding is created.
     */
    @NonNull
    public static CommunityVoiceCardBinding bind(@NonNull View rootView) {
        // On the first missing child, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.comm_card_play_img;
            ImageView cardPlayImg = ViewBindings.findChildViewById(rootView, id);
            if (cardPlayImg == null) {
                break missingId;
            }

            id = R.id.comm_desc_content_txt;
            TextView descContentTxt = ViewBindings.findChildViewById(rootView, id);
            if (descContentTxt == null) {
                break missingId;
            }

            id = R.id.comm_play_progress_img;
            LottieAnimationView playProgressAnim = ViewBindings.findChildViewById(rootView, id);
            if (playProgressAnim == null) {
                break missingId;
            }

            id = R.id.comm_user_info_txt;
            TextView userInfoTxt = ViewBindings.findChildViewById(rootView, id);
            if (userInfoTxt == null) {
                break missingId;
            }

            id = R.id.comm_voice_cl;
            LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceLayout == null) {
                break missingId;
            }

            id = R.id.comm_voice_time_txt;
            TextView voiceTimeTxt = ViewBindings.findChildViewById(rootView, id);
            if (voiceTimeTxt == null) {
                break missingId;
            }

            id = R.id.rv_tags_list;
            RecyclerView tagsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (tagsRecycler == null) {
                break missingId;
            }

            // All seven lookups succeeded here, so every field of the result is non-null as its
            // annotation promises.
            return new CommunityVoiceCardBinding(rootView, cardPlayImg, descContentTxt, playProgressAnim, userInfoTxt, voiceLayout, voiceTimeTxt, tagsRecycler);
        }
        // If rv_tags_list alone is missing, the six earlier views are found and discarded, and the
        // message names rv_tags_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
