/*
 * Holds the views of the truth-game host-choice dialog in final fields: a question text in a
 * custom font, a header image, a rule image and two seat-group rows. inflate builds the view tree
 * and passes its root to bind. bind looks up the five required children in order and fails on the
 * first one missing. The holder keeps no state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class DialogTruthChooseMcBinding {
    public final ImageView headerImage;
    public final TypeFontTextView questionText;
    /**
     * The layout root. bind casts its argument to ConstraintLayout, so the inflated layout must
     * have one at its top.
     */
    public final ConstraintLayout rootView;
    public final ImageView ruleImage;
    public final LinearLayout seatGroupOneLayout;
    public final LinearLayout seatGroupTwoLayout;

    public DialogTruthChooseMcBinding(ConstraintLayout rootView, TypeFontTextView questionText, ImageView headerImage, ImageView ruleImage, LinearLayout seatGroupOneLayout, LinearLayout seatGroupTwoLayout) {
        this.rootView = rootView;
        this.questionText = questionText;
        this.headerImage = headerImage;
        this.ruleImage = ruleImage;
        this.seatGroupOneLayout = seatGroupOneLayout;
        this.seatGroupTwoLayout = seatGroupTwoLayout;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogTruthChooseMcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent. Inflating without attaching makes the
     * inflater return the layout root rather than the parent, which bind relies on for its cast.
     */
    public static DialogTruthChooseMcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_truth_choose_mc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTruthChooseMcBinding bind(View rootView) {
        // id is reassigned before each lookup, so a null result leaves it naming the view that
        // failed. If truthRuleIv is missing, the question and header lookups succeed, id stays
        // truthRuleIv, and the two seat-group lookups are skipped.
        int id = R.id.truthChooseQuestionTxt;
        TypeFontTextView questionText = (TypeFontTextView) ChildFinder.findChildView(rootView, R.id.truthChooseQuestionTxt);
        if (questionText != null) {
            id = R.id.truthHeaderIv;
            ImageView headerImage = (ImageView) ChildFinder.findChildView(rootView, R.id.truthHeaderIv);
            if (headerImage != null) {
                id = R.id.truthRuleIv;
                ImageView ruleImage = (ImageView) ChildFinder.findChildView(rootView, R.id.truthRuleIv);
                if (ruleImage != null) {
                    id = R.id.truthSeatGroupOneLl;
                    LinearLayout seatGroupOneLayout = (LinearLayout) ChildFinder.findChildView(rootView, R.id.truthSeatGroupOneLl);
                    if (seatGroupOneLayout != null) {
                        id = R.id.truthSeatGroupTwoLl;
                        LinearLayout seatGroupTwoLayout = (LinearLayout) ChildFinder.findChildView(rootView, R.id.truthSeatGroupTwoLl);
                        if (seatGroupTwoLayout != null) {
                            // Only reached when all five lookups returned views.
                            return new DialogTruthChooseMcBinding((ConstraintLayout) rootView, questionText, headerImage, ruleImage, seatGroupOneLayout, seatGroupTwoLayout);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
