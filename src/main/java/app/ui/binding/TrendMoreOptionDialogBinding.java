/*
 * Binds the dialog_trend_more_option layout to final fields. The fields cover three option rows,
 * labelled attention, delete and inform, each a ConstraintLayout with a description text, an icon
 * and a title, plus two plain line views. bind looks up all fourteen children in that row-by-row
 * order and throws a NullPointerException naming the first missing ID. Only when every child is
 * found does it call the constructor, with the root cast to ConstraintLayout. inflate and
 * inflateAttached inflate the layout and hand its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class TrendMoreOptionDialogBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Container of the attention row. The text and icon fields that follow are found separately by
     * their own IDs, not through this layout.
     */
    public final ConstraintLayout attentionLayout;

    public final TextView attentionDescText;

    public final ImageView attentionIcon;

    public final TextView attentionTitleText;

    public final ConstraintLayout deleteLayout;

    public final TextView deleteDescText;

    public final ImageView deleteIcon;

    public final TextView deleteTitleText;

    public final ConstraintLayout informLayout;

    public final TextView informDescText;

    public final ImageView informIcon;

    public final TextView informTitleText;

    /**
     * Typed only as View, so bind does no widget-specific cast for it; any view carrying the
     * view_line_one ID satisfies the lookup.
     */
    public final View lineOneView;

    /**
     * Backed by the view_line_tow ID and likewise accepted as any View.
     */
    public final View lineTwoView;

    /**
     * Arguments are positional, and many share a type: six TextViews, three ImageViews, three row
     * ConstraintLayouts and two Views. Swapping two of the same type compiles but binds the wrong
     * widget to a field.
     */
    public TrendMoreOptionDialogBinding(ConstraintLayout rootLayout, ConstraintLayout attentionLayout, TextView attentionDescText, ImageView attentionIcon, TextView attentionTitleText, ConstraintLayout deleteLayout, TextView deleteDescText, ImageView deleteIcon, TextView deleteTitleText, ConstraintLayout informLayout, TextView informDescText, ImageView informIcon, TextView informTitleText, View lineOneView, View lineTwoView) {
        this.rootLayout = rootLayout;
        this.attentionLayout = attentionLayout;
        this.attentionDescText = attentionDescText;
        this.attentionIcon = attentionIcon;
        this.attentionTitleText = attentionTitleText;
        this.deleteLayout = deleteLayout;
        this.deleteDescText = deleteDescText;
        this.deleteIcon = deleteIcon;
        this.deleteTitleText = deleteTitleText;
        this.informLayout = informLayout;
        this.informDescText = informDescText;
        this.informIcon = informIcon;
        this.informTitleText = informTitleText;
        this.lineOneView = lineOneView;
        this.lineTwoView = lineTwoView;
    }

    /**
     * Lookups run through the attention row, then delete, then inform, then the two lines, each
     * only after the previous one succeeded. For example, if the attention and delete rows are
     * complete but inform_cl is missing, id was last set to inform_cl. The remaining five IDs are
     * never searched, and the message names inform_cl.
     */
    public static TrendMoreOptionDialogBinding bind(View view) {
        // id names the view being looked up, for the error thrown when it is missing
        int id = cn.ixririo.dbeat.R.id.attention_cl;
        ConstraintLayout attentionLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.attention_cl);
        if (attentionLayout != null) {
            id = cn.ixririo.dbeat.R.id.attention_desc_tv;
            TextView attentionDescText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.attention_desc_tv);
            if (attentionDescText != null) {
                id = cn.ixririo.dbeat.R.id.attention_iv;
                ImageView attentionIcon = (ImageView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.attention_iv);
                if (attentionIcon != null) {
                    id = cn.ixririo.dbeat.R.id.attention_title_tv;
                    TextView attentionTitleText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.attention_title_tv);
                    if (attentionTitleText != null) {
                        id = cn.ixririo.dbeat.R.id.delete_cl;
                        ConstraintLayout deleteLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.delete_cl);
                        if (deleteLayout != null) {
                            id = cn.ixririo.dbeat.R.id.delete_desc_tv;
                            TextView deleteDescText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.delete_desc_tv);
                            if (deleteDescText != null) {
                                id = cn.ixririo.dbeat.R.id.delete_iv;
                                ImageView deleteIcon = (ImageView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.delete_iv);
                                if (deleteIcon != null) {
                                    id = cn.ixririo.dbeat.R.id.delete_title_tv;
                                    TextView deleteTitleText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.delete_title_tv);
                                    if (deleteTitleText != null) {
                                        id = cn.ixririo.dbeat.R.id.inform_cl;
                                        ConstraintLayout informLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.inform_cl);
                                        if (informLayout != null) {
                                            id = cn.ixririo.dbeat.R.id.inform_desc_tv;
                                            // The local informerDescText is what fills the
                                            // informDescText field through the constructor.
                                            TextView informerDescText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.inform_desc_tv);
                                            if (informerDescText != null) {
                                                id = cn.ixririo.dbeat.R.id.inform_iv;
                                                ImageView informIcon = (ImageView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.inform_iv);
                                                if (informIcon != null) {
                                                    id = cn.ixririo.dbeat.R.id.inform_title_tv;
                                                    TextView informTitleText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.inform_title_tv);
                                                    if (informTitleText != null) {
                                                        id = cn.ixririo.dbeat.R.id.view_line_one;
                                                        View lineOneView = ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.view_line_one);
                                                        if (lineOneView != null) {
                                                            id = cn.ixririo.dbeat.R.id.view_line_tow;
                                                            View lineTwoView = ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.view_line_tow);
                                                            if (lineTwoView != null) {
                                                                // The root is cast only here, after all lookups, so
                                                                // a root of another type surfaces as
                                                                // ClassCastException only once every child was
                                                                // found.
                                                                return new TrendMoreOptionDialogBinding((ConstraintLayout)view, attentionLayout, attentionDescText, attentionIcon, attentionTitleText, deleteLayout, deleteDescText, deleteIcon, deleteTitleText, informLayout, informerDescText, informIcon, informTitleText, lineOneView, lineTwoView);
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

        // Reached only through a null lookup; id then holds the ID of that lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TrendMoreOptionDialogBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * The parent parameter is named viewGroup here but plays the same role as in the other
     * bindings. It supplies layout parameters to the inflated root and receives the root through
     * addView only when attachToParent is true, which requires it to be non-null.
     */
    public static TrendMoreOptionDialogBinding inflateAttached(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = inflater.inflate(cn.ixririo.dbeat.R.layout.dialog_trend_more_option, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    /**
     * Returns the ConstraintLayout root, the top-level view of this layout.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
