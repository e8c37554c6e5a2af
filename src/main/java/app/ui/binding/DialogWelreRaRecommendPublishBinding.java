/*
 * Binds the layout dialog_small_note_recommend_publish, whose resource name differs from the class
 * name, to one RoundedImageView and three TextViews under a ConstraintLayout root. inflate creates
 * the layout and passes its root to bind. bind looks up recommend_banner_view,
 * recommend_go_publish_note_txt, recommend_hint_txt and recommend_i_think_txt in that order, and
 * builds the binding only when each is found. A missing child ends binding with a
 * NullPointerException naming it.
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

public final class DialogWelreRaRecommendPublishBinding {
    public final RoundedImageView recommendBannerView;
    public final TextView recommendGoPublishNoteTxt;
    public final TextView recommendHintTxt;
    public final TextView recommendIThinkTxt;
    public final ConstraintLayout rootView;

    public DialogWelreRaRecommendPublishBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.recommendBannerView = roundedImageView;
        this.recommendGoPublishNoteTxt = textView;
        this.recommendHintTxt = textView2;
        this.recommendIThinkTxt = textView3;
    }

    public static DialogWelreRaRecommendPublishBinding bind(View view) {
        // i holds the ID of the current lookup, so if only recommend_i_think_txt is absent the
        // message names that resource.
        int i = R.id.recommend_banner_view;
        RoundedImageView roundedImageView = (RoundedImageView) ChildFinder.find(view, R.id.recommend_banner_view);
        if (roundedImageView != null) {
            i = R.id.recommend_go_publish_note_txt;
            TextView textView = (TextView) ChildFinder.find(view, R.id.recommend_go_publish_note_txt);
            if (textView != null) {
                i = R.id.recommend_hint_txt;
                TextView textView2 = (TextView) ChildFinder.find(view, R.id.recommend_hint_txt);
                if (textView2 != null) {
                    i = R.id.recommend_i_think_txt;
                    TextView textView3 = (TextView) ChildFinder.find(view, R.id.recommend_i_think_txt);
                    if (textView3 != null) {
                        // The root must be a ConstraintLayout; the cast runs only after all four
                        // children are found.
                        return new DialogWelreRaRecommendPublishBinding((ConstraintLayout) view, roundedImageView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogWelreRaRecommendPublishBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogWelreRaRecommendPublishBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false keeps the returned view the layout's root, and attaching is left to
        // the z flag.
        View inflate = layoutInflater.inflate(R.layout.dialog_small_note_recommend_publish, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
