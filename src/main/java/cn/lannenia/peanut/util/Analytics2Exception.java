/*
 * Checked exception holding only a detail message, kept through code shrinking.
 */
package cn.lannenia.peanut.util;

import androidx.annotation.Keep;

@Keep
public class Analytics2Exception extends Exception {
    public Analytics2Exception(String detailMessage) {
        super(detailMessage);
    }
}
