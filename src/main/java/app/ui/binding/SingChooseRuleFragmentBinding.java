/*
 * Binds fragment_sing_choose_rule, whose only required child is the close_iv image inside a
 * ConstraintLayout root. inflate creates the layout and passes it to bind. bind throws a
 * NullPointerException naming close_iv if that image is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

/**
 * UI 视图绑定类
 */
public final class SingChooseRuleFragmentBinding {
    public final ConstraintLayout rootView;
    public final android.widget.ImageView closeImage;

    public SingChooseRuleFragmentBinding(
            ConstraintLayout rootView,
            android.widget.ImageView closeImage) {
        this.rootView = rootView;
        this.closeImage = closeImage;
    }

    public static SingChooseRuleFragmentBinding bind(View view) {
        // With a single lookup there is no running id variable; the id is named directly in the
        // error.
        ImageView closeImage = ViewBindings.findChildViewById(view, R.id.close_iv);
        if (closeImage == null) {
            String missingId = view.getResources().getResourceName(R.id.close_iv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast comes after the check, so a root of another type fails with ClassCastException
        // only once close_iv has been found.
        return new SingChooseRuleFragmentBinding((ConstraintLayout) view, closeImage);
    }

    public static SingChooseRuleFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SingChooseRuleFragmentBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; attaching is done below on request and needs a non-null
        // parent.
        View view = layoutInflater.inflate(R.layout.fragment_sing_choose_rule, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
