/*
 * Binds the views of the activity_my_pet_manage layout to typed final fields, so screen code can
 * reach them without repeated lookups. inflate builds the view tree from that layout, can add it
 * to a parent, and hands its root to bind. bind searches the tree for each required id in a fixed
 * order and calls the constructor only if every lookup succeeds. If a view is missing, bind throws
 * a NullPointerException naming the first absent id, so an instance never holds a null reference.
 * The holder keeps only these references and does no work after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.pag.weight.DorlaLinPagView;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;

/**
 * 对齐 activity_my_pet_manage.xml。
 */
public final class AppUser {
    /**
     * Top-level view of the inflated tree. bind fills it with the same object as rootLayout, so
     * both fields name one ConstraintLayout, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetImageView bgPetNameIv;

    @NonNull
    public final TextView cpTitleTv;

    @NonNull
    public final TextView howGetBtnTv;

    @NonNull
    public final TextView howGetHintTv;

    @NonNull
    public final LinearLayout howGetLayoutLl;

    @NonNull
    public final NetImageView myPetBackIv;

    @NonNull
    public final RoundedImageView myPetBgIv;

    @NonNull
    public final RoundedImageView myPetIv;

    @NonNull
    public final ConstraintLayout myPetLayout;

    @NonNull
    public final DorlaLinPagView myPetPag;

    @NonNull
    public final NetImageView myPetSmIv;

    @NonNull
    public final TextView nextLvTv;

    /**
     * The no_privilege_* container, list and title are separate views from the privilege_* trio
     * further down. bind requires both groups to be present in the layout.
     */
    @NonNull
    public final LinearLayout noPrivilegeLayoutLl;

    @NonNull
    public final RecyclerView noPrivilegeListRv;

    @NonNull
    public final TextView noPrivilegeOrHowGetTitleTv;

    @NonNull
    public final TextView nowLvTv;

    @NonNull
    public final NetImageView petBottomIv;

    @NonNull
    public final RoundedImageView petChangeIv;

    @NonNull
    public final TextView petChangeTv;

    @NonNull
    public final LinearLayout petLvLayout;

    @NonNull
    public final TextView petLvNameTv;

    @NonNull
    public final TextView petLvTv;

    @NonNull
    public final TextView petNameTv;

    @NonNull
    public final RoundedImageView petSeatIv;

    @NonNull
    public final LinearLayout petSetLl;

    @NonNull
    public final RoundedImageView petShowHideIv;

    @NonNull
    public final TextView petShowHideTv;

    @NonNull
    public final NetImageView petToggleLeftIv;

    @NonNull
    public final NetImageView petToggleRightIv;

    @NonNull
    public final RoundedImageView petTypeIv;

    @NonNull
    public final LinearLayout privilegeLayoutLl;

    @NonNull
    public final RecyclerView privilegeListRv;

    @NonNull
    public final TextView privilegeOrHowGetTitleTv;

    @NonNull
    public final TextView progressHintTv;

    /**
     * progress_layout, progress_hint_tv and the ProgressBar are each looked up separately. The
     * bar's resource id is progressbar in one word while the field is progressBar, so a search for
     * the id must use the layout spelling.
     */
    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same object as root. bind gets it by casting rootView rather than by an id lookup, so it can
     * never be reported as a missing view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NestedScrollView slView;

    @NonNull
    public final ConstraintLayout titleBarCl;

    @NonNull
    public final RoundedImageView userAvatarIv;

    @NonNull
    public final TextView userNameTv;

    /**
     * view and view1 are typed only as plain View, taken from the ids view and view1. Anything
     * beyond View methods needs a cast by the caller.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewStatusBar;

    public AppUser(@NonNull ConstraintLayout root, @NonNull NetImageView bgPetNameIv, @NonNull TextView cpTitleTv, @NonNull TextView howGetBtnTv, @NonNull TextView howGetHintTv, @NonNull LinearLayout howGetLayoutLl, @NonNull NetImageView myPetBackIv, @NonNull RoundedImageView myPetBgIv, @NonNull RoundedImageView myPetIv, @NonNull ConstraintLayout myPetLayout, @NonNull DorlaLinPagView myPetPag, @NonNull NetImageView myPetSmIv, @NonNull TextView nextLvTv, @NonNull LinearLayout noPrivilegeLayoutLl, @NonNull RecyclerView noPrivilegeListRv, @NonNull TextView noPrivilegeOrHowGetTitleTv, @NonNull TextView nowLvTv, @NonNull NetImageView petBottomIv, @NonNull RoundedImageView petChangeIv, @NonNull TextView petChangeTv, @NonNull LinearLayout petLvLayout, @NonNull TextView petLvNameTv, @NonNull TextView petLvTv, @NonNull TextView petNameTv, @NonNull RoundedImageView petSeatIv, @NonNull LinearLayout petSetLl, @NonNull RoundedImageView petShowHideIv, @NonNull TextView petShowHideTv, @NonNull NetImageView petToggleLeftIv, @NonNull NetImageView petToggleRightIv, @NonNull RoundedImageView petTypeIv, @NonNull LinearLayout privilegeLayoutLl, @NonNull RecyclerView privilegeListRv, @NonNull TextView privilegeOrHowGetTitleTv, @NonNull TextView progressHintTv, @NonNull ConstraintLayout progressLayout, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView slView, @NonNull ConstraintLayout titleBarCl, @NonNull RoundedImageView userAvatarIv, @NonNull TextView userNameTv, @NonNull View view, @NonNull View view1, @NonNull View viewBg, @NonNull View viewStatusBar) {
        this.root = root;
        this.bgPetNameIv = bgPetNameIv;
        this.cpTitleTv = cpTitleTv;
        this.howGetBtnTv = howGetBtnTv;
        this.howGetHintTv = howGetHintTv;
        this.howGetLayoutLl = howGetLayoutLl;
        this.myPetBackIv = myPetBackIv;
        this.myPetBgIv = myPetBgIv;
        this.myPetIv = myPetIv;
        this.myPetLayout = myPetLayout;
        this.myPetPag = myPetPag;
        this.myPetSmIv = myPetSmIv;
        this.nextLvTv = nextLvTv;
        this.noPrivilegeLayoutLl = noPrivilegeLayoutLl;
        this.noPrivilegeListRv = noPrivilegeListRv;
        this.noPrivilegeOrHowGetTitleTv = noPrivilegeOrHowGetTitleTv;
        this.nowLvTv = nowLvTv;
        this.petBottomIv = petBottomIv;
        this.petChangeIv = petChangeIv;
        this.petChangeTv = petChangeTv;
        this.petLvLayout = petLvLayout;
        this.petLvNameTv = petLvNameTv;
        this.petLvTv = petLvTv;
        this.petNameTv = petNameTv;
        this.petSeatIv = petSeatIv;
        this.petSetLl = petSetLl;
        this.petShowHideIv = petShowHideIv;
        this.petShowHideTv = petShowHideTv;
        this.petToggleLeftIv = petToggleLeftIv;
        this.petToggleRightIv = petToggleRightIv;
        this.petTypeIv = petTypeIv;
        this.privilegeLayoutLl = privilegeLayoutLl;
        this.privilegeListRv = privilegeListRv;
        this.privilegeOrHowGetTitleTv = privilegeOrHowGetTitleTv;
        this.progressHintTv = progressHintTv;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.slView = slView;
        this.titleBarCl = titleBarCl;
        this.userAvatarIv = userAvatarIv;
        this.userNameTv = userNameTv;
        this.view = view;
        this.view1 = view1;
        this.viewBg = viewBg;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Inflates with no parent, so the layout root gets no LayoutParams from a container, and the
     * caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static AppUser inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with false skips the addView step, which would otherwise need a
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the view is added to it with
     * addView. When it is false, parent only decides which LayoutParams type is used to read the
     * layout's layout_ attributes.
     */
    @NonNull
    public static AppUser inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent, and
        // bind needs that root as its rootView. The optional attach is then done by hand below.
        View view = inflater.inflate(R.layout.activity_my_pet_manage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks that every required view exists under rootView and returns a holder for them.
     * rootView must be the root of activity_my_pet_manage, since it is cast to ConstraintLayout.
     * An absent id causes a NullPointerException rather than a partial holder.
     */
    @NonNull
    public static AppUser bind(@NonNull View rootView) {
        // Holds the id currently being looked up. Because it is set before each lookup, at a break
        // it still names the view that failed.
        int id;
        // Labeled block used as a single exit for any failed lookup. A break jumps past the return
        // to the error code after the block, so each lookup needs just one null check.
        missingId: {
            id = R.id.bg_pet_name_iv;
            // findChildViewById searches under rootView and returns the view typed as the local
            // variable. A view of another class under this id fails with ClassCastException on
            // this assignment, not with the missing-id error.
            NetImageView bgPetNameIv = ViewBindings.findChildViewById(rootView, id);
            if (bgPetNameIv == null) {
                // Lookups run in this fixed order, so when several ids are absent only the first
                // is reported. For example, with both bg_pet_name_iv and cp_title_tv absent, the
                // error names bg_pet_name_iv and the cp_title_tv lookup never runs.
                break missingId;
            }

            id = R.id.cp_title_tv;
            TextView cpTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (cpTitleTv == null) {
                break missingId;
            }

            id = R.id.how_get_btn_tv;
            TextView howGetBtnTv = ViewBindings.findChildViewById(rootView, id);
            if (howGetBtnTv == null) {
                break missingId;
            }

            id = R.id.how_get_hint_tv;
            TextView howGetHintTv = ViewBindings.findChildViewById(rootView, id);
            if (howGetHintTv == null) {
                break missingId;
            }

            id = R.id.how_get_layout_ll;
            LinearLayout howGetLayoutLl = ViewBindings.findChildViewById(rootView, id);
            if (howGetLayoutLl == null) {
                break missingId;
            }

            id = R.id.my_pet_back_iv;
            NetImageView myPetBackIv = ViewBindings.findChildViewById(rootView, id);
            if (myPetBackIv == null) {
                break missingId;
            }

            id = R.id.my_pet_bg_iv;
            RoundedImageView myPetBgIv = ViewBindings.findChildViewById(rootView, id);
            if (myPetBgIv == null) {
                break missingId;
            }

            id = R.id.my_pet_iv;
            RoundedImageView myPetIv = ViewBindings.findChildViewById(rootView, id);
            if (myPetIv == null) {
                break missingId;
            }

            id = R.id.my_pet_layout;
            ConstraintLayout myPetLayout = ViewBindings.findChildViewById(rootView, id);
            if (myPetLayout == null) {
                break missingId;
            }

            id = R.id.my_pet_pag;
            DorlaLinPagView myPetPag = ViewBindings.findChildViewById(rootView, id);
            if (myPetPag == null) {
                break missingId;
            }

            id = R.id.my_pet_sm_iv;
            NetImageView myPetSmIv = ViewBindings.findChildViewById(rootView, id);
            if (myPetSmIv == null) {
                break missingId;
            }

            id = R.id.next_lv_tv;
            TextView nextLvTv = ViewBindings.findChildViewById(rootView, id);
            if (nextLvTv == null) {
                break missingId;
            }

            id = R.id.no_privilege_layout_ll;
            LinearLayout noPrivilegeLayoutLl = ViewBindings.findChildViewById(rootView, id);
            if (noPrivilegeLayoutLl == null) {
                break missingId;
            }

            id = R.id.no_privilege_list_rv;
            RecyclerView noPrivilegeListRv = ViewBindings.findChildViewById(rootView, id);
            if (noPrivilegeListRv == null) {
                break missingId;
            }

            id = R.id.no_privilege_or_how_get_title_tv;
            TextView noPrivilegeOrHowGetTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (noPrivilegeOrHowGetTitleTv == null) {
                break missingId;
            }

            id = R.id.now_lv_tv;
            TextView nowLvTv = ViewBindings.findChildViewById(rootView, id);
            if (nowLvTv == null) {
                break missingId;
            }

            id = R.id.pet_bottom_iv;
            NetImageView petBottomIv = ViewBindings.findChildViewById(rootView, id);
            if (petBottomIv == null) {
                break missingId;
            }

            id = R.id.pet_change_iv;
            RoundedImageView petChangeIv = ViewBindings.findChildViewById(rootView, id);
            if (petChangeIv == null) {
                break missingId;
            }

            id = R.id.pet_change_tv;
            TextView petChangeTv = ViewBindings.findChildViewById(rootView, id);
            if (petChangeTv == null) {
                break missingId;
            }

            id = R.id.pet_lv_layout;
            LinearLayout petLvLayout = ViewBindings.findChildViewById(rootView, id);
            if (petLvLayout == null) {
                break missingId;
            }

            id = R.id.pet_lv_name_tv;
            TextView petLvNameTv = ViewBindings.findChildViewById(rootView, id);
            if (petLvNameTv == null) {
                break missingId;
            }

            id = R.id.pet_lv_tv;
            TextView petLvTv = ViewBindings.findChildViewById(rootView, id);
            if (petLvTv == null) {
                break missingId;
            }

            id = R.id.pet_name_tv;
            TextView petNameTv = ViewBindings.findChildViewById(rootView, id);
            if (petNameTv == null) {
                break missingId;
            }

            id = R.id.pet_seat_iv;
            RoundedImageView petSeatIv = ViewBindings.findChildViewById(rootView, id);
            if (petSeatIv == null) {
                break missingId;
            }

            id = R.id.pet_set_ll;
            LinearLayout petSetLl = ViewBindings.findChildViewById(rootView, id);
            if (petSetLl == null) {
                break missingId;
            }

            id = R.id.pet_show_hide_iv;
            RoundedImageView petShowHideIv = ViewBindings.findChildViewById(rootView, id);
            if (petShowHideIv == null) {
                break missingId;
            }

            id = R.id.pet_show_hide_tv;
            TextView petShowHideTv = ViewBindings.findChildViewById(rootView, id);
            if (petShowHideTv == null) {
                break missingId;
            }

            id = R.id.pet_toggle_left_iv;
            NetImageView petToggleLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (petToggleLeftIv == null) {
                break missingId;
            }

            id = R.id.pet_toggle_right_iv;
            NetImageView petToggleRightIv = ViewBindings.findChildViewById(rootView, id);
            if (petToggleRightIv == null) {
                break missingId;
            }

            id = R.id.pet_type_iv;
            RoundedImageView petTypeIv = ViewBindings.findChildViewById(rootView, id);
            if (petTypeIv == null) {
                break missingId;
            }

            id = R.id.privilege_layout_ll;
            LinearLayout privilegeLayoutLl = ViewBindings.findChildViewById(rootView, id);
            if (privilegeLayoutLl == null) {
                break missingId;
            }

            id = R.id.privilege_list_rv;
            RecyclerView privilegeListRv = ViewBindings.findChildViewById(rootView, id);
            if (privilegeListRv == null) {
                break missingId;
            }

            id = R.id.privilege_or_how_get_title_tv;
            TextView privilegeOrHowGetTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (privilegeOrHowGetTitleTv == null) {
                break missingId;
            }

            id = R.id.progress_hint_tv;
            TextView progressHintTv = ViewBindings.findChildViewById(rootView, id);
            if (progressHintTv == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            // The resource id is progressbar while the local and field are progressBar; both refer
            // to this one view.
            id = R.id.progressbar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root comes from a cast, not a lookup, so it needs no null check. A root of
            // another class throws ClassCastException here, but only after every earlier lookup
            // has succeeded.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.sl_view;
            NestedScrollView slView = ViewBindings.findChildViewById(rootView, id);
            if (slView == null) {
                break missingId;
            }

            id = R.id.title_bar_cl;
            ConstraintLayout titleBarCl = ViewBindings.findChildViewById(rootView, id);
            if (titleBarCl == null) {
                break missingId;
            }

            id = R.id.user_avatar_iv;
            RoundedImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
            if (userAvatarIv == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. The arguments follow the
            // constructor's parameter order, and rootView appears twice: once cast as root and
            // once as rootLayout.
            return new AppUser((ConstraintLayout) rootView, bgPetNameIv, cpTitleTv, howGetBtnTv, howGetHintTv, howGetLayoutLl, myPetBackIv, myPetBgIv, myPetIv, myPetLayout, myPetPag, myPetSmIv, nextLvTv, noPrivilegeLayoutLl, noPrivilegeListRv, noPrivilegeOrHowGetTitleTv, nowLvTv, petBottomIv, petChangeIv, petChangeTv, petLvLayout, petLvNameTv, petLvTv, petNameTv, petSeatIv, petSetLl, petShowHideIv, petShowHideTv, petToggleLeftIv, petToggleRightIv, petTypeIv, privilegeLayoutLl, privilegeListRv, privilegeOrHowGetTitleTv, progressHintTv, progressLayout, progressBar, rootLayout, slView, titleBarCl, userAvatarIv, userNameTv, view, view1, viewBg, viewStatusBar);
        }
        // Only reached through a break, so id holds the failed lookup's id. getResourceName turns
        // it into a name of the form package:id/entry; for example, a missing my_pet_pag gives a
        // name ending in :id/my_pet_pag.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a holder with absent
        // views. The message is the fixed prefix followed by the resource name from the line
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same ConstraintLayout as rootLayout. This is the view to attach when inflate was
     * called without a parent.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
