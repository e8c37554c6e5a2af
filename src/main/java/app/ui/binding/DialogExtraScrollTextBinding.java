/*
 * Holds typed references to the dialog_extra_scroll_text layout: a nested CancelConfirmBinding for
 * bottom_button and the tv_content TextView under a ConstraintLayout root. inflate creates the
 * layout and calls bind, which fails with a NullPointerException naming the first required child
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import app.ui.binding.ChildFinder;

public final class DialogExtraScrollTextBinding {
    public final CancelConfirmBinding bottomButton;
    public final ConstraintLayout rootView;
    public final TextView tvContent;

    public DialogExtraScrollTextBinding(ConstraintLayout constraintLayout, CancelConfirmBinding cancelConfirmBinding, TextView textView) {
        this.rootView = constraintLayout;
        this.bottomButton = cancelConfirmBinding;
        this.tvContent = textView;
    }

    public static DialogExtraScrollTextBinding bind(View view) {
        // i starts as bottom_button and is replaced by i2 only when tv_content is missing, so the
        // message names whichever lookup failed first.
        int i = R.id.bottom_button;
        View bottomButtonView = ChildFinder.find(view, R.id.bottom_button);
        if (bottomButtonView != null) {
            CancelConfirmBinding bind = CancelConfirmBinding.bind(bottomButtonView);
            int i2 = R.id.tv_content;
            TextView textView = (TextView) ChildFinder.find(view, R.id.tv_content);
            if (textView != null) {
                // The root must be a ConstraintLayout; otherwise the cast throws
                // ClassCastException.
                return new DialogExtraScrollTextBinding((ConstraintLayout) view, bind, textView);
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogExtraScrollTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogExtraScrollTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind always receives the layout's own root, not viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_extra_scroll_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
