/*
 * TabPagerConfigBuilder collects pages in the order its add calls are made, and build turns them
 * into a config that holds the context and a copy of that list. TabPagerAdapter indexes this list
 * by position, so the order of the add calls is the tab order. Titles and classes are stored as
 * given, and duplicates are kept.
 */
package pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed ViewPager: a title, a fragment class and its arguments per page.
 */
public class TabPagerConfig {

    public static class Page {
        public final CharSequence title;
        public final Class<? extends Fragment> fragmentClass;
        public final Bundle args;

        /**
         * Package-private, so code outside this package obtains pages only through the builder.
         */
        Page(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }

    private final Context context;
    private final List<Page> pages;

    private TabPagerConfig(Context context, List<Page> pages) {
        this.context = context;
        this.pages = pages;
    }

    public Context getContext() {
        return context;
    }

    public List<Page> getPages() {
        return pages;
    }

    public static class TabPagerConfigBuilder {
        private final Context context;
        private final List<Page> pages = new ArrayList<>();

        public TabPagerConfigBuilder(Context context) {
            this.context = context;
        }

        public TabPagerConfigBuilder add(CharSequence title, Class<? extends Fragment> fragmentClass) {
            // A page added without arguments gets none; TabPagerAdapter skips a null args bundle.
            return add(title, fragmentClass, null);
        }

        public TabPagerConfigBuilder add(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
            pages.add(new Page(title, fragmentClass, args));
            return this;
        }

        public TabPagerConfig build() {
            // Copies the list, so adding to the builder later does not change a config that is
            // already built.
            return new TabPagerConfig(context, new ArrayList<>(pages));
        }
    }
}
