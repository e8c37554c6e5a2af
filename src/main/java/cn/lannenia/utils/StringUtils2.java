/*
 * Null-safe blank test, plus public entry points for the package-private listener registration in
 * AppContext.
 */
package cn.lannenia.utils;

/**
 * 工具包内部的小工具：空白判断，以及前后台监听的注册（监听由 AppContext 分发）。
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** null、空串或全是空白字符时为 true */
    public static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        // Character.isWhitespace is false for non-breaking spaces, so a string made only of those
        // is not blank.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void addOnAppStatusChangedListener(AppContext.OnAppStatusChangedListener listener) {
        AppContext.addListener(listener);
    }

    public static void removeOnAppStatusChangedListener(AppContext.OnAppStatusChangedListener listener) {
        AppContext.removeListener(listener);
    }
}
