/*
 * Gives typed access to the views of a two-sided item: left and right avatar, name and SVGA icon
 * views, set around level, tag and time views, all under a LinearLayout root. Only bind is
 * offered, so the caller inflates the layout itself and passes its root. bind checks seventeen
 * child IDs in a fixed order before calling the constructor. A missing ID stops the search and
 * raises a NullPointerException that names it, so a returned binding has every view field set.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * No inflate method is defined here, so this class does not name a layout resource; bind works on
 * whatever view tree it is given, as long as the IDs and view types match.
 */
public final class ItemBattleBinding {
    /**
     * The LinearLayout passed to bind; it is cast rather than looked up.
     */
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView bgIv;
    public final android.widget.TextView createTimeTv;
    public final android.widget.TextView defaultTagTv;
    public final android.widget.ImageView hideIconIv;
    /**
     * bind casts to NetImageView at icon_level_iv and level_bg_iv, so the layout must declare that
     * class or a subclass at those IDs.
     */
    public final cn.lannenia.common.image.NetImageView iconLevelIv;
    public final android.widget.ImageView leftAvatarBg;
    public final cn.lannenia.common.image.RoundedImageView leftAvatarIv;
    public final android.widget.TextView leftNameTv;
    public final com.opensource.svgaplayer.SVGAImageView leftSvgaIcon;
    public final cn.lannenia.common.image.NetImageView levelBgIv;
    /**
     * bind casts to MarqueeText at level_progress_tv, so a plain TextView declared at that ID
     * fails the cast.
     */
    public final cn.lannenia.peanut.view.MarqueeText levelProgressTv;
    public final android.widget.TextView levelTv;
    public final android.widget.ImageView rightAvatarBg;
    public final cn.lannenia.common.image.RoundedImageView rightAvatarIv;
    public final android.widget.TextView rightNameTv;
    public final com.opensource.svgaplayer.SVGAImageView rightSvgaIcon;
    /**
     * Typed as plain View, so any widget with the view_pop_anchor ID satisfies bind; no cast is
     * applied to it.
     */
    public final View viewPopAnchor;

    /**
     * Assigns each argument to its field without checks. Left and right views share types pairwise
     * (ImageView, RoundedImageView, TextView, SVGAImageView), so swapping a left argument with its
     * right counterpart compiles and mirrors the item.
     */
    public ItemBattleBinding(
            android.widget.LinearLayout root,
            android.widget.ImageView bgIv,
            android.widget.TextView createTimeTv,
            android.widget.TextView defaultTagTv,
            android.widget.ImageView hideIconIv,
            cn.lannenia.common.image.NetImageView iconLevelIv,
            android.widget.ImageView leftAvatarBg,
            cn.lannenia.common.image.RoundedImageView leftAvatarIv,
            android.widget.TextView leftNameTv,
            com.opensource.svgaplayer.SVGAImageView leftSvgaIcon,
            cn.lannenia.common.image.NetImageView levelBgIv,
            cn.lannenia.peanut.view.MarqueeText levelProgressTv,
            android.widget.TextView levelTv,
            android.widget.ImageView rightAvatarBg,
            cn.lannenia.common.image.RoundedImageView rightAvatarIv,
            android.widget.TextView rightNameTv,
            com.opensource.svgaplayer.SVGAImageView rightSvgaIcon,
            View viewPopAnchor) {
        this.root = root;
        this.bgIv = bgIv;
        this.createTimeTv = createTimeTv;
        this.defaultTagTv = defaultTagTv;
        this.hideIconIv = hideIconIv;
        this.iconLevelIv = iconLevelIv;
        this.leftAvatarBg = leftAvatarBg;
        this.leftAvatarIv = leftAvatarIv;
        this.leftNameTv = leftNameTv;
        this.leftSvgaIcon = leftSvgaIcon;
        this.levelBgIv = levelBgIv;
        this.levelProgressTv = levelProgressTv;
        this.levelTv = levelTv;
        this.rightAvatarBg = rightAvatarBg;
        this.rightAvatarIv = rightAvatarIv;
        this.rightNameTv = rightNameTv;
        this.rightSvgaIcon = rightSvgaIcon;
        this.viewPopAnchor = viewPopAnchor;
    }

    /**
     * Returns the LinearLayout passed to bind, which is the item's top-level view.
     */
    public android.widget.LinearLayout getRoot() { return root; }

    /**
     * The ID is assigned before each lookup so the throw below reports the first absent view.
     * Example: with bg_iv and create_time_tv present but default_tag_tv missing, the block breaks
     * with id equal to R.id.default_tag_tv, and the fourteen later IDs are never searched.
     */
    public static ItemBattleBinding bind(View view) {
        int id;
        android.widget.ImageView bgIv = null;
        android.widget.TextView createTimeTv = null;
        android.widget.TextView defaultTagTv = null;
        android.widget.ImageView hideIconIv = null;
        cn.lannenia.common.image.NetImageView iconLevelIv = null;
        android.widget.ImageView leftAvatarBg = null;
        cn.lannenia.common.image.RoundedImageView leftAvatarIv = null;
        android.widget.TextView leftNameTv = null;
        com.opensource.svgaplayer.SVGAImageView leftSvgaIcon = null;
        cn.lannenia.common.image.NetImageView levelBgIv = null;
        cn.lannenia.peanut.view.MarqueeText levelProgressTv = null;
        android.widget.TextView levelTv = null;
        android.widget.ImageView rightAvatarBg = null;
        cn.lannenia.common.image.RoundedImageView rightAvatarIv = null;
        android.widget.TextView rightNameTv = null;
        com.opensource.svgaplayer.SVGAImageView rightSvgaIcon = null;
        View viewPopAnchor = null;
        // Breaking out is the only way to reach the throw, and the return is reached only when all
        // seventeen checks pass. view itself must be a LinearLayout, or the cast in the
        // constructor call throws ClassCastException after every lookup has succeeded.
        missingId: {
            id = R.id.bg_iv;
            bgIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (bgIv == null) break missingId;

            id = R.id.create_time_tv;
            createTimeTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (createTimeTv == null) break missingId;

            id = R.id.default_tag_tv;
            defaultTagTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (defaultTagTv == null) break missingId;

            id = R.id.hide_icon_iv;
            hideIconIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (hideIconIv == null) break missingId;

            id = R.id.icon_level_iv;
            iconLevelIv = (cn.lannenia.common.image.NetImageView) ViewBindings.findChildViewById(view, id);
            if (iconLevelIv == null) break missingId;

            id = R.id.left_avatar_bg;
            leftAvatarBg = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (leftAvatarBg == null) break missingId;

            id = R.id.left_avatar_iv;
            leftAvatarIv = (cn.lannenia.common.image.RoundedImageView) ViewBindings.findChildViewById(view, id);
            if (leftAvatarIv == null) break missingId;

            // The ID is left_name while the field is leftNameTv; right_name follows the same
            // pattern, so match these two by ID when editing the layout.
            id = R.id.left_name;
            leftNameTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (leftNameTv == null) break missingId;

            id = R.id.left_svga_icon;
            leftSvgaIcon = (com.opensource.svgaplayer.SVGAImageView) ViewBindings.findChildViewById(view, id);
            if (leftSvgaIcon == null) break missingId;

            id = R.id.level_bg_iv;
            levelBgIv = (cn.lannenia.common.image.NetImageView) ViewBindings.findChildViewById(view, id);
            if (levelBgIv == null) break missingId;

            id = R.id.level_progress_tv;
            levelProgressTv = (cn.lannenia.peanut.view.MarqueeText) ViewBindings.findChildViewById(view, id);
            if (levelProgressTv == null) break missingId;

            id = R.id.level_tv;
            levelTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (levelTv == null) break missingId;

            id = R.id.right_avatar_bg;
            rightAvatarBg = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (rightAvatarBg == null) break missingId;

            id = R.id.right_avatar_iv;
            rightAvatarIv = (cn.lannenia.common.image.RoundedImageView) ViewBindings.findChildViewById(view, id);
            if (rightAvatarIv == null) break missingId;

            id = R.id.right_name;
            rightNameTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (rightNameTv == null) break missingId;

            id = R.id.right_svga_icon;
            rightSvgaIcon = (com.opensource.svgaplayer.SVGAImageView) ViewBindings.findChildViewById(view, id);
            if (rightSvgaIcon == null) break missingId;

            id = R.id.view_pop_anchor;
            // No cast is needed: findChildViewById already returns View, which matches the field's
            // declared type.
            viewPopAnchor = ViewBindings.findChildViewById(view, id);
            if (viewPopAnchor == null) break missingId;

            return new ItemBattleBinding(
                    (android.widget.LinearLayout) view,
                    bgIv,
                    createTimeTv,
                    defaultTagTv,
                    hideIconIv,
                    iconLevelIv,
                    leftAvatarBg,
                    leftAvatarIv,
                    leftNameTv,
                    leftSvgaIcon,
                    levelBgIv,
                    levelProgressTv,
                    levelTv,
                    rightAvatarBg,
                    rightAvatarIv,
                    rightNameTv,
                    rightSvgaIcon,
                    viewPopAnchor);
        }
        // getResourceName expands id into its full resource name, so the message shows the ID
        // entry rather than its integer value.
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

}
