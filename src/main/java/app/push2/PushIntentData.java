/*
 * Holds the data URI and the push_content model that parseIntent reads from an intent.
 */
package app.push2;

import cn.lannenia.peanut.push.PushModel;

public class PushIntentData {
    public String url;
    public PushModel pushModel;
}
