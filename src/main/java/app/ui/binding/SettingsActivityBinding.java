/*
 * Holds typed references to all 27 required views of the activity_settings layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes it to bind, and bind can also be called
 * on a root inflated elsewhere. bind resolves each id in turn, stops at the first absent one and
 * throws with that resource's name, so every field of a built instance is non-null. Ten of the ids
 * point at included layouts, which bind wraps into nested SimpleRootBinding or TitleBarBinding
 * objects; the rest are kept as the view found, cast to the field's type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.CommonItemView;

import tv.TitleBarBinding;

public final class SettingsActivityBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonItemView aboutItem;

    /**
     * Typed as SwitchCompat, so a framework Switch under accept_recommend_switch fails the cast in
     * bind.
     */
    @NonNull
    public final SwitchCompat acceptRecommendSwitch;

    @NonNull
    public final LinearLayout accountManageView;

    /**
     * Typed as RoundedImageView, so a plain ImageView under avatar_iv fails the cast in bind.
     */
    @NonNull
    public final RoundedImageView avatarIv;

    @NonNull
    public final CommonItemView certificationItem;

    @NonNull
    public final CommonItemView checkUpdateItem;

    @NonNull
    public final ImageView ivNext;

    /**
     * First of nine SimpleRootBinding fields. Each one wraps an included layout whose own views
     * are reached through it rather than through fields of this class.
     */
    @NonNull
    public final SimpleRootBinding layoutBlackList;

    @NonNull
    public final SimpleRootBinding layoutCancelAccount;

    @NonNull
    public final SimpleRootBinding layoutClearCache;

    @NonNull
    public final SimpleRootBinding layoutCommonProblem;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final SimpleRootBinding layoutMessageSet;

    /**
     * This layout_* id names a CommonItemView directly, unlike the layout_* ids held as
     * SimpleRootBinding. Turning it into an include means changing this field's type, the
     * constructor and bind together.
     */
    @NonNull
    public final CommonItemView layoutSettingLiveProtocol;

    @NonNull
    public final SimpleRootBinding layoutSettingPermission;

    @NonNull
    public final CommonItemView layoutSettingPrivacy;

    @NonNull
    public final CommonItemView layoutSettingTeenager;

    @NonNull
    public final SimpleRootBinding layoutUserPhone;

    @NonNull
    public final CommonItemView layoutUserPrivacy;

    @NonNull
    public final SimpleRootBinding layoutUserProtocol;

    @NonNull
    public final SimpleRootBinding layoutWeChat;

    /**
     * The loading view found under load_view; this class does not show or hide it.
     */
    @NonNull
    public final LoadingView loadView;

    @NonNull
    public final CommonItemView mineOrganization;

    @NonNull
    public final CommonItemView sdkShareList;

    /**
     * Nested binding over the included title bar, built by TitleBarBinding.bind in the same way as
     * includeTitleBar in AddAtUserListBinding.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final CommonItemView tvQuitLogin;

    @NonNull
    public final CommonItemView userInfoCollection;

    /**
     * Stores each argument as given, without null checks. The non-null guarantee rests on bind, so
     * direct callers must pass real views themselves.
     */
    public SettingsActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonItemView aboutItem, @NonNull SwitchCompat acceptRecommendSwitch,
            @NonNull LinearLayout accountManageView, @NonNull RoundedImageView avatarIv,
            @NonNull CommonItemView certificationItem, @NonNull CommonItemView checkUpdateItem,
            @NonNull ImageView ivNext, @NonNull SimpleRootBinding layoutBlackList,
            @NonNull SimpleRootBinding layoutCancelAccount,
            @NonNull SimpleRootBinding layoutClearCache,
            @NonNull SimpleRootBinding layoutCommonProblem, @NonNull LinearLayout layoutItem,
            @NonNull SimpleRootBinding layoutMessageSet,
            @NonNull CommonItemView layoutSettingLiveProtocol,
            @NonNull SimpleRootBinding layoutSettingPermission,
            @NonNull CommonItemView layoutSettingPrivacy,
            @NonNull CommonItemView layoutSettingTeenager,
            @NonNull SimpleRootBinding layoutUserPhone,
            @NonNull CommonItemView layoutUserPrivacy,
            @NonNull SimpleRootBinding layoutUserProtocol,
            @NonNull SimpleRootBinding layoutWeChat, @NonNull LoadingView loadView,
            @NonNull CommonItemView mineOrganization, @NonNull CommonItemView sdkShareList,
            @NonNull TitleBarBinding titleBar, @NonNull CommonItemView tvQuitLogin,
            @NonNull CommonItemView userInfoCollection) {
        this.rootView = rootView;
        this.aboutItem = aboutItem;
        this.acceptRecommendSwitch = acceptRecommendSwitch;
        this.accountManageView = accountManageView;
        this.avatarIv = avatarIv;
        this.certificationItem = certificationItem;
        this.checkUpdateItem = checkUpdateItem;
        this.ivNext = ivNext;
        this.layoutBlackList = layoutBlackList;
        this.layoutCancelAccount = layoutCancelAccount;
        this.layoutClearCache = layoutClearCache;
        this.layoutCommonProblem = layoutCommonProblem;
        this.layoutItem = layoutItem;
        this.layoutMessageSet = layoutMessageSet;
        this.layoutSettingLiveProtocol = layoutSettingLiveProtocol;
        this.layoutSettingPermission = layoutSettingPermission;
        this.layoutSettingPrivacy = layoutSettingPrivacy;
        this.layoutSettingTeenager = layoutSettingTeenager;
        this.layoutUserPhone = layoutUserPhone;
        this.layoutUserPrivacy = layoutUserPrivacy;
        this.layoutUserProtocol = layoutUserProtocol;
        this.layoutWeChat = layoutWeChat;
        this.loadView = loadView;
        this.mineOrganization = mineOrganization;
        this.sdkShareList = sdkShareList;
        this.titleBar = titleBar;
        this.tvQuitLogin = tvQuitLogin;
        this.userInfoCollection = userInfoCollection;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params from it, and false keeps inflate returning
        // the layout root rather than the parent; attaching is then done by hand.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // Needs a non-null parent whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Lookups follow the constructor's argument order, so the reported id is the earliest
            // missing one in that order, whatever its place in the layout file.
            id = R.id.about_item;
            // findChildViewById searches below the root and returns its result as the assigned
            // type. A view of another class under this id therefore throws ClassCastException here
            // rather than breaking out.
            CommonItemView aboutItem = ViewBindings.findChildViewById(rootView, id);
            if (aboutItem == null) {
                break missingId;
            }

            id = R.id.accept_recommend_switch;
            SwitchCompat acceptRecommendSwitch = ViewBindings.findChildViewById(rootView, id);
            if (acceptRecommendSwitch == null) {
                break missingId;
            }

            id = R.id.account_manage_view;
            LinearLayout accountManageView = ViewBindings.findChildViewById(rootView, id);
            if (accountManageView == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.certification_item;
            CommonItemView certificationItem = ViewBindings.findChildViewById(rootView, id);
            if (certificationItem == null) {
                break missingId;
            }

            id = R.id.check_update_item;
            CommonItemView checkUpdateItem = ViewBindings.findChildViewById(rootView, id);
            if (checkUpdateItem == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.layout_black_list;
            // Found as a plain View because this id sits on an include; the following line wraps
            // it.
            View layoutBlackList = ViewBindings.findChildViewById(rootView, id);
            if (layoutBlackList == null) {
                break missingId;
            }
            // Built right after its own null check, so anything the nested bind throws surfaces
            // before any later id is looked up.
            SimpleRootBinding binding_layoutBlackList = SimpleRootBinding.bind(layoutBlackList);

            id = R.id.layout_cancel_account;
            View layoutCancelAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutCancelAccount == null) {
                break missingId;
            }
            // Each include is wrapped the same way. The local holding the raw View is not used
            // again, so only the nested binding reaches the constructor.
            SimpleRootBinding binding_layoutCancelAccount = SimpleRootBinding.bind(layoutCancelAccount);

            id = R.id.layout_clear_cache;
            View layoutClearCache = ViewBindings.findChildViewById(rootView, id);
            if (layoutClearCache == null) {
                break missingId;
            }
            SimpleRootBinding binding_layoutClearCache = SimpleRootBinding.bind(layoutClearCache);

            id = R.id.layout_common_problem;
            View layoutCommonProblem = ViewBindings.findChildViewById(rootView, id);
            if (layoutCommonProblem == null) {
                break missingId;
            }
            SimpleRootBinding binding_layoutCommonProblem = SimpleRootBinding.bind(layoutCommonProblem);

            // layout_item is kept as the LinearLayout itself and is not wrapped, even though it
            // shares the layout_ prefix with the included rows.
            id = R.id.layout_item;
            LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.layout_message_set;
            View layoutMessageSet = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessageSet == null) {
                break missingId;
            }
            SimpleRootBinding binding_layoutMessageSet = SimpleRootBinding.bind(layoutMessageSet);

            id = R.id.layout_setting_live_protocol;
            // Read directly as CommonItemView, like layout_setting_privacy,
            // layout_setting_teenager and layout_user_privacy below.
            CommonItemView layoutSettingLiveProtocol = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingLiveProtocol == null) {
                break missingId;
            }

            id = R.id.layout_setting_permission;
            View layoutSettingPermission = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingPermission == null) {
                break missingId;
            }
            SimpleRootBinding binding_layoutSettingPermission = SimpleRootBinding.bind(layoutSettingPermission);

            id = R.id.layout_setting_privacy;
            CommonItemView layoutSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingPrivacy == null) {
                break missingId;
            }

            id = R.id.layout_setting_teenager;
            CommonItemView layoutSettingTeenager = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingTeenager == null) {
                break missingId;
            }

            id = R.id.layout_user_phone;
            View layoutUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserPhone == null) {
                break missingId;
            }
            SimpleRootBinding binding_layoutUserPhone = SimpleRootBinding.bind(layoutUserPhone);

            id = R.id.layout_user_privacy;
            CommonItemView layoutUserPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserPrivacy == null) {
                break missingId;
            }

            id = R.id.layout_user_protocol;
            View layoutUserProtocol = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserProtocol == null) {
                break missingId;
            }
            SimpleRootBinding binding_layoutUserProtocol = SimpleRootBinding.bind(layoutUserProtocol);

            id = R.id.layout_we_chat;
            View layoutWeChat = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeChat == null) {
                break missingId;
            }
            SimpleRootBinding binding_layoutWeChat = SimpleRootBinding.bind(layoutWeChat);

            id = R.id.load_view;
            LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            id = R.id.mine_organization;
            CommonItemView mineOrganization = ViewBindings.findChildViewById(rootView, id);
            if (mineOrganization == null) {
                break missingId;
            }

            id = R.id.sdk_share_list;
            CommonItemView sdkShareList = ViewBindings.findChildViewById(rootView, id);
            if (sdkShareList == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Looked up as a View and wrapped on the next line: the same pattern as the
            // SimpleRootBinding includes, but with TitleBarBinding.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.tv_quit_login;
            CommonItemView tvQuitLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvQuitLogin == null) {
                break missingId;
            }

            id = R.id.user_info_collection;
            // Last lookup; getting past it means all 27 views were found.
            CommonItemView userInfoCollection = ViewBindings.findChildViewById(rootView, id);
            if (userInfoCollection == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so binding a root of another type throws
            // ClassCastException here, after all 27 lookups have succeeded.
            return new SettingsActivityBinding((ConstraintLayout) rootView, aboutItem,
                    acceptRecommendSwitch, accountManageView, avatarIv, certificationItem,
                    checkUpdateItem, ivNext, binding_layoutBlackList, binding_layoutCancelAccount,
                    binding_layoutClearCache, binding_layoutCommonProblem, layoutItem,
                    binding_layoutMessageSet, layoutSettingLiveProtocol,
                    binding_layoutSettingPermission, layoutSettingPrivacy, layoutSettingTeenager,
                    binding_layoutUserPhone, layoutUserPrivacy, binding_layoutUserProtocol,
                    binding_layoutWeChat, loadView, mineOrganization, sdkShareList,
                    binding_titleBar, tvQuitLogin, userInfoCollection);
        }
        // Reached only by a break. Example: if every view up to layout_item is found but
        // layout_message_set is not, id holds R.id.layout_message_set and getResourceName gives
        // its full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view never yields a partly filled binding; it ends here, with the resource
        // name appended to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
