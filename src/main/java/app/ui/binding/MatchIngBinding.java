/*
 * Inflates or binds the matching screen layout, giving typed access to a cancel text, a hint text,
 * an SVGAImageView and an ImageView under a ConstraintLayout root. Both inflate overloads funnel
 * into bind, which checks the four children in a fixed order and stops at the first missing one
 * with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBindings;

/** Layout: funny_fragment_match_ing — 匹配中页 */
public final class MatchIngBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView cancelMatchTxt;

    @NonNull
    public final TextView matchHintTxt;

    @NonNull
    public final SVGAImageView matchSvga;

    @NonNull
    public final ImageView matchTxtIv;

    public MatchIngBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView cancelMatchTxt,
        @NonNull TextView matchHintTxt,
        @NonNull SVGAImageView matchSvga,
        @NonNull ImageView matchTxtIv
    ) {
        this.root = root;
        this.cancelMatchTxt = cancelMatchTxt;
        this.matchHintTxt = matchHintTxt;
        this.matchSvga = matchSvga;
        this.matchTxtIv = matchTxtIv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MatchIngBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with no attach yields a detached root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchIngBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches, so the returned view is the layout's root; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.funny_fragment_match_ing, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchIngBinding bind(@NonNull View rootView) {
        int id;
        TextView cancelMatchTxt;
        TextView matchHintTxt;
        SVGAImageView matchSvga;
        ImageView matchTxtIv;
        // A missing view breaks out to the throw below, with id naming it
        missingId: {
            // The lookup order cancelMatchTxt, matchHintTxt, matchSvga, matchTxtIv decides which
            // id is reported when several are missing.
            id = R.id.cancelMatchTxt;
            cancelMatchTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelMatchTxt == null) {
                break missingId;
            }

            id = R.id.matchHintTxt;
            matchHintTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (matchHintTxt == null) {
                break missingId;
            }

            id = R.id.matchSvga;
            matchSvga = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (matchSvga == null) {
                break missingId;
            }

            id = R.id.matchTxtIv;
            matchTxtIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (matchTxtIv == null) {
                break missingId;
            }

            // The root is cast only once every child is found, so a missing child is reported
            // before a wrong root type.
            return new MatchIngBinding(
                (ConstraintLayout) rootView,
                cancelMatchTxt,
                matchHintTxt,
                matchSvga,
                matchTxtIv
            );
        }

        // id holds the id whose lookup returned null, for example R.id.matchSvga when only that
        // view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)
        ));
    }
}
