/*
 * Wraps layout_recharge_dialog, whose root FrameLayout is also used as the content frame. bind
 * does no id lookups and fills both fields with the same object, so root and contentFrame are
 * interchangeable.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;

public final class LayoutRechargeDialogBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    public LayoutRechargeDialogBinding(@NonNull FrameLayout root0, @NonNull FrameLayout contentFrame) {
        this.root = root0;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRechargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_recharge_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRechargeDialogBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null rootView is rejected here
        // with a message naming the argument, instead of failing later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another class throws ClassCastException. There is no missing-id path, since
        // nothing is searched.
        FrameLayout root = (FrameLayout) rootView;
        return new LayoutRechargeDialogBinding(root, root);
    }
}
