/*
 * Wraps the system clipboard service, fetched from the app context on each call. copyText replaces
 * the primary clip with plain text labelled with this app's package name.
 */
package cn.lannenia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;

public class ClipboardUtils {
    public static void copyText(CharSequence charSequence) {
        ((ClipboardManager) AppContext.getApp().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(AppContext.getApp().getPackageName(), charSequence));
    }

    public static void addChangedListener(ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener) {
        ((ClipboardManager) AppContext.getApp().getSystemService("clipboard")).addPrimaryClipChangedListener(onPrimaryClipChangedListener);
    }

    public static void removeChangedListener(ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener) {
        ((ClipboardManager) AppContext.getApp().getSystemService("clipboard")).removePrimaryClipChangedListener(onPrimaryClipChangedListener);
    }
}
