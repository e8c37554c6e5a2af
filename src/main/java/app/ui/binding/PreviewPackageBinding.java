/*
 * Exposes the eleven child views of dialog_preview_package: a ConstraintLayout root holding two
 * LinearLayoutCompat containers, two FrameLayouts, a plain View and six TextViews. inflate creates
 * the layout and passes its root to bind, and bind can also take a root inflated elsewhere. bind
 * searches the IDs one by one in a fixed order and throws with the resource name of the first
 * missing ID. Any binding it returns has all fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class PreviewPackageBinding {
    /**
     * The root given to bind, cast to ConstraintLayout and returned by getRootView.
     */
    public final ConstraintLayout rootView;

    public final LinearLayoutCompat content;
    public final TextView countTv;
    public final LinearLayoutCompat countView;
    public final TextView nameTv;
    public final TextView noTv;
    public final TextView outDateTv;
    public final FrameLayout previewView;
    public final TextView subContentTv;
    public final FrameLayout svgaParent;
    /**
     * Typed only as View, so any view class under top_space satisfies bind.
     */
    public final View topSpace;
    public final TextView yesTv;

    /**
     * Keeps each argument as passed. Several parameters share the TextView or FrameLayout type, so
     * their order has to match the call in bind exactly.
     */
    public PreviewPackageBinding(ConstraintLayout rootView, LinearLayoutCompat content, TextView countTv,
            LinearLayoutCompat countView, TextView nameTv, TextView noTv, TextView outDateTv,
            FrameLayout previewView, TextView subContentTv, FrameLayout svgaParent, View topSpace,
            TextView yesTv) {
        this.rootView = rootView;
        this.content = content;
        this.countTv = countTv;
        this.countView = countView;
        this.nameTv = nameTv;
        this.noTv = noTv;
        this.outDateTv = outDateTv;
        this.previewView = previewView;
        this.subContentTv = subContentTv;
        this.svgaParent = svgaParent;
        this.topSpace = topSpace;
        this.yesTv = yesTv;
    }
    /**
     * Uses a null parent, which leaves the root without parent-derived layout params.
     */
    public static PreviewPackageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so inflate returns the layout root itself, which bind needs. When
     * attaching is requested, it is done afterwards with addView on a parent that must not be
     * null.
     */
    public static PreviewPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.dialog_preview_package, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    public static PreviewPackageBinding bind(View view) {
        // viewId is updated before each lookup so it names the view that failed. For example, with
        // content, count_tv and count_view present but name_tv missing, the message names name_tv
        // and the later IDs are never searched.
        int viewId = R.id.content;
        LinearLayoutCompat content = ViewBindings.findChildViewById(view, R.id.content);
        if (content != null) {
            viewId = R.id.count_tv;
            TextView countTv = ViewBindings.findChildViewById(view, R.id.count_tv);
            if (countTv != null) {
                viewId = R.id.count_view;
                LinearLayoutCompat countView = ViewBindings.findChildViewById(view, R.id.count_view);
                if (countView != null) {
                    viewId = R.id.name_tv;
                    TextView nameTv = ViewBindings.findChildViewById(view, R.id.name_tv);
                    if (nameTv != null) {
                        viewId = R.id.no_tv;
                        TextView noTv = ViewBindings.findChildViewById(view, R.id.no_tv);
                        if (noTv != null) {
                            viewId = R.id.out_date_tv;
                            TextView outDateTv = ViewBindings.findChildViewById(view, R.id.out_date_tv);
                            if (outDateTv != null) {
                                viewId = R.id.preview_view;
                                FrameLayout previewView = ViewBindings.findChildViewById(view, R.id.preview_view);
                                if (previewView != null) {
                                    viewId = R.id.sub_content_tv;
                                    TextView subContentTv = ViewBindings.findChildViewById(view, R.id.sub_content_tv);
                                    if (subContentTv != null) {
                                        viewId = R.id.svga_parent;
                                        FrameLayout svgaParent = ViewBindings.findChildViewById(view, R.id.svga_parent);
                                        if (svgaParent != null) {
                                            viewId = R.id.top_space;
                                            View topSpace = ViewBindings.findChildViewById(view, R.id.top_space);
                                            if (topSpace != null) {
                                                viewId = R.id.yes_tv;
                                                TextView yesTv = ViewBindings.findChildViewById(view, R.id.yes_tv);
                                                if (yesTv != null) {
                                                    // Reached only when all eleven lookups have
                                                    // succeeded; a root that is not a ConstraintLayout
                                                    // fails here with ClassCastException.
                                                    return new PreviewPackageBinding((ConstraintLayout) view, content, countTv, countView, nameTv, noTv, outDateTv, previewView, subContentTv, svgaParent, topSpace, yesTv);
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
        // Converts the integer ID into its resource name, so the error identifies the missing
        // view.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public ConstraintLayout getRootView() { return rootView; }
}
