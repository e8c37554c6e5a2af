/*
 * Limits an EditText's content to maxBytes by estimating each UTF-16 char as 1, 2 or 3 bytes,
 * counting the kept part of the field plus the incoming text and cutting the incoming text at the
 * last char that still fits.
 */
package ui2;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxByteLengthFilter implements InputFilter {
    public final int maxBytes;

    public MaxByteLengthFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 计算即将输入的字符串的字节数
        int inputByteLength = 0;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // 简单估算，实际中文字符占3字节，英文字符占1字节
            inputByteLength += (c < 128) ? 1 : ((c < 2048) ? 2 : 3);
        }

        // 计算文本框中原有字符串的字节数
        int currentByteLength = 0;
        int destLength = dest.length();
        for (int i = 0; i < destLength; i++) {
            if (i >= dstart && i < dend) continue;  // 跳过被替换的字符位置
            char c = dest.charAt(i);
            currentByteLength += (c < 128) ? 1 : ((c < 2048) ? 2 : 3);
        }

        // 计算插入后的总字节数
        int newByteLength = currentByteLength + inputByteLength;
        // For maxBytes 10 with 8 bytes kept, typing "ab中" needs 13 bytes; the loop below reaches 5
        // at 中, over the 2 allowed, and returns "ab".
        if (newByteLength <= maxBytes) {
            return null;  // 允许输入全部字符
        } else if (currentByteLength >= maxBytes) {
            return "";    // 不允许再输入任何字符
        } else {
            // 部分允许输入，尝试按字节数截断
            int maxAllowed = maxBytes - currentByteLength;
            int byteCount = 0;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                byteCount += (c < 128) ? 1 : ((c < 2048) ? 2 : 3);
                // Each half of a surrogate pair counts 3 bytes; if the cut would fall just after a
                // high surrogate, it moves back one char so the pair is not split.
                if (byteCount > maxAllowed) {
                    // 超过允许字节数，截断字符串
                    return source.subSequence(start, (i > start && Character.isHighSurrogate(source.charAt(i - 1))) ? i - 1 : i);
                }
            }
            return null;  // 如果没有超过的字符，允许整个字符串
        }
    }
}
