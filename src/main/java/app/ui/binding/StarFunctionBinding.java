/*
 * Collects typed references for a panel with function, invitation, member and notice sections,
 * each a ConstraintLayout with its own TextView. Three of the sections also have a more ImageView;
 * there are also a function RecyclerView, a member avatar row and a dissolve TextView. Only bind
 * is provided and there is no getRoot, so callers inflate the layout themselves, pass its
 * ConstraintLayout root, and read the public root field directly. bind checks fourteen IDs in
 * order and throws a NullPointerException naming the first absent one, so a binding it returns has
 * every view field set.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class StarFunctionBinding {
    /**
     * Public and final; it is the only way to reach the root, since no getRoot is defined.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView starDissolveTv;
    /**
     * The field is starFuncCl, but the constructor parameter and the bind local are
     * starFunctionCl, matching the ID star_function_cl; starFuncRv has the same split.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout starFuncCl;
    public final androidx.recyclerview.widget.RecyclerView starFuncRv;
    public final android.widget.TextView starFunctionTitleTv;
    public final androidx.constraintlayout.widget.ConstraintLayout starInvitationCl;
    public final android.widget.ImageView starInvitationMoreIv;
    public final android.widget.TextView starInvitationTv;
    /**
     * bind casts to LinearLayoutCompat at star_member_avatar_ll, so the layout must declare that
     * class or a subclass there.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat starMemberAvatarLl;
    public final androidx.constraintlayout.widget.ConstraintLayout starMemberCl;
    public final android.widget.ImageView starMemberMoreIv;
    public final android.widget.TextView starMemberTv;
    public final androidx.constraintlayout.widget.ConstraintLayout starNoticeCl;
    public final android.widget.ImageView starNoticeMoreIv;
    public final android.widget.TextView starNoticeTv;

    /**
     * Parameter order follows the alphabetical ID order that bind searches. Five ConstraintLayout
     * slots (the root plus four sections) and five TextView slots sit among them, so swapping two
     * of the same type compiles and binds the wrong view.
     */
    public StarFunctionBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            android.widget.TextView starDissolveTv,
            androidx.constraintlayout.widget.ConstraintLayout starFunctionCl,
            androidx.recyclerview.widget.RecyclerView starFunctionRv,
            android.widget.TextView starFunctionTitleTv,
            androidx.constraintlayout.widget.ConstraintLayout starInvitationCl,
            android.widget.ImageView starInvitationMoreIv,
            android.widget.TextView starInvitationTv,
            androidx.appcompat.widget.LinearLayoutCompat starMemberAvatarLl,
            androidx.constraintlayout.widget.ConstraintLayout starMemberCl,
            android.widget.ImageView starMemberMoreIv,
            android.widget.TextView starMemberTv,
            androidx.constraintlayout.widget.ConstraintLayout starNoticeCl,
            android.widget.ImageView starNoticeMoreIv,
            android.widget.TextView starNoticeTv) {
        this.root = root;
        this.starDissolveTv = starDissolveTv;
        // Parameter and field names differ on this line and the next, and these assignments are
        // the only link between starFunctionCl and starFuncCl, and between starFunctionRv and
        // starFuncRv.
        this.starFuncCl = starFunctionCl;
        this.starFuncRv = starFunctionRv;
        this.starFunctionTitleTv = starFunctionTitleTv;
        this.starInvitationCl = starInvitationCl;
        this.starInvitationMoreIv = starInvitationMoreIv;
        this.starInvitationTv = starInvitationTv;
        this.starMemberAvatarLl = starMemberAvatarLl;
        this.starMemberCl = starMemberCl;
        this.starMemberMoreIv = starMemberMoreIv;
        this.starMemberTv = starMemberTv;
        this.starNoticeCl = starNoticeCl;
        this.starNoticeMoreIv = starNoticeMoreIv;
        this.starNoticeTv = starNoticeTv;
    }

    /**
     * Walks the fourteen IDs in the same order as the constructor parameters. Example: if
     * star_dissolve_tv exists but star_function_cl does not, the break leaves id at
     * R.id.star_function_cl and the message names that entry, even if later views are also absent.
     */
    public static StarFunctionBinding bind(View view) {
        int id;
        android.widget.TextView starDissolveTv = null;
        androidx.constraintlayout.widget.ConstraintLayout starFunctionCl = null;
        androidx.recyclerview.widget.RecyclerView starFunctionRv = null;
        android.widget.TextView starFunctionTitleTv = null;
        androidx.constraintlayout.widget.ConstraintLayout starInvitationCl = null;
        android.widget.ImageView starInvitationMoreIv = null;
        android.widget.TextView starInvitationTv = null;
        androidx.appcompat.widget.LinearLayoutCompat starMemberAvatarLl = null;
        androidx.constraintlayout.widget.ConstraintLayout starMemberCl = null;
        android.widget.ImageView starMemberMoreIv = null;
        android.widget.TextView starMemberTv = null;
        androidx.constraintlayout.widget.ConstraintLayout starNoticeCl = null;
        android.widget.ImageView starNoticeMoreIv = null;
        android.widget.TextView starNoticeTv = null;
        // Only a break reaches the throw after this block. A full pass returns, casting view to
        // ConstraintLayout, which throws ClassCastException for any other root type.
        missingId: {
            id = R.id.star_dissolve_tv;
            starDissolveTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (starDissolveTv == null) break missingId;

            id = R.id.star_function_cl;
            starFunctionCl = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (starFunctionCl == null) break missingId;

            id = R.id.star_function_rv;
            starFunctionRv = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(view, id);
            if (starFunctionRv == null) break missingId;

            id = R.id.star_function_title_tv;
            starFunctionTitleTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (starFunctionTitleTv == null) break missingId;

            id = R.id.star_invitation_cl;
            starInvitationCl = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (starInvitationCl == null) break missingId;

            id = R.id.star_invitation_more_iv;
            starInvitationMoreIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (starInvitationMoreIv == null) break missingId;

            id = R.id.star_invitation_tv;
            starInvitationTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (starInvitationTv == null) break missingId;

            id = R.id.star_member_avatar_ll;
            starMemberAvatarLl = (androidx.appcompat.widget.LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (starMemberAvatarLl == null) break missingId;

            id = R.id.star_member_cl;
            starMemberCl = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (starMemberCl == null) break missingId;

            id = R.id.star_member_more_iv;
            starMemberMoreIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (starMemberMoreIv == null) break missingId;

            id = R.id.star_member_tv;
            starMemberTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (starMemberTv == null) break missingId;

            id = R.id.star_notice_cl;
            starNoticeCl = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (starNoticeCl == null) break missingId;

            id = R.id.star_notice_more_iv;
            starNoticeMoreIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (starNoticeMoreIv == null) break missingId;

            id = R.id.star_notice_tv;
            // Last check; passing it is the only path to the constructor call below.
            starNoticeTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (starNoticeTv == null) break missingId;

            return new StarFunctionBinding(
                    (androidx.constraintlayout.widget.ConstraintLayout) view,
                    starDissolveTv,
                    starFunctionCl,
                    starFunctionRv,
                    starFunctionTitleTv,
                    starInvitationCl,
                    starInvitationMoreIv,
                    starInvitationTv,
                    starMemberAvatarLl,
                    starMemberCl,
                    starMemberMoreIv,
                    starMemberTv,
                    starNoticeCl,
                    starNoticeMoreIv,
                    starNoticeTv);
        }
        // The message gives the full resource name of id, resolved through the Resources of view.
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

}
