/*
 * Holds the views of the select-avatar screen layout in final fields so callers reach them without
 * repeated lookups. Both inflate overloads create the layout and hand its root to bind. bind looks
 * up each required child by id in a fixed order, stops at the first one that is absent, and builds
 * the object only when all are present. The title bar include is kept as its own nested binding,
 * not as a raw view. No field changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import tv.TitleBarBinding;

public final class ActivitySelectAvatarBinding {
    public final ConstraintLayout root;

    /**
     * Stores what TitleBarBinding.bind returned for the included view, so its children are reached
     * through that binding.
     */
    public final TitleBarBinding includeTitleBar;

    public final LinearLayout indicatorGroup;

    public final TextView tvSetAvatar;

    public final ViewPager viewPager;

    public ActivitySelectAvatarBinding(ConstraintLayout root,
            TitleBarBinding includeTitleBar, LinearLayout indicatorGroup,
            TextView tvSetAvatar, ViewPager viewPager) {
        this.root = root;
        this.includeTitleBar = includeTitleBar;
        this.indicatorGroup = indicatorGroup;
        this.tvSetAvatar = tvSetAvatar;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivitySelectAvatarBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attachment, so no parent is available when the layout is
        // inflated.
        return inflate(inflater, null, false);
    }

    public static ActivitySelectAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout's own root and
        // never the parent. Attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_select_avatar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectAvatarBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so after any break it identifies the
        // first missing view.
        int id;
        missingId: {
            id = R.id.include_title_bar;
            View includeTitleBar = ChildFinder.find(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

            id = R.id.indicatorGroup;
            LinearLayout indicatorGroup = (LinearLayout) ChildFinder.find(rootView, id);
            if (indicatorGroup == null) {
                break missingId;
            }

            id = R.id.tvSetAvatar;
            TextView tvSetAvatar = (TextView) ChildFinder.find(rootView, id);
            if (tvSetAvatar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ChildFinder.find(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivitySelectAvatarBinding((ConstraintLayout) rootView, binding_includeTitleBar,
                    indicatorGroup, tvSetAvatar, viewPager);
        }
        // Reached only through a break. For example, if indicatorGroup is absent, tvSetAvatar and
        // view_pager are never looked up and the message names the indicatorGroup resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
