/*
 * Wraps the layout_qchat_recommend layout, a LinearLayout root holding a TextView and a
 * RecyclerView, in a holder that bind builds after inflate creates the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class LayoutQchatRecommendBinding {

    public final LinearLayout root;
    public final TextView moreTv;
    public final RecyclerView recRv;

    public LayoutQchatRecommendBinding(
            LinearLayout root,
            TextView moreTv,
            RecyclerView recRv
    ) {
        this.root = root;
        this.moreTv = moreTv;
        this.recRv = recRv;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutQchatRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutQchatRecommendBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_qchat_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The returned holder's root is the inflated view itself, whether or not it was added to
        // the parent.
        return bind(root);
    }

    public static LayoutQchatRecommendBinding bind(View rootView) {
        int id;
        // If more_tv is absent, id is still more_tv at the break; if only rec_rv is absent, it is
        // rec_rv. Either way the message names the view that failed.
        missingId:
        {
            id = R.id.more_tv;
            TextView moreTv = (TextView) ChildFinder.findChild(rootView, R.id.more_tv);
            if (moreTv != null) {
                id = R.id.rec_rv;
                RecyclerView recRv = (RecyclerView) ChildFinder.findChild(rootView, R.id.rec_rv);
                if (recRv != null) {
                    // The root must be a LinearLayout for this cast to succeed.
                    return new LayoutQchatRecommendBinding((LinearLayout) rootView, moreTv, recRv);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
