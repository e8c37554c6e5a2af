/*
 * Extracts a zip with zip4j into a folder beside it and returns that folder's absolute path; a
 * null or empty password opens the archive without one.
 */
package lc;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.IOException;

/**
 * 解压下载的 zip（可带密码）
 */
public class ZipUtils {

    /**
     * 解压到 zip 所在目录下与 zip 同名（去掉扩展名）的文件夹
     *
     * @return 解压目录的绝对路径
     */
    public static String unzip(String zipPath, String password) throws IOException {
        File zip = new File(zipPath);
        String name = zip.getName();
        int dot = name.lastIndexOf('.');
        // For example, a.zip gives folder a, while a name with no dot, or one whose only dot is
        // first like .zip, gives the name plus _unzip.
        File outDir = new File(zip.getParentFile(), dot > 0 ? name.substring(0, dot) : name + "_unzip");
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        try (ZipFile zipFile = password == null || password.isEmpty()
                ? new ZipFile(zip) : new ZipFile(zip, password.toCharArray())) {
            zipFile.extractAll(outDir.getAbsolutePath());
        }
        return outDir.getAbsolutePath();
    }
}
