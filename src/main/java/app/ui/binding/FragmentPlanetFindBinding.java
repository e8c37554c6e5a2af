/*
 * Binds the fragment_planet_find layout to a MagicIndicator and a ViewPager under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind, which requires
 * both children and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.ui.binding.ChildFinder;

public final class FragmentPlanetFindBinding {
    public final MagicIndicator findPlanetIndicator;
    public final ViewPager findPlanetViewPager;
    public final ConstraintLayout rootView;

    public FragmentPlanetFindBinding(ConstraintLayout constraintLayout, MagicIndicator magicIndicator, ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.findPlanetIndicator = magicIndicator;
        this.findPlanetViewPager = viewPager;
    }

    public static FragmentPlanetFindBinding bind(View view) {
        // i names find_planet_indicator until that view is found. i2 replaces it only when
        // find_planet_view_pager is missing, so the message always matches the failed lookup.
        int i = R.id.find_planet_indicator;
        MagicIndicator magicIndicator = (MagicIndicator) ChildFinder.find(view, R.id.find_planet_indicator);
        if (magicIndicator != null) {
            int i2 = R.id.find_planet_view_pager;
            ViewPager viewPager = (ViewPager) ChildFinder.find(view, R.id.find_planet_view_pager);
            if (viewPager != null) {
                // Both children were found; the root is cast to ConstraintLayout, which throws
                // ClassCastException if it is another type.
                return new FragmentPlanetFindBinding((ConstraintLayout) view, magicIndicator, viewPager);
            }
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentPlanetFindBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FragmentPlanetFindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false returns the layout's own root; z controls whether it joins viewGroup
        // afterwards.
        View inflate = layoutInflater.inflate(R.layout.fragment_planet_find, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
