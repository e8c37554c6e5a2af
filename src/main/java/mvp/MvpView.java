package mvp;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * The view side of a presenter. E is the lifecycle event type of the screen: ActivityEvent for
 * activities, FragmentEvent for fragments and dialogs.
 */
public interface MvpView<E> {

    /**
     * Requests made for this view are bound to this provider, so they end when the view is
     * destroyed and their callbacks never reach a dead view.
     */
    LifecycleProvider<E> getLifecycleProvider();

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showEmpty() {
    }
}
