/*
 * Abstract scroller API whose factory always builds an adapter that forwards every call to an
 * android.widget.OverScroller. Callers start motion with fling, then poll computeScrollOffset on
 * each frame and read getCurrX and getCurrY for the new offset. forceFinished stops the motion at
 * its current point.
 */
package scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.widget.OverScroller;

public abstract class Scroller2 {

    /**
     * There is one implementation to return, and the TargetApi annotation on it only affects lint,
     * so the factory makes no platform-level check.
     */
    public static Scroller2 create(Context context) {
        return new OverScrollerCompat(context);
    }

    public Scroller2() {
    }

    public abstract boolean computeScrollOffset();

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    /**
     * Arguments keep OverScroller's order: start position, velocity, then min and max bounds for
     * each axis, then the overscroll distance allowed on each axis.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    @TargetApi(VERSION_CODES.GINGERBREAD)
    public static class OverScrollerCompat extends Scroller2 {

        /**
         * Created once per adapter and reused for every fling, so only one motion is tracked at a
         * time.
         */
        public OverScroller scroller;

        public OverScrollerCompat(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }
    }
}
