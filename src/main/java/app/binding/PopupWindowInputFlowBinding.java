/*
 * Holds typed references to a popup layout with one tip text view, made either by inflating the
 * layout or by wrapping an existing view. Both inflate overloads end in bind, which looks up the
 * required view and throws with its resource name when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lannenia.im.R;

import app.ui.binding.ChildFinder;

public final class PopupWindowInputFlowBinding {
    public final ConstraintLayout rootView;

    public final TextView tvTip;

    public PopupWindowInputFlowBinding(ConstraintLayout rootView, TextView tvTip) {
        this.rootView = rootView;
        this.tvTip = tvTip;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout params from the XML are not applied and the view is left
     * unattached.
     */
    public static PopupWindowInputFlowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupWindowInputFlowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and only added afterwards, so bind sees the same
        // root either way; attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_popup_window_input_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupWindowInputFlowBinding bind(View rootView) {
        int id;
        // id keeps the lookup that failed so the message after the block can name it.
        missingId: {
            id = R.id.tv_tip;
            TextView tvTip = (TextView) ChildFinder.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new PopupWindowInputFlowBinding((ConstraintLayout) rootView, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
