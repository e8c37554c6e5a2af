/*
 * Binds R.layout.activity_topic_trend_list, holding sixteen child views and the ConstraintLayout
 * root in final fields. The inflate methods build the layout and delegate to bind, which looks up
 * every child by id through ChildFinder, casting each to its field type. The lookups run in a
 * fixed, alphabetical order of id names, and the first null result stops the process with an
 * exception naming that id. Three of the children are plain Views with no cast. The rest are cast
 * to platform, AndroidX, material or custom view types, and a type mismatch there throws
 * ClassCastException instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.ChildFinder;

public final class TopicTrendListBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    public final ConstraintLayout root;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TypeFontTextView joinTopicTxt;

    @NonNull
    public final LoadingView loadView;

    @NonNull
    public final Toolbar profileToolbar;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView topicDescTv;

    @NonNull
    public final RoundedImageView topicIconImg;

    @NonNull
    public final TextView topicTitleTv;

    @NonNull
    public final RoundedImageView topicTrendBg;

    @NonNull
    public final LinearLayout topicTrendJoinLl;

    @NonNull
    public final View topicTrendObscuration;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewStatusBar;

    /**
     * The constructor only assigns values and performs no checks; it relies on the order of its
     * seventeen positional parameters, several of which share types such as TextView, View and
     * RoundedImageView.
     */
    public TopicTrendListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack,
            @NonNull EmptyView emptyView, @NonNull FrameLayout frameLayout,
            @NonNull TypeFontTextView joinTopicTxt, @NonNull LoadingView loadView,
            @NonNull Toolbar profileToolbar, @NonNull ConstraintLayout titleBar,
            @NonNull TextView topicDescTv, @NonNull RoundedImageView topicIconImg,
            @NonNull TextView topicTitleTv, @NonNull RoundedImageView topicTrendBg,
            @NonNull LinearLayout topicTrendJoinLl, @NonNull View topicTrendObscuration,
            @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.emptyView = emptyView;
        this.frameLayout = frameLayout;
        this.joinTopicTxt = joinTopicTxt;
        this.loadView = loadView;
        this.profileToolbar = profileToolbar;
        this.titleBar = titleBar;
        this.topicDescTv = topicDescTv;
        this.topicIconImg = topicIconImg;
        this.topicTitleTv = topicTitleTv;
        this.topicTrendBg = topicTrendBg;
        this.topicTrendJoinLl = topicTrendJoinLl;
        this.topicTrendObscuration = topicTrendObscuration;
        this.tvTitle = tvTitle;
        this.viewStatusBar = viewStatusBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TopicTrendListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent; the caller is responsible for adding
        // getRoot() to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicTrendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned View is the layout root; attaching
        // then happens by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_topic_trend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicTrendListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block gives every lookup a single exit to the throw below; only when all
        // sixteen views are found does control reach the return inside it.
        missingId: {
            id = R.id.app_bar_layout;
            // AppBarLayout comes from the material components library, so the view with this id
            // must be that class or a subclass for the cast to succeed.
            AppBarLayout appBarLayout = (AppBarLayout) ChildFinder.findChild(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = (ImageView) ChildFinder.findChild(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = (EmptyView) ChildFinder.findChild(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = (FrameLayout) ChildFinder.findChild(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.join_topic_txt;
            TypeFontTextView joinTopicTxt = (TypeFontTextView) ChildFinder.findChild(rootView, id);
            if (joinTopicTxt == null) {
                break missingId;
            }

            // LoadingView is a custom view type, so the layout must declare exactly that class or
            // a subclass of it under this id.
            id = R.id.load_view;
            LoadingView loadView = (LoadingView) ChildFinder.findChild(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            // The cast targets the AndroidX Toolbar, so a platform android.widget.Toolbar under
            // this id would throw ClassCastException.
            id = R.id.profile_toolbar;
            Toolbar profileToolbar = (Toolbar) ChildFinder.findChild(rootView, id);
            if (profileToolbar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = (ConstraintLayout) ChildFinder.findChild(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.topic_desc_tv;
            TextView topicDescTv = (TextView) ChildFinder.findChild(rootView, id);
            if (topicDescTv == null) {
                break missingId;
            }

            // topicIconImg and topicTrendBg share the RoundedImageView type, so only the id tells
            // them apart.
            id = R.id.topic_icon_img;
            RoundedImageView topicIconImg = (RoundedImageView) ChildFinder.findChild(rootView, id);
            if (topicIconImg == null) {
                break missingId;
            }

            id = R.id.topic_title_tv;
            TextView topicTitleTv = (TextView) ChildFinder.findChild(rootView, id);
            if (topicTitleTv == null) {
                break missingId;
            }

            id = R.id.topic_trend_bg;
            RoundedImageView topicTrendBg = (RoundedImageView) ChildFinder.findChild(rootView, id);
            if (topicTrendBg == null) {
                break missingId;
            }

            id = R.id.topic_trend_join_ll;
            LinearLayout topicTrendJoinLl = (LinearLayout) ChildFinder.findChild(rootView, id);
            if (topicTrendJoinLl == null) {
                break missingId;
            }

            id = R.id.topic_trend_obscuration;
            // Typed as a plain View, so no cast is made here and any view with this id is
            // accepted.
            View topicTrendObscuration = ChildFinder.findChild(rootView, id);
            if (topicTrendObscuration == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ChildFinder.findChild(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            // This is the last lookup; if it fails, the message names view_status_bar even though
            // every earlier view was found.
            View viewStatusBar = ChildFinder.findChild(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; swapping two of the same
            // type, such as topicDescTv and topicTitleTv, would compile but bind the wrong views.
            return new TopicTrendListBinding((ConstraintLayout) rootView, appBarLayout, btnBack,
                    emptyView, frameLayout, joinTopicTxt, loadView, profileToolbar, titleBar,
                    topicDescTv, topicIconImg, topicTitleTv, topicTrendBg, topicTrendJoinLl,
                    topicTrendObscuration, tvTitle, viewStatusBar);
        }
        // The id reaching this point is the first one, in lookup order, whose view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
