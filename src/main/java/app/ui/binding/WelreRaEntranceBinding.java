/*
 * Binds an already inflated entrance layout to typed fields. Nine of them are children looked up
 * by id, and welreRaLayout is the root itself. bind walks the lookups in a fixed order and keeps
 * the id of the current lookup in a local. On the first null result it throws with that id's
 * resource name. Several fields have names that differ from the ids they are found by.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

/**
 * Binds an already inflated view only. welreRaLayout and rootView always refer to the same root
 * object.
 */
public final class WelreRaEntranceBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout bottomSizeLl;
    public final Space boxHeightSpace;
    public final Space boxSpace;
    public final FrameLayout flTopView;
    public final Space normalSpace;
    /**
     * Found by id small_note_entrance_fl, so the field name does not match the id.
     */
    public final FrameLayout welreRaEntranceFl;
    public final ConstraintLayout welreRaLayout;
    public final ImageView welreRaStarImg;
    /**
     * A Guideline is only a layout helper, yet the small_note_start_line lookup makes it as
     * required as any visible child.
     */
    public final Guideline welreRaStartLine;
    public final ImageView welreRaTipsImg;

    /**
     * Nothing here links rootView to welreRaLayout; bind is what passes the same root for both
     * parameters.
     */
    public WelreRaEntranceBinding(ConstraintLayout rootView,
                                    LinearLayout bottomSizeLl,
                                    Space boxHeightSpace,
                                    Space boxSpace,
                                    FrameLayout flTopView,
                                    Space normalSpace,
                                    FrameLayout welreRaEntranceFl,
                                    ConstraintLayout welreRaLayout,
                                    ImageView welreRaStarImg,
                                    Guideline welreRaStartLine,
                                    ImageView welreRaTipsImg) {
        this.rootView = rootView;
        this.bottomSizeLl = bottomSizeLl;
        this.boxHeightSpace = boxHeightSpace;
        this.boxSpace = boxSpace;
        this.flTopView = flTopView;
        this.normalSpace = normalSpace;
        this.welreRaEntranceFl = welreRaEntranceFl;
        this.welreRaLayout = welreRaLayout;
        this.welreRaStarImg = welreRaStarImg;
        this.welreRaStartLine = welreRaStartLine;
        this.welreRaTipsImg = welreRaTipsImg;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * The six lookups before the root cast and the three after it all follow the same pattern: set
     * id, look up, and continue only when the result is non-null. For example, if only box_space
     * is missing, id is R.id.box_space when the chain breaks, and neither fl_top_view nor any
     * later view is looked up.
     */
    public static WelreRaEntranceBinding bind(View view) {
        int id = R.id.bottom_size_ll;
        LinearLayout bottomSizeLl = ChildFinder.findChild(view, id);
        if (bottomSizeLl != null) {
            id = R.id.box_height_space;
            Space boxHeightSpace = ChildFinder.findChild(view, id);
            if (boxHeightSpace != null) {
                id = R.id.box_space;
                Space boxSpace = ChildFinder.findChild(view, id);
                if (boxSpace != null) {
                    id = R.id.fl_top_view;
                    FrameLayout flTopView = ChildFinder.findChild(view, id);
                    if (flTopView != null) {
                        id = R.id.normal_space;
                        Space normalSpace = ChildFinder.findChild(view, id);
                        if (normalSpace != null) {
                            id = R.id.small_note_entrance_fl;
                            FrameLayout welreRaEntranceFl = ChildFinder.findChild(view, id);
                            if (welreRaEntranceFl != null) {
                                // welreRaLayout is the root itself, not a looked-up child, so no
                                // id is checked for it. A root that is not a ConstraintLayout
                                // throws ClassCastException here, before the remaining lookups
                                // run.
                                ConstraintLayout welreRaLayout = (ConstraintLayout) view;
                                // The star image, start line and tips image are found by
                                // small_note_* ids, even though their fields use the welreRa
                                // prefix.
                                id = R.id.small_note_star_img;
                                ImageView welreRaStarImg = ChildFinder.findChild(view, id);
                                if (welreRaStarImg != null) {
                                    id = R.id.small_note_start_line;
                                    Guideline welreRaStartLine = ChildFinder.findChild(view, id);
                                    if (welreRaStartLine != null) {
                                        id = R.id.small_note_tips_img;
                                        ImageView welreRaTipsImg = ChildFinder.findChild(view, id);
                                        if (welreRaTipsImg != null) {
                                            // The root is cast a second time here. It is the same
                                            // object already held in welreRaLayout, so both fields
                                            // end up pointing at one reference.
                                            return new WelreRaEntranceBinding((ConstraintLayout) view,
                                                    bottomSizeLl,
                                                    boxHeightSpace,
                                                    boxSpace,
                                                    flTopView,
                                                    normalSpace,
                                                    welreRaEntranceFl,
                                                    welreRaLayout,
                                                    welreRaStarImg,
                                                    welreRaStartLine,
                                                    welreRaTipsImg);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view id whose lookup failed
        String missingId = view.getResources().getResourceName(id);
        // getResourceName converts the failed numeric id into its resource name, and the unchecked
        // NullPointerException reports it to whoever called bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
