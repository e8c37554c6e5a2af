/*
 * Wraps an already inflated view as a ConstraintLayout with no child lookups. bind rejects a null
 * view with a NullPointerException, and any root that is not a ConstraintLayout throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleRootBinding {
    public final ConstraintLayout rootView;

    public SimpleRootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SimpleRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SimpleRootBinding((ConstraintLayout) rootView);
    }
}
