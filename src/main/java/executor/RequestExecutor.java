/*
 * Subscribes a request Observable, moves delivery to the main thread and forwards results to an
 * optional ResponseCallback. Every instance and static entry point ends in the static execute, and
 * the instance ones pass the stored lifecycleProvider. When the owner is a LifecycleOwner, three
 * checks apply: an owner that is already destroyed gets no request, an observer disposes the
 * subscription on ON_DESTROY, and each delivery rechecks the state. Together these keep any
 * callback from running after destruction.
 */
package executor;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.network.callback.ResponseCallback;
import exception.ApiException;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 执行 HttpClient 的请求，在主线程把结果交给 ResponseCallback。
 * 绑定了页面（LifecycleOwner：Activity、Fragment、对话框）时，页面销毁即取消请求，之后不再回调；
 * 页面已经销毁时不发请求。
 */
public class RequestExecutor {

    public Context context;
    public Object lifecycleProvider;

    public RequestExecutor() {
    }

    /**
     * @param owner Context 或页面（LifecycleOwner）
     */
    public RequestExecutor(Object owner) {
        // A Context owner fills both fields. Any other owner, such as a Fragment, leaves context
        // null and serves only as the lifecycle provider.
        this(owner instanceof Context ? (Context) owner : null, owner);
    }

    public RequestExecutor(Context context, Object lifecycleProvider) {
        this.context = context;
        // Falls back to the context, which enables cancellation only if the context is itself a
        // LifecycleOwner.
        this.lifecycleProvider = lifecycleProvider != null ? lifecycleProvider : context;
    }

    public Disposable execute(Observable<?> observable, ResponseCallback<?> callback) {
        return execute(lifecycleProvider, observable, callback);
    }

    public Disposable commit(Observable<?> observable, ResponseCallback<?> callback) {
        return execute(lifecycleProvider, observable, callback);
    }

    public Disposable request(Observable<?> observable, ResponseCallback<?> callback) {
        return execute(lifecycleProvider, observable, callback);
    }

    public static Disposable start(Object owner, Observable<?> observable, ResponseCallback<?> callback) {
        return execute(owner, observable, callback);
    }

    public static Disposable requestToServer4(Object owner, Observable<?> observable, ResponseCallback<?> callback) {
        return execute(owner, observable, callback);
    }

    /**
     * @param owner 页面（LifecycleOwner）或 null；callback 可以为 null
     */
    @SuppressWarnings("unchecked")
    public static Disposable execute(Object owner, Observable<?> observable, ResponseCallback<?> callback) {
        final ResponseCallback<Object> target = (ResponseCallback<Object>) callback;
        final Lifecycle lifecycle = owner instanceof LifecycleOwner ? ((LifecycleOwner) owner).getLifecycle() : null;
        if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            // Returns a handle that is already disposed, and onStart is not called in this case.
            return io.reactivex.disposables.Disposables.disposed();
        }
        if (target != null) {
            // onStart runs synchronously on the calling thread, before subscribing.
            target.onStart();
        }
        Disposable disposable = ((Observable<Object>) observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (target != null && alive(lifecycle)) {
                        target.onSuccess(data);
                        // onComplete follows each onSuccess, so an Observable that emits several
                        // items triggers both for each item. A completion with no item calls
                        // neither, and an error gets only onError.
                        target.onComplete();
                    }
                }, error -> {
                    if (target != null && alive(lifecycle)) {
                        // Every error is normalised through fromThrowable, so callbacks always
                        // receive an ApiException.
                        target.onError(ApiException.fromThrowable(error));
                    }
                });
        if (lifecycle != null) {
            bind(lifecycle, disposable);
        }
        return disposable;
    }

    private static boolean alive(Lifecycle lifecycle) {
        return lifecycle == null || lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private static void bind(Lifecycle lifecycle, Disposable disposable) {
        Runnable observe = () -> lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        // Lifecycle.addObserver requires the main thread, so callers on other threads post the
        // registration there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(observe);
        }
    }
}
