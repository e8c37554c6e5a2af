/*
 * Creates and fills a holder of typed references to the four child views of the
 * item_pag_child_view layout. inflate produces the view tree and passes its root to bind. bind
 * looks the children up in order, casts each to its declared type, and throws on the first one
 * that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ralvitor.pag.weight.DorlaLinPagView;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class ItemPagChildViewBinding {

    public final ConstraintLayout root;
    public final RoundedImageView avatarIv;
    public final TextView descTv;
    /**
     * pagGiftView and pagView share the type DorlaLinPagView and are told apart only by their IDs,
     * pag_gift_view and pag_view.
     */
    public final DorlaLinPagView pagGiftView;
    public final DorlaLinPagView pagView;

    public ItemPagChildViewBinding(
            ConstraintLayout root,
            RoundedImageView avatarIv,
            TextView descTv,
            DorlaLinPagView pagGiftView,
            DorlaLinPagView pagView
    ) {
        this.root = root;
        this.avatarIv = avatarIv;
        this.descTv = descTv;
        this.pagGiftView = pagGiftView;
        this.pagView = pagView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemPagChildViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPagChildViewBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false returns the layout root itself. The optional attach follows
        // by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_pag_child_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPagChildViewBinding bind(View rootView) {
        int id;
        // id is set just before each lookup, so when a lookup yields null, id still holds that ID
        // as control leaves the block; a missing desc_tv after a found avatar_iv reports desc_tv.
        missingId:
        {
            id = R.id.avatar_iv;
            RoundedImageView avatarIv = (RoundedImageView) ChildFinder.findChild(rootView, R.id.avatar_iv);
            if (avatarIv != null) {
                id = R.id.desc_tv;
                TextView descTv = (TextView) ChildFinder.findChild(rootView, R.id.desc_tv);
                if (descTv != null) {
                    id = R.id.pag_gift_view;
                    DorlaLinPagView pagGiftView = (DorlaLinPagView) ChildFinder.findChild(rootView, R.id.pag_gift_view);
                    if (pagGiftView != null) {
                        id = R.id.pag_view;
                        DorlaLinPagView pagView = (DorlaLinPagView) ChildFinder.findChild(rootView, R.id.pag_view);
                        if (pagView != null) {
                            // All four lookups succeeded; the root itself must be a
                            // ConstraintLayout for this cast to pass.
                            return new ItemPagChildViewBinding((ConstraintLayout) rootView, avatarIv, descTv,
                                    pagGiftView, pagView);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
