/*
 * Static file helpers for copying, recursive deletion, choosing cache and pictures directories,
 * grabbing a video frame and writing a bitmap to disk. saveBitmap builds on getCacheDirPath, so
 * bitmaps land in the external cache when one is usable and in internal cache otherwise. Most
 * failures come back as return values (false, null or "") with the stack trace printed, instead of
 * being thrown.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {


    /**
     * Returns false when the source does not exist or any I/O step fails. An existing destination
     * is truncated and rewritten, and the streams and channels close automatically in reverse
     * order.
     */
    public static boolean copyFile(String src, String dest) {
        File sourceFile = new File(src);
        File destinationFile = new File(dest);

        if (!sourceFile.exists()) {
            return false;
        }

        try (FileOutputStream fos = new FileOutputStream(destinationFile);
             FileChannel destinationChannel = fos.getChannel();
             FileInputStream fis = new FileInputStream(sourceFile);
             FileChannel sourceChannel = fis.getChannel()) {

            sourceChannel.transferTo(0, sourceFile.length(), destinationChannel);

            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Walks depth first, so each directory is already empty when its own delete runs. A missing
     * path returns silently, exceptions are printed rather than thrown, and delete results are not
     * checked.
     */
    public static void deleteRecursively(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }

            // 如果目录存在，先递归删除其子目录和文件
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File subFile : files) {
                    deleteRecursively(subFile.getPath());
                }
            }

            // 删除文件或空目录
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like deleteRecursively, but takes a File and catches nothing. A path that is neither a file
     * nor a directory, such as a missing one, is left alone.
     */
    public static void deleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        // 如果是一个目录
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // A null listing is treated like an empty directory, and the directory itself is
            // deleted directly.
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        }
    }

    public static String getCacheDirPath(Context context) {
        // The external cache is used when storage is mounted or not removable, and only if the
        // context reports an external cache dir. Otherwise, for example when getExternalCacheDir
        // returns null, the result falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            if (context.getExternalCacheDir() != null) {
                return context.getExternalCacheDir().getAbsolutePath();
            }
        }
        return context.getCacheDir().getAbsolutePath();
    }

    public static String getPicturesDirPath(Context context) {
        // The result is the public pictures directory plus the package name, ending in a
        // separator, so callers can append a file name directly.
        String folderPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                File.separator + context.getPackageName() + File.separator;
        File folder = new File(folderPath);
        if (!folder.exists()) {//判断文件夹是否存在
            folder.mkdirs();//如果不存在，则创建文件夹
        }
        return folderPath;
    }

    public static Bitmap getVideoFrame(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // The time argument is in microseconds, so this asks for a frame near the start of the
            // video. Failures return null, and release runs either way.
            return media.getFrameAtTime(100);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        // The extension is the lowercased format name; for example "cover" with JPEG becomes
        // "cover.jpeg" in the cache dir.
        File file = new File(FileUtils.getCacheDirPath(context),
                fileName + "." + format.toString().toLowerCase());
        try {
            // An existing file is reused and overwritten. Quality is 100, which lossless formats
            // ignore.
            if (!file.exists() && !file.createNewFile()) {
                return "";
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(format, 100, fos);
                fos.flush();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write deletes any partial file and returns "" instead of a path.
            if (file.exists()) {
                file.delete();
            }
            return "";
        }
    }

}
