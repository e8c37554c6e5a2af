/*
 * Computes a message digest of a file by reading it in 1 KB chunks, then turns the digest bytes
 * into lowercase hex. hexDigestOf joins the two steps using MD5.
 */
package cn.lannenia.peanut.ucloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHashUtil {

    public static final String TAG = FileHashUtil.class.getSimpleName();

    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'a', 'b',
                    'c', 'd', 'e', 'f'};

    /**
     * cast is the algorithm name passed to MessageDigest.getInstance. Any failure, such as a
     * missing file or an unknown algorithm, prints the trace and returns null.
     */
    public static byte[] digest(File file, String cast) {
        InputStream fis = null;
        try {
            byte[] buffer = new byte[1024];
            int len;
            fis = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance(cast);
            // The loop ends when read returns 0 or -1.
            while ((len = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            // The stream is closed here and again in finally; an IOException from the second close
            // is ignored.
            fis.close();
            return digest.digest();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    public static String hexDigestOf(File file) {
        return toHex(digest(file, "MD5"));
    }

    public static String toHex(byte[] data) {
        // A null digest (a failed read) becomes an empty string rather than an exception.
        if (data == null) {
            return "";
        }
        StringBuilder r = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xf0 stops sign extension for negative bytes. For example, byte 0xA5
            // gives high nibble 0xA, which is 'a', and low nibble 5, which is '5', so the output
            // is "a5".
            r.append(HEX_DIGITS[(data[i] & 0xf0) >>> 4]);
            r.append(HEX_DIGITS[data[i] & 0x0f]);
        }
        return r.toString();
    }

}
