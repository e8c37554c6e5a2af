/*
 * Computes MD5 digests as bytes or lowercase hex strings and checks a file's digest against an
 * expected hex value. checkFileMd5 reads the whole file into memory with readBytes, hashes it with
 * md5Hex and compares the result case-insensitively.
 */
package app.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

public class Md5Utils {

    /**
     * Returns null if the platform offers no MD5 digest.
     */
    public static byte[] md5(byte[] data) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (digest != null) {
            digest.update(data);
            return digest.digest();
        }
        return null;
    }

    public static String toHex(byte[] buffer) {
        // Null input gives null.
        if (buffer == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            // Each byte becomes two hex digits, high nibble first. Masking with 0x0F undoes sign
            // extension, so byte -1 becomes "ff".
            sb.append("0123456789abcdef".charAt((buffer[i] >> 4) & 0x0F));
            sb.append("0123456789abcdef".charAt(buffer[i] & 0x0F));
        }
        return sb.toString();
    }

    /**
     * Reads to end of stream in 1 KB chunks and closes the stream. On an I/O error it closes the
     * stream and returns null.
     */
    public static byte[] readBytes(FileInputStream inputStream) {
        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inputStream.close();
            outStream.close();
            byte[] data = outStream.toByteArray();
            return data;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static String md5String(String string) {
        // toHex already emits lowercase, so the lowercasing leaves the result unchanged.
        return md5Hex(string.getBytes(StandardCharsets.UTF_8)).toLowerCase(Locale.CHINA);
    }

    public static String md5Hex(byte[] data) {
        return toHex(md5(data));
    }

    public static boolean checkFileMd5(String filePath, String md5) {
        // An empty expected digest counts as a match, and an empty path as a mismatch.
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // If the file cannot be opened, localMd5 stays "" and the comparison fails for any
        // non-empty expected value.
        String localMd5 = "";
        try {
            localMd5 = md5Hex(readBytes(new FileInputStream(filePath)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return md5.equalsIgnoreCase(localMd5);
    }
}
