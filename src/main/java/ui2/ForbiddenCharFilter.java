/*
 * Input filter that walks the inserted text one code point at a time and drops the characters
 * isForbidden rejects. A new string is built only from the first rejected code point on. Input
 * with nothing to drop therefore returns null, and the framework keeps the original text with its
 * spans.
 */
package ui2;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉表情（代理对、符号类字符）和换行、制表等控制字符，其余原样保留。
 */
public class ForbiddenCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isForbidden(cp)) {
                if (kept == null) {
                    // Copies everything before the first rejected code point once, and from then
                    // on appends each kept code point, so "a😀b" becomes "ab".
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(source, i, i + len);
            }
            i += len;
        }
        // null 表示全部接受
        return kept;
    }

    private static boolean isForbidden(int cp) {
        // Any code point above U+FFFF is rejected, which covers emoji outside the Basic
        // Multilingual Plane along with every other supplementary character.
        if (Character.isSupplementaryCodePoint(cp)) {
            return true;
        }
        if (Character.isISOControl(cp)) {
            return true;
        }
        // codePointAt returns an unpaired surrogate as its own value, so lone halves are caught
        // here by the SURROGATE type.
        int type = Character.getType(cp);
        return type == Character.OTHER_SYMBOL || type == Character.SURROGATE
                || type == Character.PRIVATE_USE || cp == 0xFE0F || cp == 0x200D;
    }
}
