/*
 * Wraps the popup_emotion_seat layout, whose ConstraintLayout root holds one included layout.
 * inflate creates the view and hands it to bind. bind finds the include and builds an
 * EmotionIncludeBinding from it, so callers reach the inner views through emotionInclude.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.EmotionIncludeBinding;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class PopupEmotionSeatBinding {
    @NonNull
    public final EmotionIncludeBinding emotionInclude;
    @NonNull
    public final ConstraintLayout rootView;

    public PopupEmotionSeatBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EmotionIncludeBinding emotionIncludeBinding) {
        this.rootView = constraintLayout;
        this.emotionInclude = emotionIncludeBinding;
    }

    public static PopupEmotionSeatBinding bind(@NonNull View view) {
        // With a single lookup no tracking variable is needed, and the missing-view message names
        // include_emotion directly.
        View includeView = ChildFinder.findChildViewById(view, R.id.include_emotion);
        if (includeView != null) {
            // The root is cast only after the include is found. EmotionIncludeBinding.bind
            // receives the include's own root, not this popup's.
            return new PopupEmotionSeatBinding((ConstraintLayout) view, EmotionIncludeBinding.bind(includeView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.include_emotion)));
    }

    @NonNull
    public static PopupEmotionSeatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PopupEmotionSeatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given for LayoutParams but is not attached by the inflater, so inflate
        // returns the layout root. addView handles attachment when it is asked for.
        View inflate = layoutInflater.inflate(R.layout.popup_emotion_seat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
