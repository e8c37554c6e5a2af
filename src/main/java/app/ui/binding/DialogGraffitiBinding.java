/*
 * Wraps the graffiti dialog layout, whose root FrameLayout also serves as the content view.
 * inflate builds the tree and passes its root to bind, which needs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ixririo.dbeat.R;

public final class DialogGraffitiBinding {
    public final FrameLayout content;
    public final FrameLayout rootView;

    public DialogGraffitiBinding(FrameLayout rootView, FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DialogGraffitiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGraffitiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching by hand keeps the returned view the layout root, which is what bind casts.
        View root = inflater.inflate(R.layout.dialog_graffiti, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGraffitiBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // content and rootView point to the same FrameLayout. With no children to find, a null
        // root is the only case rejected.
        FrameLayout content = (FrameLayout) rootView;
        return new DialogGraffitiBinding((FrameLayout) rootView, content);
    }
}
