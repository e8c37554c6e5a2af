package mvp;

/**
 * A presenter attaches its view when it is built (the MVP bases create it by reflection through a
 * public constructor taking the view type) and is cleared by the same base when that view is
 * destroyed.
 */
public interface BasePresenter {

    /**
     * Called once when the view is destroyed. The presenter detaches here: it cancels its pending
     * requests and subscriptions, so no callback reaches the destroyed view afterwards.
     */
    void clear();
}
