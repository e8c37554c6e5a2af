package widget;

import android.view.View;

import androidx.annotation.NonNull;

import cn.lannenia.peanut.view.EmptyView;

/**
 * Empty / error state of a list page, around an {@link EmptyView}: the list adapter shows
 * {@link #getView()} when it has no rows, and the page switches the state.
 */
public class EmptyView2 {

    public interface OnEmptyClickListener {
        /** The button, the icon or the error retry was tapped. */
        void onEmptyClick();
    }

    @NonNull
    protected final EmptyView emptyView;

    public EmptyView2(@NonNull EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @NonNull
    public View getView() {
        return emptyView;
    }

    @NonNull
    public EmptyView getEmptyView() {
        return emptyView;
    }

    public void setOnClickListener(final OnEmptyClickListener listener) {
        if (listener == null) {
            emptyView.setOnClickListener((EmptyView.EmptyClickListener) null);
            emptyView.setOnErrorCLickListener(null);
            return;
        }
        emptyView.setOnClickListener(new EmptyView.EmptyClickListener() {
            @Override
            public void onEmptyButtonClick() {
                listener.onEmptyClick();
            }

            @Override
            public void onEmptyIconClick() {
                listener.onEmptyClick();
            }
        });
        emptyView.setOnErrorCLickListener(listener::onEmptyClick);
    }

    /** Shows the empty state and returns the view, for further set-up of that state. */
    @NonNull
    public EmptyView showEmpty() {
        emptyView.showEmpty();
        return emptyView;
    }

    public void hide() {
        emptyView.hide();
    }

    /** Shows the error state: network error text and a retry button. */
    public void showError() {
        emptyView.showError();
    }

    /** Same as {@link #showError()}: a failed request. */
    public void showNetworkError() {
        emptyView.showError();
    }
}
