package utils;

import android.content.Context;
import android.graphics.Bitmap;

import cn.ixririo.dbeat.R;
import image.ImageUtil;
import ui2.RoomUtilsKt;

/** Saves pictures to the album. */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** Saves bitmap to the album as a PNG; with showToast, says whether it worked. */
    public static void saveImage(Context context, Bitmap bitmap, boolean showToast) {
        boolean saved = ImageUtil.saveBitmapToAlbum(context, bitmap, "image_" + System.currentTimeMillis(),
                Bitmap.CompressFormat.PNG) != null;
        if (showToast) {
            RoomUtilsKt.showToastRes(saved ? R.string.save_to_photo_success : R.string.save_to_photo_fail);
        }
    }
}
