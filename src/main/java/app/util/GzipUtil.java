/*
 * Groups string checks with a gzip-plus-Base64 codec. compress produces NO_WRAP Base64 of the gzip
 * bytes, and decompress reverses it. When its input is not such data, decompress returns the input
 * as it is. The phone check trims the text first and then requires exactly 11 digits starting with
 * 1.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 字符串工具：gzip 压缩（IM 扩展字段）、判空、手机号校验
 */
public class GzipUtil {

    /** 中国大陆手机号：1 开头的 11 位数字 */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        // The literal text "null" also counts as empty.
        return isEmpty(s) || TextUtils.equals(s, "null");
    }

    public static boolean isPhoneValid(CharSequence phone) {
        return phone != null && PHONE.matcher(phone.toString().trim()).matches();
    }

    public static boolean isPhoneNumber(CharSequence phone) {
        return isPhoneValid(phone);
    }

    public static boolean isValidPhone(CharSequence phone) {
        return isPhoneValid(phone);
    }

    /**
     * gzip, then Base64 (no wrap). An empty or null input gives "".
     */
    public static String compress(String str) {
        if (isEmpty(str)) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The gzip stream must be closed, as this try block does, before out is read. Closing
        // writes the gzip trailer, so reading earlier gives truncated data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(str.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            // When gzip fails, the original text is returned uncompressed.
            return str;
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reverses compress. Input that is not Base64 gzip data is returned unchanged, so plain JSON
     * from older clients still reads.
     */
    public static String decompress(String str) {
        if (isEmpty(str)) {
            return "";
        }
        try {
            // DEFAULT decoding also accepts NO_WRAP output. Invalid Base64 throws
            // IllegalArgumentException, and valid Base64 that is not gzip makes the
            // GZIPInputStream constructor throw an IOException; both cases return str.
            byte[] data = Base64.decode(str, Base64.DEFAULT);
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException | IOException e) {
            return str;
        }
    }
}
