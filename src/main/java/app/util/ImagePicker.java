/*
 * Gets images from the system gallery or camera and turns them into local files. pickImages or
 * takePhoto starts the external activity, and getSelectedPaths copies the returned uris into the
 * cache directory. compressImages or compressImage then writes downsampled JPEGs. takePhoto leaves
 * its output path in KvStore under take_photo for the result handler to read. The compress methods
 * call back before they return, and every file is named with the current time in milliseconds
 * under a subfolder of the cache directory.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 用系统相册选图：pickImages 发起选择，getSelectedPaths 在 onActivityResult 里取回本地路径。
 */
public class ImagePicker {

    private static Intent buildIntent(int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits results to uris that openInputStream can read, which
        // toLocalPath depends on.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 只剩一张时单选，否则多选；数量上限由调用方在返回后检查
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        return intent;
    }

    public static void pickImages(Fragment fragment, int maxCount, int requestCode) {
        // A null host, or a maxCount of zero or less, starts nothing, so no result arrives for
        // requestCode.
        if (fragment == null || maxCount <= 0) return;
        fragment.startActivityForResult(buildIntent(maxCount), requestCode);
    }

    public static void pickImages(Activity activity, int maxCount, int requestCode) {
        if (activity == null || maxCount <= 0) return;
        activity.startActivityForResult(buildIntent(maxCount), requestCode);
    }

    /**
     * 选中的图片复制到缓存目录后返回文件路径（file:// 直接取路径），读不到的项跳过。
     */
    public static List<String> getSelectedPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // ClipData carries a multi-selection; getData is read only when there is no ClipData.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = AppContextHolder.getAppContext();
        for (Uri uri : uris) {
            String path = toLocalPath(context, uri);
            if (path != null) paths.add(path);
        }
        return paths;
    }

    /**
     * 打开相机拍照：照片路径存在 KvStore 的 take_photo 下，onActivityResult 里从那里取回。
     */
    public static void takePhoto(Activity activity, int requestCode) {
        if (activity == null) return;
        File dir = new File(activity.getCacheDir(), "camera");
        // If the folder cannot be created, the camera is not launched and no result comes back.
        if (!dir.exists() && !dir.mkdirs()) return;
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        // The path is stored before the camera starts, so it is already in KvStore when
        // onActivityResult runs.
        KvStore.putString("take_photo", out.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.getFileUri(activity, out));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 逐张压缩，每张压好回调一次 onSuccess；一张也读不出时回调 onFail。
     */
    public static void compressImages(Context context, List<String> paths, Callback<File> callback) {
        if (paths == null || paths.isEmpty()) {
            callback.onFail();
            return;
        }
        // compressImage calls back before it returns, so anyOk is settled once the loop ends. The
        // one-element array lets the anonymous callback change it.
        final boolean[] anyOk = {false};
        Callback<File> each = new Callback<File>() {
            @Override
            public void onSuccess(File file) {
                anyOk[0] = true;
                callback.onSuccess(file);
            }

            @Override
            public void onFail() {
            }
        };
        for (String path : paths) {
            compressImage(context, new File(path), each);
        }
        if (!anyOk[0]) callback.onFail();
    }

    /**
     * 长边缩到 1280 以内，存为 JPEG（质量 80）到缓存目录。
     */
    public static void compressImage(Context context, File file, Callback<File> callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample size until the longer side fits within 1280 px. For 4000x3000 the
        // longer side goes 4000, 2000, 1000, so sample is 4 and the decode is about 1000x750. An
        // unreadable file leaves the sizes at -1, so the loop does not run and the decode below
        // returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        // New options are needed because inJustDecodeBounds, left over from the first pass, would
        // make this decode return no bitmap.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        File dir = new File(context.getCacheDir(), "compressed");
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            callback.onFail();
            return;
        }
        // The regex removes everything from the last dot, so IMG_1.png becomes <millis>_IMG_1.jpg.
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail();
            return;
        }
        callback.onSuccess(out);
    }

    private static String toLocalPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context == null) return null;
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) return null;
        // Each copy is named from the time and the uri's hash, with a .jpg suffix whatever the
        // image type.
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
