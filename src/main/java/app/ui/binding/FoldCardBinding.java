/*
 * Gives typed access to a card layout whose root is a ConstraintLayout. The holder covers two
 * NetImageViews, a ConstraintLayout Group and five TextViews. It has no inflate method, so a
 * caller passes an already inflated view to bind. bind resolves the eight ids in declaration order
 * through ChildFinder and stops at the first that returns null, throwing with that id's resource
 * name. Otherwise it hands every view to the constructor in the same order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import app.ui.binding.ChildFinder;

public final class FoldCardBinding {
    public final ConstraintLayout root;
    public final NetImageView contentBgIv;
    /**
     * A ConstraintLayout Group references other views of the layout rather than containing them,
     * so changing its visibility applies to every view it references.
     */
    public final Group foldView;
    public final TextView line1Tv;
    public final TextView line2Tv;
    public final TextView line3Tv;
    public final TextView line4Tv;
    public final NetImageView titleBgIv;
    public final TextView titleTv;

    /**
     * Several parameters share a type: two NetImageViews and five TextViews. An argument placed in
     * the wrong position therefore still compiles, so the call in bind must keep this exact order.
     */
    public FoldCardBinding(ConstraintLayout root, NetImageView contentBgIv, Group foldView, TextView line1Tv,
            TextView line2Tv, TextView line3Tv, TextView line4Tv, NetImageView titleBgIv, TextView titleTv) {
        this.root = root;
        this.contentBgIv = contentBgIv;
        this.foldView = foldView;
        this.line1Tv = line1Tv;
        this.line2Tv = line2Tv;
        this.line3Tv = line3Tv;
        this.line4Tv = line4Tv;
        this.titleBgIv = titleBgIv;
        this.titleTv = titleTv;
    }

    /**
     * The lookup order is content_bg_iv, fold_view, line1_tv to line4_tv, title_bg_iv, then
     * title_tv. If line3_tv is absent, the four views found before it are dropped and id still
     * holds line3_tv, so the thrown message names it.
     */
    public static FoldCardBinding bind(View rootView) {
        int id = R.id.content_bg_iv;
        NetImageView contentBgIv = (NetImageView) ChildFinder.findChildViewById(rootView, id);
        if (contentBgIv != null) {
            id = R.id.fold_view;
            Group foldView = (Group) ChildFinder.findChildViewById(rootView, id);
            if (foldView != null) {
                id = R.id.line1_tv;
                TextView line1Tv = (TextView) ChildFinder.findChildViewById(rootView, id);
                if (line1Tv != null) {
                    id = R.id.line2_tv;
                    TextView line2Tv = (TextView) ChildFinder.findChildViewById(rootView, id);
                    if (line2Tv != null) {
                        id = R.id.line3_tv;
                        TextView line3Tv = (TextView) ChildFinder.findChildViewById(rootView, id);
                        if (line3Tv != null) {
                            id = R.id.line4_tv;
                            TextView line4Tv = (TextView) ChildFinder.findChildViewById(rootView, id);
                            if (line4Tv != null) {
                                id = R.id.title_bg_iv;
                                NetImageView titleBgIv = (NetImageView) ChildFinder.findChildViewById(rootView, id);
                                if (titleBgIv != null) {
                                    id = R.id.title_tv;
                                    TextView titleTv = (TextView) ChildFinder.findChildViewById(rootView, id);
                                    if (titleTv != null) {
                                        // The root is cast only after all eight children are
                                        // found, so a root that is not a ConstraintLayout fails
                                        // here with ClassCastException rather than the
                                        // missing-view message.
                                        return new FoldCardBinding((ConstraintLayout) rootView, contentBgIv, foldView,
                                                line1Tv, line2Tv, line3Tv, line4Tv, titleBgIv, titleTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its "package:id/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
