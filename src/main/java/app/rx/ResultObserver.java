/*
 * Adapts a ResponseCallback into three listener objects, for a value, an error and completion,
 * that a reactive subscription can take. Each listener forwards to the callback and does nothing
 * when the callback is null.
 */
package app.rx;

import exception.ApiException;
import app.functions.CompletionAction;
import app.functions.ValueConsumer;
import app.network.callback.ResponseCallback;

public class ResultObserver<T> {

    public ResponseCallback<T> callback;

    public ResultObserver(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    public ValueConsumer<T> onNextListener = new ValueConsumer<T>() {
        @Override
        public void accept(T t) throws Exception {
            if (null != callback) {
                callback.onSuccess(t);
            }
        }
    };

    public ValueConsumer<Throwable> onErrorListener = new ValueConsumer<Throwable>() {

        @Override
        public void accept(Throwable e) throws Exception {
            // Errors are always printed, even when there is no callback. Any throwable other than
            // ApiException is wrapped in one with code 1000, so the callback's onError only ever
            // receives ApiException.
            e.printStackTrace();
            if (null != callback) {
                if (e instanceof ApiException) {
                    callback.onError((ApiException) e);
                } else {
                    ApiException apiException = new ApiException(e, 1000);
                    callback.onError(apiException);
                }
            }
        }
    };

    public CompletionAction onCompleteListener = new CompletionAction() {
        @Override
        public void run() throws Exception {
            if (null != callback) {
                callback.onComplete();
            }
        }
    };
}
