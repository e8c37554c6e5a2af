/*
 * Binds the views of a contract head that already exists: there is no inflate, so a caller such as
 * ContractListBinding passes in a view it found itself. bind looks up thirteen children by id,
 * mirrored as left and right avatar, name and animated icon plus the level, date and flag views,
 * then tests them all at once. The constructor is private, so an instance exists only after that
 * test has passed and every field is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

/**
 * Views of contract_list_head, the contract wall's head (ContractListBinding.headView): the two users, the level and
 * the contract's dates and flags.
 */
public final class ContractListHeadBinding {
    /**
     * Not looked up but the very view handed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final RoundedImageView leftAvatarIv;
    public final TextView leftNameTv;
    public final SVGAImageView leftSvgaIcon;
    public final RoundedImageView rightAvatarIv;
    public final TextView rightNameTv;
    public final SVGAImageView rightSvgaIcon;
    public final ImageView iconLevelIv;
    public final ImageView levelBgIv;
    public final TextView levelTv;
    public final TextView levelProgressTv;
    public final TextView createTimeTv;
    public final TextView defaultTagTv;
    public final ImageView hideIconIv;

    private ContractListHeadBinding(ConstraintLayout root, RoundedImageView leftAvatarIv, TextView leftNameTv,
                                    SVGAImageView leftSvgaIcon, RoundedImageView rightAvatarIv, TextView rightNameTv,
                                    SVGAImageView rightSvgaIcon, ImageView iconLevelIv, ImageView levelBgIv,
                                    TextView levelTv, TextView levelProgressTv, TextView createTimeTv,
                                    TextView defaultTagTv, ImageView hideIconIv) {
        this.root = root;
        this.leftAvatarIv = leftAvatarIv;
        this.leftNameTv = leftNameTv;
        this.leftSvgaIcon = leftSvgaIcon;
        this.rightAvatarIv = rightAvatarIv;
        this.rightNameTv = rightNameTv;
        this.rightSvgaIcon = rightSvgaIcon;
        this.iconLevelIv = iconLevelIv;
        this.levelBgIv = levelBgIv;
        this.levelTv = levelTv;
        this.levelProgressTv = levelProgressTv;
        this.createTimeTv = createTimeTv;
        this.defaultTagTv = defaultTagTv;
        this.hideIconIv = hideIconIv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Unlike ContractListBinding.bind, this one does not stop at the first absent view: all
     * thirteen lookups run, and only then is any of them tested for null.
     */
    public static ContractListHeadBinding bind(View rootView) {
        // Each search covers the root's descendants but not the root, so a root carrying one of
        // these ids would still count as missing.
        int id = R.id.left_avatar_iv;
        RoundedImageView leftAvatarIv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.left_name_tv;
        TextView leftNameTv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.left_svga_icon;
        SVGAImageView leftSvgaIcon = ViewBindings.findChildViewById(rootView, id);
        id = R.id.right_avatar_iv;
        RoundedImageView rightAvatarIv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.right_name_tv;
        TextView rightNameTv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.right_svga_icon;
        SVGAImageView rightSvgaIcon = ViewBindings.findChildViewById(rootView, id);
        id = R.id.icon_level_iv;
        ImageView iconLevelIv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.level_bg_iv;
        ImageView levelBgIv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.level_tv;
        TextView levelTv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.level_progress_tv;
        TextView levelProgressTv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.create_time_tv;
        TextView createTimeTv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.default_tag_tv;
        TextView defaultTagTv = ViewBindings.findChildViewById(rootView, id);
        id = R.id.hide_icon_iv;
        ImageView hideIconIv = ViewBindings.findChildViewById(rootView, id);
        // With one or more views absent the message is the same fixed text and names none of them,
        // so the layout must be checked by hand to find which id went missing; the order of these
        // tests does not change the outcome.
        if (hideIconIv == null || leftAvatarIv == null || leftNameTv == null || leftSvgaIcon == null
                || rightAvatarIv == null || rightNameTv == null || rightSvgaIcon == null || iconLevelIv == null
                || levelBgIv == null || levelTv == null || levelProgressTv == null || createTimeTv == null
                || defaultTagTv == null) {
            throw new NullPointerException("Missing a required view of contract_list_head");
        }
        // The cast comes after the null check, so a root that is not a ConstraintLayout throws
        // ClassCastException only once every child is present.
        return new ContractListHeadBinding((ConstraintLayout) rootView, leftAvatarIv, leftNameTv, leftSvgaIcon,
                rightAvatarIv, rightNameTv, rightSvgaIcon, iconLevelIv, levelBgIv, levelTv, levelProgressTv,
                createTimeTv, defaultTagTv, hideIconIv);
    }
}
