/*
 * Null-safe conversion between strings and bytes by charset name: null in gives null out. An
 * UnsupportedEncodingException is rethrown as an unchecked IllegalStateException.
 */
package codec;

import java.io.UnsupportedEncodingException;

public class CharsetUtils {

    public static IllegalStateException newCharsetError(String charsetName, UnsupportedEncodingException e) {
        // The message is the charset name, a colon, then the exception's string form, e.g. "X:
        // java.io.UnsupportedEncodingException: X".
        return new IllegalStateException(charsetName + ": " + e);
    }

    public static byte[] encodeUtf8(String s) {
        return encodeToBytes(s, "UTF-8");
    }

    public static byte[] encodeToBytes(String s, String charsetName) {
        if (s == null) {
            return null;
        }

        try {
            return s.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            throw newCharsetError(charsetName, e);
        }
    }

    public static String decodeUtf8(byte[] bytes) {
        return decodeBytes(bytes, "UTF-8");
    }

    public static String decodeBytes(byte[] bytes, String charsetName) {
        if (bytes == null) {
            return null;
        }

        try {
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            throw newCharsetError(charsetName, e);
        }
    }

}
