/*
 * Binds the fragment_truth_comm_question_list layout: a ConstraintLayout root holding a TextView,
 * startGameTxt, and a RecyclerView, truthQuestionRv. bind searches for them in that order and
 * throws on the first one missing. If both are absent, only startGameTxt is reported, because the
 * search stops there. inflate builds the tree, optionally attaches it, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * Inflated binding for {@code fragment_truth_comm_question_list}.
 */
public final class FragmentTruthCommQuestionListBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView startGameTxt;
    public final androidx.recyclerview.widget.RecyclerView truthQuestionRv;

    public FragmentTruthCommQuestionListBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            android.widget.TextView startGameTxt,
            androidx.recyclerview.widget.RecyclerView truthQuestionRv) {
        this.root = root;
        this.startGameTxt = startGameTxt;
        this.truthQuestionRv = truthQuestionRv;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return root; }

    public static FragmentTruthCommQuestionListBinding bind(View view) {
        int id;
        android.widget.TextView startGameTxt = null;
        androidx.recyclerview.widget.RecyclerView truthQuestionRv = null;
        missingId: {
            id = R.id.startGameTxt;
            startGameTxt = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (startGameTxt == null) break missingId;

            // Reached only if startGameTxt was found; a missing RecyclerView leaves id at
            // R.id.truthQuestionRv for the message.
            id = R.id.truthQuestionRv;
            truthQuestionRv = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(view, id);
            if (truthQuestionRv == null) break missingId;

            return new FragmentTruthCommQuestionListBinding(
                    (androidx.constraintlayout.widget.ConstraintLayout) view, startGameTxt, truthQuestionRv);
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    /**
     * Builds a tree with no parent; the returned root stays detached until the caller adds
     * getRoot() to a hierarchy.
     */
    public static FragmentTruthCommQuestionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTruthCommQuestionListBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the call returns the inflated root, not parent, which
        // keeps the cast inside bind valid.
        View root = inflater.inflate(R.layout.fragment_truth_comm_question_list, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
