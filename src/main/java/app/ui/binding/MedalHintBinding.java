/*
 * Holds typed references to the four required child views of the dialog_medal_hint layout, whose
 * root is a ConstraintLayout. The inflate methods create the layout and pass it to bind. bind
 * looks up each child by id in turn and throws, naming the first one absent, so a returned
 * instance has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class MedalHintBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView medalCancelIv;

    @NonNull
    public final ImageView medalHintHeaderIv;

    /**
     * Typed only as View, so any widget under medalHintLine satisfies its lookup.
     */
    @NonNull
    public final View medalHintLine;

    @NonNull
    public final ImageView medalQuestionIv;

    public MedalHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView medalCancelIv,
            @NonNull ImageView medalHintHeaderIv, @NonNull View medalHintLine,
            @NonNull ImageView medalQuestionIv) {
        this.rootView = rootView;
        this.medalCancelIv = medalCancelIv;
        this.medalHintHeaderIv = medalHintHeaderIv;
        this.medalHintLine = medalHintLine;
        this.medalQuestionIv = medalQuestionIv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MedalHintBinding inflate(@NonNull LayoutInflater inflater) {
        // No container: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedalHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, so inflate returns the layout root. The manual
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_medal_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedalHintBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // A view under one of these ids whose class differs from the local variable's type
            // throws ClassCastException at assignment rather than breaking out.
            id = R.id.medalCancelIv;
            ImageView medalCancelIv = ViewBindings.findChildViewById(rootView, id);
            if (medalCancelIv == null) {
                break missingId;
            }

            id = R.id.medalHintHeaderIv;
            ImageView medalHintHeaderIv = ViewBindings.findChildViewById(rootView, id);
            if (medalHintHeaderIv == null) {
                break missingId;
            }

            id = R.id.medalHintLine;
            View medalHintLine = ViewBindings.findChildViewById(rootView, id);
            if (medalHintLine == null) {
                break missingId;
            }

            id = R.id.medalQuestionIv;
            ImageView medalQuestionIv = ViewBindings.findChildViewById(rootView, id);
            if (medalQuestionIv == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout.
            return new MedalHintBinding((ConstraintLayout) rootView, medalCancelIv,
                    medalHintHeaderIv, medalHintLine, medalQuestionIv);
        }
        // Example: if medalCancelIv and medalHintHeaderIv are found but medalHintLine is not, id
        // stays R.id.medalHintLine and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
