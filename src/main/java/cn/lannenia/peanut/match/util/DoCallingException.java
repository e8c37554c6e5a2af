/*
 * Checked exception holding an integer code; getMessage reports that code and the session uid
 * unless the code is 0.
 */
package cn.lannenia.peanut.match.util;

import androidx.annotation.Keep;

import app.notice.filter.UserSession;

@Keep
public class DoCallingException extends Exception {

    private int code;
    public DoCallingException(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        if (code != 0) {
            return "do calling exception code=" + code + " account=" + UserSession.getUid2();
        } else {
            // Code 0 comes either from the cause constructor, whose message is the cause's
            // toString(), or from new DoCallingException(0), whose message is null.
            return super.getMessage();
        }
    }

    public DoCallingException(Throwable cause) {
        super(cause);
        this.code = 0;
    }
}
