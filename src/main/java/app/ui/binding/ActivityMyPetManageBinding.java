/*
 * Wraps an inflated pet-management screen and resolves each of its child views once, so callers
 * get direct typed fields. inflate builds the view tree from the layout and hands it to bind. bind
 * casts the root and runs the constructor, which calls find for each field in declaration order.
 * find throws NullPointerException naming the first absent id, so a binding is either fully
 * populated or never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.ralvitor.pag.weight.DorlaLinPagView;

/**
 * Views of activity_my_pet_manage that MyPetManageActivity uses. Every field is non-null when built through bind.
 */
public final class ActivityMyPetManageBinding {
    public final ConstraintLayout rootView;
    public final View viewStatusBar;
    public final NetImageView myPetBackIv;
    public final NetImageView myPetSmIv;
    public final NetImageView petToggleLeftIv;
    public final NetImageView petToggleRightIv;
    public final TextView petNameTv;
    public final TextView howGetBtnTv;
    public final RoundedImageView petChangeIv;
    public final RoundedImageView petShowHideIv;
    public final TextView petShowHideTv;
    public final DorlaLinPagView myPetPag;
    public final RoundedImageView myPetIv;
    public final RoundedImageView myPetBgIv;
    public final RoundedImageView petSeatIv;
    public final NetImageView petBottomIv;
    public final RoundedImageView petTypeIv;
    public final View viewBg;
    public final TextView petLvTv;
    public final TextView petLvNameTv;
    public final LinearLayout petLvLayout;
    public final ConstraintLayout progressLayout;
    public final TextView progressHintTv;
    public final TextView nowLvTv;
    public final TextView nextLvTv;
    public final ProgressBar progressBar;
    public final LinearLayout howGetLayoutLl;
    public final TextView noPrivilegeOrHowGetTitleTv;
    public final TextView userNameTv;
    public final RoundedImageView userAvatarIv;
    public final LinearLayout petSetLl;
    public final LinearLayout privilegeLayoutLl;
    public final RecyclerView privilegeListRv;
    public final LinearLayout noPrivilegeLayoutLl;
    public final RecyclerView noPrivilegeListRv;

    /**
     * Lookups run in field order, so when several ids are missing the exception names the earliest
     * one listed here. A failing find aborts construction, and no partly filled binding is
     * returned.
     */
    private ActivityMyPetManageBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        viewStatusBar = find(rootView, R.id.view_status_bar);
        myPetBackIv = find(rootView, R.id.my_pet_back_iv);
        myPetSmIv = find(rootView, R.id.my_pet_sm_iv);
        petToggleLeftIv = find(rootView, R.id.pet_toggle_left_iv);
        petToggleRightIv = find(rootView, R.id.pet_toggle_right_iv);
        petNameTv = find(rootView, R.id.pet_name_tv);
        howGetBtnTv = find(rootView, R.id.how_get_btn_tv);
        petChangeIv = find(rootView, R.id.pet_change_iv);
        petShowHideIv = find(rootView, R.id.pet_show_hide_iv);
        petShowHideTv = find(rootView, R.id.pet_show_hide_tv);
        myPetPag = find(rootView, R.id.my_pet_pag);
        myPetIv = find(rootView, R.id.my_pet_iv);
        myPetBgIv = find(rootView, R.id.my_pet_bg_iv);
        petSeatIv = find(rootView, R.id.pet_seat_iv);
        petBottomIv = find(rootView, R.id.pet_bottom_iv);
        petTypeIv = find(rootView, R.id.pet_type_iv);
        viewBg = find(rootView, R.id.view_bg);
        petLvTv = find(rootView, R.id.pet_lv_tv);
        petLvNameTv = find(rootView, R.id.pet_lv_name_tv);
        petLvLayout = find(rootView, R.id.pet_lv_layout);
        progressLayout = find(rootView, R.id.progress_layout);
        progressHintTv = find(rootView, R.id.progress_hint_tv);
        nowLvTv = find(rootView, R.id.now_lv_tv);
        nextLvTv = find(rootView, R.id.next_lv_tv);
        // The id here is progressbar, with no underscore, unlike the field name. A layout id
        // spelled progress_bar would not match, and find would throw.
        progressBar = find(rootView, R.id.progressbar);
        howGetLayoutLl = find(rootView, R.id.how_get_layout_ll);
        noPrivilegeOrHowGetTitleTv = find(rootView, R.id.no_privilege_or_how_get_title_tv);
        userNameTv = find(rootView, R.id.user_name_tv);
        userAvatarIv = find(rootView, R.id.user_avatar_iv);
        petSetLl = find(rootView, R.id.pet_set_ll);
        privilegeLayoutLl = find(rootView, R.id.privilege_layout_ll);
        privilegeListRv = find(rootView, R.id.privilege_list_rv);
        noPrivilegeLayoutLl = find(rootView, R.id.no_privilege_layout_ll);
        noPrivilegeListRv = find(rootView, R.id.no_privilege_list_rv);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    public static ActivityMyPetManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater take layout params from it without
     * adding the view. The add is then done by addView, which throws NullPointerException if
     * attachToParent is true and parent is null.
     */
    public static ActivityMyPetManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_pet_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast throws ClassCastException if the root is not a ConstraintLayout, before any child
     * lookup runs.
     */
    public static ActivityMyPetManageBinding bind(View rootView) {
        return new ActivityMyPetManageBinding((ConstraintLayout) rootView);
    }

    /**
     * The cast to T is unchecked because T is erased. The real type check happens at each
     * assignment in the constructor, so an id that resolves to the wrong view class throws
     * ClassCastException there, not here. For example, if my_pet_pag were a plain ImageView, the
     * assignment to myPetPag would fail.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        View view = ChildFinder.findChildView(rootView, id);
        // getResourceName turns the numeric id into its package:type/name form so the message
        // names the layout id, not a bare integer.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
