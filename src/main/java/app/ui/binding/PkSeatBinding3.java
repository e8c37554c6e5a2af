/*
 * Binds an already inflated PK seat view to its four required children. It has no inflate or
 * getRoot methods, so callers supply the root and read the public root field directly. bind checks
 * fl_line, guide_line, iv_tag_dffj and pk_seat_rv in that order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

public final class PkSeatBinding3 {
    public final FrameLayout root;

    public final FrameLayout flLine;

    /**
     * Stored as a plain View, so bind accepts any view type with this id.
     */
    public final View guideLine;

    public final ImageView ivTagDffj;

    public final RecyclerView pkSeatRv;

    /**
     * Arguments follow the lookup order in bind. The root comes first and is the cast rootView,
     * not a looked-up child.
     */
    public PkSeatBinding3(FrameLayout root, FrameLayout flLine, View guideLine,
            ImageView ivTagDffj, RecyclerView pkSeatRv) {
        this.root = root;
        this.flLine = flLine;
        this.guideLine = guideLine;
        this.ivTagDffj = ivTagDffj;
        this.pkSeatRv = pkSeatRv;
    }

    public static PkSeatBinding3 bind(View rootView) {
        int id;
        // A break from any null check jumps past the constructor call to the failure path.
        missingId:
        {
            id = R.id.fl_line;
            final FrameLayout flLine = (FrameLayout) ChildFinder.find(rootView, id);
            if (flLine == null) {
                break missingId;
            }

            id = R.id.guide_line;
            final View guideLine = ChildFinder.find(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.iv_tag_dffj;
            final ImageView ivTagDffj = (ImageView) ChildFinder.find(rootView, id);
            if (ivTagDffj == null) {
                break missingId;
            }

            id = R.id.pk_seat_rv;
            final RecyclerView pkSeatRv = (RecyclerView) ChildFinder.find(rootView, id);
            if (pkSeatRv == null) {
                break missingId;
            }

            // Requires rootView to be a FrameLayout. Otherwise the cast throws after all four
            // children were found.
            return new PkSeatBinding3((FrameLayout) rootView, flLine, guideLine, ivTagDffj, pkSeatRv);
        }
        // If both guide_line and pk_seat_rv are absent, only guide_line is named, because the
        // checks stop at the first failure.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
