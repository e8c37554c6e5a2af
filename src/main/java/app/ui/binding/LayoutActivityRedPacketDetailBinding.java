/*
 * Collects the thirteen named child views of the layout_activity_red_packet_detail layout into a
 * binding whose root is a ConstraintLayout. inflate creates the tree, optionally attaches it, then
 * calls bind. bind walks the children one at a time and either returns a binding with every field
 * non-null or throws naming the first absent id. Two nested ConstraintLayouts, diamondCountCl and
 * titleBar, are bound as ordinary children, separate from root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class LayoutActivityRedPacketDetailBinding {
    /**
     * Filled from the view with id avatar_iv, which must be a RoundedImageView.
     */
    public final RoundedImageView avatar;

    public final ImageView bgRedPacketIv;

    public final ImageView btnBack;

    public final ConstraintLayout diamondCountCl;

    public final FrameLayout frameLayout;

    public final TextView redPacketHint;

    public final TextView redPacketLootAll;

    public final TextView redPacketName;

    public final ConstraintLayout root;

    /**
     * Both view and viewStatusBar are uncast lookups, so their ids may hold any View subclass.
     */
    public final View view;

    public final View viewStatusBar;

    public final ConstraintLayout titleBar;

    /**
     * Must be a TypeFontTextView in the layout; a plain TextView under tv_diamond_count would fail
     * the cast in bind.
     */
    public final TypeFontTextView tvDiamondCount;

    public final TextView tvTitle;

    /**
     * Constructor parameter order, ending with titleBar, tvDiamondCount, tvTitle, view and
     * viewStatusBar, differs from field declaration order; bind passes arguments in parameter
     * order, so a change to either must keep the two in step.
     */
    public LayoutActivityRedPacketDetailBinding(ConstraintLayout rootView, RoundedImageView avatar, ImageView bgRedPacketIv, ImageView btnBack, ConstraintLayout diamondCountCl, FrameLayout frameLayout, TextView redPacketHint, TextView redPacketLootAll, TextView redPacketName, ConstraintLayout titleBar, TypeFontTextView tvDiamondCount, TextView tvTitle, View view, View viewStatusBar) {
        this.root = rootView;
        this.avatar = avatar;
        this.bgRedPacketIv = bgRedPacketIv;
        this.btnBack = btnBack;
        this.diamondCountCl = diamondCountCl;
        this.frameLayout = frameLayout;
        this.redPacketHint = redPacketHint;
        this.redPacketLootAll = redPacketLootAll;
        this.redPacketName = redPacketName;
        this.titleBar = titleBar;
        this.tvDiamondCount = tvDiamondCount;
        this.tvTitle = tvTitle;
        this.view = view;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Thirteen lookups are chained so that each runs only if all earlier ones returned non-null;
     * when several views are absent, the order here decides which id is reported.
     */
    public static LayoutActivityRedPacketDetailBinding bind(View rootView) {
        // Example: if btn_back and tv_title are both absent, i moves from avatar_iv to
        // bg_red_packet_iv to btn_back, the btn_back lookup returns null, and btn_back is the id
        // reported; tv_title is never looked up.
        int i = R.id.avatar_iv;
        RoundedImageView avatar = (RoundedImageView)ChildFinder.findChildById(rootView, R.id.avatar_iv);
        if (avatar != null) {
            i = R.id.bg_red_packet_iv;
            ImageView bgRedPacketIv = (ImageView)ChildFinder.findChildById(rootView, R.id.bg_red_packet_iv);
            if (bgRedPacketIv != null) {
                i = R.id.btn_back;
                ImageView btnBack = (ImageView)ChildFinder.findChildById(rootView, R.id.btn_back);
                if (btnBack != null) {
                    i = R.id.diamond_count_cl;
                    ConstraintLayout diamondCountCl = (ConstraintLayout)ChildFinder.findChildById(rootView, R.id.diamond_count_cl);
                    if (diamondCountCl != null) {
                        i = R.id.frame_layout;
                        FrameLayout frameLayout = (FrameLayout)ChildFinder.findChildById(rootView, R.id.frame_layout);
                        if (frameLayout != null) {
                            i = R.id.red_packet_hint;
                            TextView redPacketHint = (TextView)ChildFinder.findChildById(rootView, R.id.red_packet_hint);
                            if (redPacketHint != null) {
                                i = R.id.red_packet_loot_all;
                                TextView redPacketLootAll = (TextView)ChildFinder.findChildById(rootView, R.id.red_packet_loot_all);
                                if (redPacketLootAll != null) {
                                    i = R.id.red_packet_name;
                                    TextView redPacketName = (TextView)ChildFinder.findChildById(rootView, R.id.red_packet_name);
                                    if (redPacketName != null) {
                                        i = R.id.title_bar;
                                        ConstraintLayout titleBar = (ConstraintLayout)ChildFinder.findChildById(rootView, R.id.title_bar);
                                        if (titleBar != null) {
                                            i = R.id.tv_diamond_count;
                                            TypeFontTextView tvDiamondCount = (TypeFontTextView)ChildFinder.findChildById(rootView, R.id.tv_diamond_count);
                                            if (tvDiamondCount != null) {
                                                i = R.id.tv_title;
                                                TextView tvTitle = (TextView)ChildFinder.findChildById(rootView, R.id.tv_title);
                                                if (tvTitle != null) {
                                                    i = R.id.view;
                                                    View view = ChildFinder.findChildById(rootView, R.id.view);
                                                    if (view != null) {
                                                        i = R.id.view_status_bar;
                                                        View viewStatusBar = ChildFinder.findChildById(rootView, R.id.view_status_bar);
                                                        if (viewStatusBar != null)
                                                            return new LayoutActivityRedPacketDetailBinding((ConstraintLayout)rootView, avatar, bgRedPacketIv, btnBack, diamondCountCl, frameLayout, redPacketHint, redPacketLootAll, redPacketName, titleBar, tvDiamondCount, tvTitle, view, viewStatusBar);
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
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        // The message is the fixed prefix joined with the resource name of i, so only one missing
        // view is named per failure.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LayoutActivityRedPacketDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it directly after
     * the detached inflation and before bind.
     */
    public static LayoutActivityRedPacketDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_activity_red_packet_detail, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Returns the root view that bind received, the top of the bound tree.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
