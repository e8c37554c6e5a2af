/*
 * Supplies defaults for PullHeader implementations: a pull ratio of 0.5, a maximum drag ratio of
 * 2.5 and no reaction to movement, leaving onStateChange to subclasses.
 */
package app.refresh;

import android.view.View;

import pullrefresh.PullHeader;

public abstract class BaseRefreshHeader implements PullHeader {

    @Override
    public void onMove(final View header, float pullRatio, int pullDistance) {
    }

    @Override
    public abstract void onStateChange(View header, boolean isActive);

    @Override
    public float getPullRatio(final View header) {
        return 0.5f;
    }

    @Override
    public float getMaxDragRatio(View header) {
        return 2.5f;
    }

}
