// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx, not served): the members the app calls.
package com.effective.android.panel.interfaces;

/** How far the content view with getScrollViewId scrolls when a panel or the keyboard opens. */
public interface ContentScrollMeasurer {

    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
