/*
 * Wraps an already inflated FrameLayout seat view and exposes four required children as final
 * fields. bind looks up fl_line, guide_line, iv_tag_dffj and pk_seat_rv in that order. It returns
 * a binding only if every one is found; otherwise it throws, naming the first id that was missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * UI 视图绑定类
 */
public final class PkSeatBinding2 {
    public final FrameLayout rootView;
    public final FrameLayout lineLayout;
    /**
     * Typed as plain View, so the guide_line lookup accepts any view class.
     */
    public final View guideLine;
    public final android.widget.ImageView tagImage;
    public final RecyclerView seatRecyclerView;

    public PkSeatBinding2(
            FrameLayout rootView,
            FrameLayout lineLayout,
            View guideLine,
            android.widget.ImageView tagImage,
            RecyclerView seatRecyclerView) {
        this.rootView = rootView;
        this.lineLayout = lineLayout;
        this.guideLine = guideLine;
        this.tagImage = tagImage;
        this.seatRecyclerView = seatRecyclerView;
    }

    /**
     * The root must be a FrameLayout, and it is cast only after all four children are found.
     * Example: if guide_line is missing, id ends at R.id.guide_line, and iv_tag_dffj and
     * pk_seat_rv are never searched.
     */
    public static PkSeatBinding2 bind(View view) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.fl_line;
        FrameLayout lineLayout = ViewBindings.findChildViewById(view, R.id.fl_line);
        if (lineLayout != null) {
            id = R.id.guide_line;
            View guideLine = ViewBindings.findChildViewById(view, R.id.guide_line);
            if (guideLine != null) {
                id = R.id.iv_tag_dffj;
                ImageView tagImage = ViewBindings.findChildViewById(view, R.id.iv_tag_dffj);
                if (tagImage != null) {
                    id = R.id.pk_seat_rv;
                    RecyclerView seatRecyclerView = ViewBindings.findChildViewById(view, R.id.pk_seat_rv);
                    if (seatRecyclerView != null) {
                        return new PkSeatBinding2((FrameLayout) view, lineLayout, guideLine, tagImage,
                                seatRecyclerView);
                    }
                }
            }
        }
        // The message is built from the id of the lookup that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
