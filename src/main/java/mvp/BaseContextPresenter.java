package mvp;

import android.content.Context;
import android.content.ContextWrapper;

import com.trello.rxlifecycle3.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * 持有页面 Context 的 Presenter 基类。请求绑定的生命周期取自该 Context（页面本身是 LifecycleProvider 时）。
 */
public class BaseContextPresenter implements BasePresenter {

    private WeakReference<Context> contextRef;

    public BaseContextPresenter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Walks the context's wrappers to the page that owns it; null when the context is gone or no
     * page in the chain is a LifecycleProvider.
     */
    public LifecycleProvider<?> getLifecycleProvider() {
        Context context = contextRef.get();
        while (context != null) {
            if (context instanceof LifecycleProvider) {
                return (LifecycleProvider<?>) context;
            }
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    @Override
    public void clear() {
        contextRef.clear();
    }
}
