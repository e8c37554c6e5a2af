/*
 * Finds a MIME type for a Uri in up to three steps: the ContentResolver for content uris, then the
 * extension MimeTypeMap reads from the uri string, then the text after the last dot of the path.
 * Each step runs only when the one before gave nothing.
 */
package util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 取文件的 MIME 类型
 */
public class MimeTypeUtils {

    /**
     * content:// 地址问 ContentResolver；其它地址按扩展名查。查不到时返回 null。
     */
    public static String getMimeType(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A null context skips the resolver and goes straight to the extension lookup.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String type = context.getContentResolver().getType(uri);
            if (type != null) {
                return type;
            }
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) {
            String path = uri.getPath();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            // A path ending in photo.JPG gives JPG here, which is lowercased to jpg below before
            // the lookup.
            extension = dot < 0 ? null : path.substring(dot + 1);
        }
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }
}
