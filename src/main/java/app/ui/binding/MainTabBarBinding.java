/*
 * Holds typed references to a layout's views: two FrameLayouts, tab ConstraintLayouts with their
 * BottomTabImageView icons and TextViews, two ViewStubs and several Guidelines. bind is the only
 * factory shown. It casts the given root to ConstraintLayout and looks up each required child by
 * id in a fixed order. It throws a NullPointerException naming the first one that is missing, or
 * else passes every view to the constructor in one call. An instance keeps only these final fields
 * and has no behaviour of its own.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.BottomTabImageView;

public final class MainTabBarBinding {
    /**
     * rootView and root are both set from the same cast of the view given to bind, so after bind
     * they name one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * parentFrame holds the view with id fl_parent_view, and contentFrame the one with id
     * fl_content.
     */
    @NonNull
    public final FrameLayout parentFrame;
    @NonNull
    public final BottomTabImageView messageIcon;
    @NonNull
    public final BottomTabImageView mineIcon;
    /**
     * lantaRenIcon, lantaRenTab and lantaRenText hold the views with ids iv_voice_room_icon,
     * tab_voice_room_cl and tv_voice_room.
     */
    @NonNull
    public final BottomTabImageView lantaRenIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * messageAnimAlert and messageTabAnimAlert keep the ViewStub objects themselves; once a
     * ViewStub is inflated it removes itself from its parent, so the field goes on pointing at the
     * detached stub, not at the content it inflated.
     */
    @NonNull
    public final ViewStub messageAnimAlert;
    @NonNull
    public final View tabBaseView;
    @NonNull
    public final ConstraintLayout homeTab;
    /**
     * A Guideline draws nothing and only serves as an anchor for constraints, yet bind still
     * treats tab_home_guide as required like any visible child.
     */
    @NonNull
    public final Guideline homeTabGuide;
    @NonNull
    public final BottomTabImageView homeTabImage;
    @NonNull
    public final TextView homeTabMessageCount;
    @NonNull
    public final TextView homeTabText;
    @NonNull
    public final ViewStub messageTabAnimAlert;
    @NonNull
    public final ConstraintLayout messageTab;
    @NonNull
    public final ConstraintLayout mineTab;
    /**
     * roomTabMessageCount holds tab_room_message_count_text, a separate view from messageCount
     * (tv_message_count) and from the home and trend count views.
     */
    @NonNull
    public final TextView roomTabMessageCount;
    @NonNull
    public final ConstraintLayout trendTab;
    @NonNull
    public final Guideline trendTabGuide;
    @NonNull
    public final BottomTabImageView trendTabImage;
    @NonNull
    public final TextView trendTabMessageCount;
    @NonNull
    public final TextView trendTabText;
    @NonNull
    public final ConstraintLayout lantaRenTab;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView messageCount;
    @NonNull
    public final TextView mineText;
    /**
     * newFollowerVisitorCount holds the view with id tv_new_follower_and_visitor_count.
     */
    @NonNull
    public final TextView newFollowerVisitorCount;
    @NonNull
    public final TextView lantaRenText;
    @NonNull
    public final View baseView;
    /**
     * mineGuide, privaZo and verticalGuide are layout-only Guidelines like the tab guides above.
     */
    @NonNull
    public final Guideline mineGuide;
    /**
     * privaZo holds the Guideline with id view_guide_room, and mineGuide and verticalGuide those
     * with ids view_guide_mine and view_guide_ver.
     */
    @NonNull
    public final Guideline privaZo;
    @NonNull
    public final Guideline verticalGuide;

    /**
     * Stores views that are already resolved, with no lookup or null check of its own; bind is
     * what guarantees that each field matches its id, and a direct caller could pass different
     * views for rootView and root.
     */
    public MainTabBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout contentFrame,
            @NonNull FrameLayout parentFrame,
            @NonNull BottomTabImageView messageIcon,
            @NonNull BottomTabImageView mineIcon,
            @NonNull BottomTabImageView lantaRenIcon,
            @NonNull LinearLayout bottomLayout,
            @NonNull ViewStub messageAnimAlert,
            @NonNull View tabBaseView,
            @NonNull ConstraintLayout homeTab,
            @NonNull Guideline homeTabGuide,
            @NonNull BottomTabImageView homeTabImage,
            @NonNull TextView homeTabMessageCount,
            @NonNull TextView homeTabText,
            @NonNull ViewStub messageTabAnimAlert,
            @NonNull ConstraintLayout messageTab,
            @NonNull ConstraintLayout mineTab,
            @NonNull TextView roomTabMessageCount,
            @NonNull ConstraintLayout trendTab,
            @NonNull Guideline trendTabGuide,
            @NonNull BottomTabImageView trendTabImage,
            @NonNull TextView trendTabMessageCount,
            @NonNull TextView trendTabText,
            @NonNull ConstraintLayout lantaRenTab,
            @NonNull TextView messageText,
            @NonNull TextView messageCount,
            @NonNull TextView mineText,
            @NonNull TextView newFollowerVisitorCount,
            @NonNull TextView lantaRenText,
            @NonNull View baseView,
            @NonNull Guideline mineGuide,
            @NonNull Guideline privaZo,
            @NonNull Guideline verticalGuide) {
        this.rootView = rootView;
        this.root = root;
        this.contentFrame = contentFrame;
        this.parentFrame = parentFrame;
        this.messageIcon = messageIcon;
        this.mineIcon = mineIcon;
        this.lantaRenIcon = lantaRenIcon;
        this.bottomLayout = bottomLayout;
        this.messageAnimAlert = messageAnimAlert;
        this.tabBaseView = tabBaseView;
        this.homeTab = homeTab;
        this.homeTabGuide = homeTabGuide;
        this.homeTabImage = homeTabImage;
        this.homeTabMessageCount = homeTabMessageCount;
        this.homeTabText = homeTabText;
        this.messageTabAnimAlert = messageTabAnimAlert;
        this.messageTab = messageTab;
        this.mineTab = mineTab;
        this.roomTabMessageCount = roomTabMessageCount;
        this.trendTab = trendTab;
        this.trendTabGuide = trendTabGuide;
        this.trendTabImage = trendTabImage;
        this.trendTabMessageCount = trendTabMessageCount;
        this.trendTabText = trendTabText;
        this.lantaRenTab = lantaRenTab;
        this.messageText = messageText;
        this.messageCount = messageCount;
        this.mineText = mineText;
        this.newFollowerVisitorCount = newFollowerVisitorCount;
        this.lantaRenText = lantaRenText;
        this.baseView = baseView;
        this.mineGuide = mineGuide;
        this.privaZo = privaZo;
        this.verticalGuide = verticalGuide;
    }

/**
 * Example: in a layout that has every child except tv_mine, the lookups pass through
 * tv_message_count and then stop, and the exception names tv_mine; the three guides after it are
 * never looked up.
 */
@NonNull
    public static MainTabBarBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // Each break jumps past the return to the throw below with id still holding the view that
        // failed, so the reported name always matches the first absent child in this order.
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException at once and no child is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.fl_content;
            // findChildViewById is generic, so each typed lookup casts on assignment; a view with
            // the right id but the wrong class, such as a plain ImageView under iv_message_icon,
            // throws ClassCastException rather than the missing-view error.
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.fl_content);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.fl_parent_view;
            FrameLayout parentFrame = ViewBindings.findChildViewById(rootView, R.id.fl_parent_view);
            if (parentFrame == null) {
                break missingId;
            }

            id = R.id.iv_message_icon;
            BottomTabImageView messageIcon = ViewBindings.findChildViewById(rootView, R.id.iv_message_icon);
            if (messageIcon == null) {
                break missingId;
            }

            id = R.id.iv_mine_icon;
            BottomTabImageView mineIcon = ViewBindings.findChildViewById(rootView, R.id.iv_mine_icon);
            if (mineIcon == null) {
                break missingId;
            }

            id = R.id.iv_voice_room_icon;
            BottomTabImageView lantaRenIcon = ViewBindings.findChildViewById(rootView, R.id.iv_voice_room_icon);
            if (lantaRenIcon == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.message_anim_alert;
            // Found like any other child and just as required; this needs the stub to still be in
            // the tree under message_anim_alert when bind runs.
            ViewStub messageAnimAlert = ViewBindings.findChildViewById(rootView, R.id.message_anim_alert);
            if (messageAnimAlert == null) {
                break missingId;
            }

            id = R.id.tab_base_view;
            View tabBaseView = ViewBindings.findChildViewById(rootView, R.id.tab_base_view);
            if (tabBaseView == null) {
                break missingId;
            }

            id = R.id.tab_home_cl;
            ConstraintLayout homeTab = ViewBindings.findChildViewById(rootView, R.id.tab_home_cl);
            if (homeTab == null) {
                break missingId;
            }

            id = R.id.tab_home_guide;
            // Guidelines are required like the other children: a layout without tab_home_guide
            // stops the binding here even though the guide is never drawn.
            Guideline homeTabGuide = ViewBindings.findChildViewById(rootView, R.id.tab_home_guide);
            if (homeTabGuide == null) {
                break missingId;
            }

            id = R.id.tab_home_image;
            BottomTabImageView homeTabImage = ViewBindings.findChildViewById(rootView, R.id.tab_home_image);
            if (homeTabImage == null) {
                break missingId;
            }

            id = R.id.tab_home_message_count_text;
            TextView homeTabMessageCount = ViewBindings.findChildViewById(rootView, R.id.tab_home_message_count_text);
            if (homeTabMessageCount == null) {
                break missingId;
            }

            id = R.id.tab_home_text;
            TextView homeTabText = ViewBindings.findChildViewById(rootView, R.id.tab_home_text);
            if (homeTabText == null) {
                break missingId;
            }

            id = R.id.tab_message_anim_alert_view;
            ViewStub messageTabAnimAlert = ViewBindings.findChildViewById(rootView, R.id.tab_message_anim_alert_view);
            if (messageTabAnimAlert == null) {
                break missingId;
            }

            id = R.id.tab_message_cl;
            ConstraintLayout messageTab = ViewBindings.findChildViewById(rootView, R.id.tab_message_cl);
            if (messageTab == null) {
                break missingId;
            }

            id = R.id.tab_mine_cl;
            ConstraintLayout mineTab = ViewBindings.findChildViewById(rootView, R.id.tab_mine_cl);
            if (mineTab == null) {
                break missingId;
            }

            id = R.id.tab_room_message_count_text;
            TextView roomTabMessageCount = ViewBindings.findChildViewById(rootView, R.id.tab_room_message_count_text);
            if (roomTabMessageCount == null) {
                break missingId;
            }

            id = R.id.tab_trend_cl;
            ConstraintLayout trendTab = ViewBindings.findChildViewById(rootView, R.id.tab_trend_cl);
            if (trendTab == null) {
                break missingId;
            }

            id = R.id.tab_trend_guide;
            Guideline trendTabGuide = ViewBindings.findChildViewById(rootView, R.id.tab_trend_guide);
            if (trendTabGuide == null) {
                break missingId;
            }

            id = R.id.tab_trend_image;
            BottomTabImageView trendTabImage = ViewBindings.findChildViewById(rootView, R.id.tab_trend_image);
            if (trendTabImage == null) {
                break missingId;
            }

            id = R.id.tab_trend_message_count_text;
            TextView trendTabMessageCount = ViewBindings.findChildViewById(rootView, R.id.tab_trend_message_count_text);
            if (trendTabMessageCount == null) {
                break missingId;
            }

            id = R.id.tab_trend_text;
            TextView trendTabText = ViewBindings.findChildViewById(rootView, R.id.tab_trend_text);
            if (trendTabText == null) {
                break missingId;
            }

            id = R.id.tab_voice_room_cl;
            ConstraintLayout lantaRenTab = ViewBindings.findChildViewById(rootView, R.id.tab_voice_room_cl);
            if (lantaRenTab == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, R.id.tv_message);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_message_count;
            TextView messageCount = ViewBindings.findChildViewById(rootView, R.id.tv_message_count);
            if (messageCount == null) {
                break missingId;
            }

            id = R.id.tv_mine;
            TextView mineText = ViewBindings.findChildViewById(rootView, R.id.tv_mine);
            if (mineText == null) {
                break missingId;
            }

            id = R.id.tv_new_follower_and_visitor_count;
            TextView newFollowerVisitorCount = ViewBindings.findChildViewById(rootView, R.id.tv_new_follower_and_visitor_count);
            if (newFollowerVisitorCount == null) {
                break missingId;
            }

            id = R.id.tv_voice_room;
            TextView lantaRenText = ViewBindings.findChildViewById(rootView, R.id.tv_voice_room);
            if (lantaRenText == null) {
                break missingId;
            }

            id = R.id.view_base;
            View baseView = ViewBindings.findChildViewById(rootView, R.id.view_base);
            if (baseView == null) {
                break missingId;
            }

            id = R.id.view_guide_mine;
            Guideline mineGuide = ViewBindings.findChildViewById(rootView, R.id.view_guide_mine);
            if (mineGuide == null) {
                break missingId;
            }

            id = R.id.view_guide_room;
            Guideline privaZo = ViewBindings.findChildViewById(rootView, R.id.view_guide_room);
            if (privaZo == null) {
                break missingId;
            }

            id = R.id.view_guide_ver;
            Guideline verticalGuide = ViewBindings.findChildViewById(rootView, R.id.view_guide_ver);
            if (verticalGuide == null) {
                break missingId;
            }

            // rootView is cast again here; both this cast and the earlier one yield the same
            // object, passed in as rootView and root.
            return new MainTabBarBinding((ConstraintLayout) rootView, root, contentFrame, parentFrame,
                    messageIcon, mineIcon, lantaRenIcon, bottomLayout, messageAnimAlert,
                    tabBaseView, homeTab, homeTabGuide, homeTabImage, homeTabMessageCount,
                    homeTabText, messageTabAnimAlert, messageTab, mineTab, roomTabMessageCount,
                    trendTab, trendTabGuide, trendTabImage, trendTabMessageCount, trendTabText,
                    lantaRenTab, messageText, messageCount, mineText, newFollowerVisitorCount,
                    lantaRenText, baseView, mineGuide, privaZo, verticalGuide);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message shows
        // the id as it is written in the layout rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
