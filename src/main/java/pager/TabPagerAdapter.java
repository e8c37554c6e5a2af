/*
 * Supplies one Fragment per page of a TabPagerConfig to a ViewPager. getItem builds a new fragment
 * by reflection from the page's class and gives it a copy of the page's arguments. The page count
 * and titles come straight from the config's list.
 */
package pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * FragmentPagerAdapter over the pages of a TabPagerConfig; each page is instantiated from its class
 * with its arguments.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final TabPagerConfig config;

    public TabPagerAdapter(FragmentManager fm, TabPagerConfig config) {
        // Only the current page is resumed; the other pages are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.config = config;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TabPagerConfig.Page page = config.getPages().get(position);
        Fragment fragment;
        try {
            // The fragment class needs an accessible no-argument constructor; a failure is
            // rethrown as IllegalStateException.
            fragment = page.fragmentClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot instantiate " + page.fragmentClass.getName(), e);
        }
        if (page.args != null) {
            // A copy, so changes a fragment makes to its arguments never reach the config's bundle
            // or later instances.
            fragment.setArguments(new Bundle(page.args));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return config.getPages().size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return config.getPages().get(position).title;
    }
}
