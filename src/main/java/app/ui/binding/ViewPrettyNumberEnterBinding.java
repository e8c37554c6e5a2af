/*
 * Provides typed references to the three child views of the view_pretty_number_enter layout, a
 * RoundedImageView and two TextViews under a ConstraintLayout root. inflate creates the tree and
 * forwards it to bind. bind finds each child in order and throws on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class ViewPrettyNumberEnterBinding {

    public final ConstraintLayout root;
    public final RoundedImageView prettyCoverIv;
    public final TextView prettyDescTxt;
    public final TextView prettyTitleTxt;

    public ViewPrettyNumberEnterBinding(
            ConstraintLayout root,
            RoundedImageView prettyCoverIv,
            TextView prettyDescTxt,
            TextView prettyTitleTxt
    ) {
        this.root = root;
        this.prettyCoverIv = prettyCoverIv;
        this.prettyDescTxt = prettyDescTxt;
        this.prettyTitleTxt = prettyTitleTxt;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ViewPrettyNumberEnterBinding inflate(LayoutInflater inflater) {
        // Inflates standalone, without parent layout parameters or attachment.
        return inflate(inflater, null, false);
    }

    public static ViewPrettyNumberEnterBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The false flag keeps the return value the layout root. Attaching is done separately and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_pretty_number_enter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPrettyNumberEnterBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups run cover, then description, then title, and id follows them; a missing
            // prettyDescTxt, for example, is the one reported.
            id = R.id.prettyCoverIv;
            RoundedImageView prettyCoverIv = (RoundedImageView) ChildFinder.findChild(rootView, R.id.prettyCoverIv);
            if (prettyCoverIv != null) {
                id = R.id.prettyDescTxt;
                TextView prettyDescTxt = (TextView) ChildFinder.findChild(rootView, R.id.prettyDescTxt);
                if (prettyDescTxt != null) {
                    id = R.id.prettyTitleTxt;
                    TextView prettyTitleTxt = (TextView) ChildFinder.findChild(rootView, R.id.prettyTitleTxt);
                    if (prettyTitleTxt != null) {
                        // Reached only when all three children were found; the root cast throws
                        // ClassCastException if the root is not a ConstraintLayout.
                        return new ViewPrettyNumberEnterBinding((ConstraintLayout) rootView, prettyCoverIv, prettyDescTxt,
                                prettyTitleTxt);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
