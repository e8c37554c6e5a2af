/*
 * Gives every PAGView.PAGViewListener callback an empty default, so an implementation compiles
 * with any subset of the five callbacks overridden.
 */
package paglistener;

import org.libpag.PAGView;

/**
 * PAG 动画监听，所有回调默认空实现，按需覆盖
 */
public interface PagAnimationListener extends PAGView.PAGViewListener {

    @Override
    default void onAnimationStart(PAGView view) {
    }

    @Override
    default void onAnimationEnd(PAGView view) {
    }

    @Override
    default void onAnimationCancel(PAGView view) {
    }

    @Override
    default void onAnimationRepeat(PAGView view) {
    }

    @Override
    default void onAnimationUpdate(PAGView view) {
    }
}
