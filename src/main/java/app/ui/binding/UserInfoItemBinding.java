/*
 * Collects typed references to the 39 required child views of a user-info layout under a
 * ConstraintLayout root, one of them wrapped as a nested PeanutIdBinding. Both inflate overloads
 * create the layout and pass its root to bind, which can also be called directly on an existing
 * view. bind looks up every id in a fixed sequence, keeps the id of the lookup in progress, and
 * returns a binding only when all are found. The first absent view stops the sequence with a
 * NullPointerException naming that id. The fields are final and never refreshed, so they keep
 * pointing at the views found when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.flex.MaxLinesFlexBoxLayout;
import cn.lannenia.common.view.gradient.GradientDazzlingTextView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.base.view.IconButtonTextView;
import com.lannenia.base.view.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.ui.binding.ChildFinder;

public final class UserInfoItemBinding {
    /**
     * This is the same object as the rootView given to bind, cast to ConstraintLayout; getRoot
     * returns it.
     */
    public final ConstraintLayout root;
    /**
     * Bound from app_bar_layout, the first id bind checks, so if this view is absent no other
     * lookup runs.
     */
    public final AppBarLayout appBarLayout;
    public final ImageView audioPlayIv;
    public final TextView audioProgressTxt;
    /**
     * This and floatUserMedalBanner come from different ids and so refer to two distinct views;
     * bind requires both.
     */
    public final Banner banner;
    public final ConstraintLayout bottomCs;
    /**
     * A ConstraintLayout Group, found by id like an ordinary view. Changing its visibility applies
     * to every view it references, so on the next layout a member's own visibility setting can be
     * overridden by the group.
     */
    public final Group bottomOperatorGroup;
    public final IconButtonTextView btnBack;
    public final IconButtonTextView btnMore;
    public final TypeFontTextView chatFl;
    public final ConstraintLayout descTagLl;
    public final Banner floatUserMedalBanner;
    public final TypeFontTextView followTv;
    /**
     * Holds the stub itself, not its content. ViewStub.inflate replaces the stub in its parent and
     * can succeed only once. Afterwards this field still refers to the detached stub, so the
     * inflated view has to be taken from inflate's return value.
     */
    public final ViewStub liveViewStub;
    public final LottieAnimationView loadingLottie;
    public final MagicIndicator magicIndicator;
    public final LinearLayout makeFriendAudioCl;
    public final ImageView makeFriendIv;
    public final MaxLinesFlexBoxLayout makeFriendTagsFl;
    /**
     * Unlike the other fields, this holds a binding rather than a view. bind builds it from the
     * view found under the peanutIdInclude id, and the fields of that view's own layout are
     * reached through it.
     */
    public final PeanutIdBinding peanutIdInclude;
    public final FrameLayout petLayoutFl;
    public final ImageView postTrendPublishTxt;
    public final ConstraintLayout profileInfoCl;
    public final ImageView profileInfoHeaderIv;
    /**
     * Typed as the appcompat Toolbar, so the cast in bind requires the layout to use that class; a
     * framework android.widget.Toolbar under profile_toolbar would throw ClassCastException.
     */
    public final Toolbar profileToolbar;
    public final ImageView shadowView;
    public final FrameLayout slFollow;
    /**
     * Typed as the androidx.legacy Space, so the cast in bind fails with ClassCastException if the
     * layout declares android.widget.Space under tagSpace instead.
     */
    public final Space tagSpace;
    /**
     * Typed as the appcompat LinearLayoutCompat; a plain LinearLayout under tags_view would not
     * pass the cast in bind.
     */
    public final LinearLayoutCompat tagsView;
    public final ConstraintLayout titleBar;
    public final TextView tvRightTitle;
    public final TextView tvSignature;
    public final TextView tvTitle;
    public final AvatarView userAvatarView;
    /**
     * bind only finds this list. It shows no items until a caller sets a layout manager and an
     * adapter on it.
     */
    public final RecyclerView userMedalRv;
    public final GradientDazzlingTextView userNikeTxt;
    public final SVGAImageView userProfileImgSvg;
    public final ImageView userVoiceIconIv;
    public final ViewPager viewPager;
    /**
     * Kept as a plain View because bind stores it uncast, so any view class with the
     * view_status_bar id is accepted.
     */
    public final View viewStatusBar;

    /**
     * Assigns each argument to its field unchanged and checks nothing, so only bind guarantees
     * non-null fields, and callers using this constructor directly take on that duty. Arguments
     * run root first, then in bind's lookup order, with peanutIdInclude taking the nested binding
     * rather than a View.
     */
    public UserInfoItemBinding(ConstraintLayout root, AppBarLayout appBarLayout, ImageView audioPlayIv, TextView audioProgressTxt, Banner banner, ConstraintLayout bottomCs, Group bottomOperatorGroup, IconButtonTextView btnBack, IconButtonTextView btnMore, TypeFontTextView chatFl, ConstraintLayout descTagLl, Banner floatUserMedalBanner, TypeFontTextView followTv, ViewStub liveViewStub, LottieAnimationView loadingLottie, MagicIndicator magicIndicator, LinearLayout makeFriendAudioCl, ImageView makeFriendIv, MaxLinesFlexBoxLayout makeFriendTagsFl, PeanutIdBinding peanutIdInclude, FrameLayout petLayoutFl, ImageView postTrendPublishTxt, ConstraintLayout profileInfoCl, ImageView profileInfoHeaderIv, Toolbar profileToolbar, ImageView shadowView, FrameLayout slFollow, Space tagSpace, LinearLayoutCompat tagsView, ConstraintLayout titleBar, TextView tvRightTitle, TextView tvSignature, TextView tvTitle, AvatarView userAvatarView, RecyclerView userMedalRv, GradientDazzlingTextView userNikeTxt, SVGAImageView userProfileImgSvg, ImageView userVoiceIconIv, ViewPager viewPager, View viewStatusBar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.audioPlayIv = audioPlayIv;
        this.audioProgressTxt = audioProgressTxt;
        this.banner = banner;
        this.bottomCs = bottomCs;
        this.bottomOperatorGroup = bottomOperatorGroup;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.chatFl = chatFl;
        this.descTagLl = descTagLl;
        this.floatUserMedalBanner = floatUserMedalBanner;
        this.followTv = followTv;
        this.liveViewStub = liveViewStub;
        this.loadingLottie = loadingLottie;
        this.magicIndicator = magicIndicator;
        this.makeFriendAudioCl = makeFriendAudioCl;
        this.makeFriendIv = makeFriendIv;
        this.makeFriendTagsFl = makeFriendTagsFl;
        this.peanutIdInclude = peanutIdInclude;
        this.petLayoutFl = petLayoutFl;
        this.postTrendPublishTxt = postTrendPublishTxt;
        this.profileInfoCl = profileInfoCl;
        this.profileInfoHeaderIv = profileInfoHeaderIv;
        this.profileToolbar = profileToolbar;
        this.shadowView = shadowView;
        this.slFollow = slFollow;
        this.tagSpace = tagSpace;
        this.tagsView = tagsView;
        this.titleBar = titleBar;
        this.tvRightTitle = tvRightTitle;
        this.tvSignature = tvSignature;
        this.tvTitle = tvTitle;
        this.userAvatarView = userAvatarView;
        this.userMedalRv = userMedalRv;
        this.userNikeTxt = userNikeTxt;
        this.userProfileImgSvg = userProfileImgSvg;
        this.userVoiceIconIv = userVoiceIconIv;
        this.viewPager = viewPager;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Returns the stored root. When the binding came from inflate, this is the freshly inflated
     * view, never the parent.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to produce
     * params from and are dropped; the caller must add getRoot to a hierarchy itself.
     */
    public static UserInfoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Always inflates with attachToRoot false, so the inflater returns the layout's own root,
     * while a non-null parent still supplies layout params for it. Precondition: parent must be
     * non-null whenever attachToParent is true, because addView is then called on it.
     */
    public static UserInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_user_info_item, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if a required view is missing, the exception is
            // thrown while the root is already a child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each result is cast to its field's type, so a view present under the right id but of the
     * wrong class throws ClassCastException instead of the missing-view NullPointerException.
     * Found views are held only in locals until the final constructor call, so any failure returns
     * nothing partial. Cost grows with the position of the failing id: a missing view_status_bar
     * is detected only after the other 38 lookups have run.
     */
    public static UserInfoItemBinding bind(View rootView) {
        // id is reassigned just before every lookup and not touched when a lookup fails, which
        // lets the shared failure path after the nested checks report the right view.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ChildFinder.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.audioPlayIv;
            ImageView audioPlayIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
            if (audioPlayIv != null) {
                id = R.id.audioProgressTxt;
                TextView audioProgressTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                if (audioProgressTxt != null) {
                    id = R.id.banner;
                    Banner banner = (Banner) ChildFinder.findChildViewById(rootView, id);
                    if (banner != null) {
                        id = R.id.bottom_cs;
                        ConstraintLayout bottomCs = (ConstraintLayout) ChildFinder.findChildViewById(rootView, id);
                        if (bottomCs != null) {
                            id = R.id.bottom_operator_group;
                            Group bottomOperatorGroup = (Group) ChildFinder.findChildViewById(rootView, id);
                            if (bottomOperatorGroup != null) {
                                id = R.id.btn_back;
                                IconButtonTextView btnBack = (IconButtonTextView) ChildFinder.findChildViewById(rootView, id);
                                if (btnBack != null) {
                                    id = R.id.btn_more;
                                    IconButtonTextView btnMore = (IconButtonTextView) ChildFinder.findChildViewById(rootView, id);
                                    if (btnMore != null) {
                                        id = R.id.chat_fl;
                                        TypeFontTextView chatFl = (TypeFontTextView) ChildFinder.findChildViewById(rootView, id);
                                        if (chatFl != null) {
                                            id = R.id.descTagLl;
                                            ConstraintLayout descTagLl = (ConstraintLayout) ChildFinder.findChildViewById(rootView, id);
                                            if (descTagLl != null) {
                                                id = R.id.floatUserMedalBanner;
                                                Banner floatUserMedalBanner = (Banner) ChildFinder.findChildViewById(rootView, id);
                                                if (floatUserMedalBanner != null) {
                                                    id = R.id.follow_tv;
                                                    TypeFontTextView followTv = (TypeFontTextView) ChildFinder.findChildViewById(rootView, id);
                                                    if (followTv != null) {
                                                        id = R.id.live_view_stub;
                                                        // If bind runs again on the same root after
                                                        // ViewStub.inflate, the stub is no longer in the
                                                        // tree. This lookup then succeeds only if another
                                                        // view carries the same id, and in that case the
                                                        // ViewStub cast throws unless that view is itself a
                                                        // ViewStub.
                                                        ViewStub liveViewStub = (ViewStub) ChildFinder.findChildViewById(rootView, id);
                                                        if (liveViewStub != null) {
                                                            id = R.id.loadingLottie;
                                                            LottieAnimationView loadingLottie = (LottieAnimationView) ChildFinder.findChildViewById(rootView, id);
                                                            if (loadingLottie != null) {
                                                                id = R.id.magic_indicator;
                                                                MagicIndicator magicIndicator = (MagicIndicator) ChildFinder.findChildViewById(rootView, id);
                                                                if (magicIndicator != null) {
                                                                    id = R.id.makeFriendAudioCl;
                                                                    LinearLayout makeFriendAudioCl = (LinearLayout) ChildFinder.findChildViewById(rootView, id);
                                                                    if (makeFriendAudioCl != null) {
                                                                        id = R.id.makeFriendIv;
                                                                        ImageView makeFriendIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                                        if (makeFriendIv != null) {
                                                                            id = R.id.makeFriendTagsFl;
                                                                            MaxLinesFlexBoxLayout makeFriendTagsFl = (MaxLinesFlexBoxLayout) ChildFinder.findChildViewById(rootView, id);
                                                                            if (makeFriendTagsFl != null) {
                                                                                id = R.id.peanutIdInclude;
                                                                                // Taken without a cast, because only its presence is
                                                                                // checked here; its typed contents come from the
                                                                                // nested binding built next.
                                                                                View peanutIdInclude = ChildFinder.findChildViewById(rootView, id);
                                                                                if (peanutIdInclude != null) {
                                                                                    // The nested binding is built immediately, before
                                                                                    // the remaining 20 lookups, so whatever
                                                                                    // PeanutIdBinding.bind requires of the included view
                                                                                    // is settled before any later id is checked. An
                                                                                    // exception from that call propagates as is,
                                                                                    // skipping the resource-name message below.
                                                                                    PeanutIdBinding binding_peanutIdInclude = PeanutIdBinding.bind(peanutIdInclude);
                                                                                    id = R.id.pet_layout_fl;
                                                                                    FrameLayout petLayoutFl = (FrameLayout) ChildFinder.findChildViewById(rootView, id);
                                                                                    if (petLayoutFl != null) {
                                                                                        id = R.id.post_trend_publish_txt;
                                                                                        ImageView postTrendPublishTxt = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                                                        if (postTrendPublishTxt != null) {
                                                                                            id = R.id.profileInfoCl;
                                                                                            ConstraintLayout profileInfoCl = (ConstraintLayout) ChildFinder.findChildViewById(rootView, id);
                                                                                            if (profileInfoCl != null) {
                                                                                                id = R.id.profileInfoHeaderIv;
                                                                                                ImageView profileInfoHeaderIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                                                                if (profileInfoHeaderIv != null) {
                                                                                                    id = R.id.profile_toolbar;
                                                                                                    Toolbar profileToolbar = (Toolbar) ChildFinder.findChildViewById(rootView, id);
                                                                                                    if (profileToolbar != null) {
                                                                                                        id = R.id.shadow_view;
                                                                                                        ImageView shadowView = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                                                                        if (shadowView != null) {
                                                                                                            id = R.id.sl_follow;
                                                                                                            FrameLayout slFollow = (FrameLayout) ChildFinder.findChildViewById(rootView, id);
                                                                                                            if (slFollow != null) {
                                                                                                                id = R.id.tagSpace;
                                                                                                                // A type mismatch here surfaces as
                                                                                                                // ClassCastException from this cast, not as the
                                                                                                                // NullPointerException used for absent views.
                                                                                                                Space tagSpace = (Space) ChildFinder.findChildViewById(rootView, id);
                                                                                                                if (tagSpace != null) {
                                                                                                                    id = R.id.tags_view;
                                                                                                                    LinearLayoutCompat tagsView = (LinearLayoutCompat) ChildFinder.findChildViewById(rootView, id);
                                                                                                                    if (tagsView != null) {
                                                                                                                        id = R.id.title_bar;
                                                                                                                        ConstraintLayout titleBar = (ConstraintLayout) ChildFinder.findChildViewById(rootView, id);
                                                                                                                        if (titleBar != null) {
                                                                                                                            id = R.id.tv_right_title;
                                                                                                                            TextView tvRightTitle = (TextView) ChildFinder.findChildViewById(rootView, id);
                                                                                                                            if (tvRightTitle != null) {
                                                                                                                                id = R.id.tvSignature;
                                                                                                                                TextView tvSignature = (TextView) ChildFinder.findChildViewById(rootView, id);
                                                                                                                                if (tvSignature != null) {
                                                                                                                                    id = R.id.tv_title;
                                                                                                                                    TextView tvTitle = (TextView) ChildFinder.findChildViewById(rootView, id);
                                                                                                                                    if (tvTitle != null) {
                                                                                                                                        id = R.id.userAvatarView;
                                                                                                                                        AvatarView userAvatarView = (AvatarView) ChildFinder.findChildViewById(rootView, id);
                                                                                                                                        if (userAvatarView != null) {
                                                                                                                                            id = R.id.user_medal_rv;
                                                                                                                                            RecyclerView userMedalRv = (RecyclerView) ChildFinder.findChildViewById(rootView, id);
                                                                                                                                            if (userMedalRv != null) {
                                                                                                                                                id = R.id.userNikeTxt;
                                                                                                                                                GradientDazzlingTextView userNikeTxt = (GradientDazzlingTextView) ChildFinder.findChildViewById(rootView, id);
                                                                                                                                                if (userNikeTxt != null) {
                                                                                                                                                    id = R.id.userProfileImgSvg;
                                                                                                                                                    SVGAImageView userProfileImgSvg = (SVGAImageView) ChildFinder.findChildViewById(rootView, id);
                                                                                                                                                    if (userProfileImgSvg != null) {
                                                                                                                                                        id = R.id.userVoiceIconIv;
                                                                                                                                                        ImageView userVoiceIconIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                                                                                                                        if (userVoiceIconIv != null) {
                                                                                                                                                            id = R.id.view_pager;
                                                                                                                                                            ViewPager viewPager = (ViewPager) ChildFinder.findChildViewById(rootView, id);
                                                                                                                                                            if (viewPager != null) {
                                                                                                                                                                id = R.id.view_status_bar;
                                                                                                                                                                // No cast, so this last check only tests that the id
                                                                                                                                                                // exists somewhere under rootView.
                                                                                                                                                                View viewStatusBar = ChildFinder.findChildViewById(rootView, id);
                                                                                                                                                                if (viewStatusBar != null) {
                                                                                                                                                                    // Reached only after all 39 lookups have passed. The
                                                                                                                                                                    // root cast to ConstraintLayout comes last, so a
                                                                                                                                                                    // wrongly typed root still pays for the whole
                                                                                                                                                                    // sequence of lookups before it throws
                                                                                                                                                                    // ClassCastException.
                                                                                                                                                                    return new UserInfoItemBinding((ConstraintLayout) rootView, appBarLayout, audioPlayIv, audioProgressTxt, banner, bottomCs, bottomOperatorGroup, btnBack, btnMore, chatFl, descTagLl, floatUserMedalBanner, followTv, liveViewStub, loadingLottie, magicIndicator, makeFriendAudioCl, makeFriendIv, makeFriendTagsFl, binding_peanutIdInclude, petLayoutFl, postTrendPublishTxt, profileInfoCl, profileInfoHeaderIv, profileToolbar, shadowView, slFollow, tagSpace, tagsView, titleBar, tvRightTitle, tvSignature, tvTitle, userAvatarView, userMedalRv, userNikeTxt, userProfileImgSvg, userVoiceIconIv, viewPager, viewStatusBar);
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
        // id holds the first required view that was not found
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if every view up to follow_tv resolves but live_view_stub is absent, id still
        // holds that constant, and getResourceName turns it into the package:type/entry form,
        // giving "Missing required view with ID: <package>:id/live_view_stub".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
