/*
 * Checked exception built from either a detail message or a cause.
 */
package errors;

public class RequestException extends Exception {
    public RequestException(String detailMessage) {
        super(detailMessage);
    }

    public RequestException(Throwable throwable) {
        super(throwable);
    }
}
