/*
 * Resolves string resources through AppContext.getApp, which throws if no application can be
 * found.
 */
package cn.lannenia.utils;

import androidx.annotation.StringRes;

/**
 * 从工具包持有的 Application 读取字符串资源。
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    public static String getString(@StringRes int resId) {
        return AppContext.getApp().getString(resId);
    }
}
