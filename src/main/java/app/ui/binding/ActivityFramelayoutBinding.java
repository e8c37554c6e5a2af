/*
 * Wraps the activity_framelayout layout in a holder of typed view references. inflate builds the
 * view tree from the layout resource, adds it to a parent only when asked, and passes it to bind.
 * bind looks up the required children in a fixed order and builds the holder, or throws naming the
 * first child it could not find. The included title bar gets its own TitleBarBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;
import app.ui.binding.ChildFinder;

public final class ActivityFramelayoutBinding {

    public final LinearLayout root;
    public final FrameLayout frameLayout;
    public final TitleBarBinding includeTitleBar;
    /**
     * Same object as root, because bind passes the cast root view for both.
     */
    public final LinearLayout containerLayout;

    public ActivityFramelayoutBinding(
            LinearLayout root,
            FrameLayout frameLayout,
            TitleBarBinding includeTitleBar,
            LinearLayout containerLayout
    ) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.includeTitleBar = includeTitleBar;
        this.containerLayout = containerLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityFramelayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFramelayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is never asked to attach, so the parent only supplies layout parameters and
        // the layout root is what gets returned; a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_framelayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFramelayoutBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a check fails and control reaches the break, id
        // names the first missing view; for example, a found frame_layout with no
        // include_title_bar reports include_title_bar.
        missingId:
        {
            id = R.id.frame_layout;
            FrameLayout frameLayout = (FrameLayout) ChildFinder.findChild(rootView, R.id.frame_layout);
            if (frameLayout != null) {
                id = R.id.include_title_bar;
                View includeTitleBar = ChildFinder.findChild(rootView, R.id.include_title_bar);
                if (includeTitleBar != null) {
                    // The include's root goes to TitleBarBinding.bind before the root cast, so a
                    // failure inside the title bar surfaces first.
                    TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);
                    LinearLayout containerLayout = (LinearLayout) rootView;

                    return new ActivityFramelayoutBinding(containerLayout, frameLayout, binding_includeTitleBar,
                            containerLayout);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
