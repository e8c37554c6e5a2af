package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.util.AppContextHolder;
import app.util.FileUtils;

/**
 * Saves a bitmap as a JPEG in the cache folder off the main thread and hands the file path to the
 * listener on the main thread. A null bitmap or a failed save gives "".
 */
public class BitmapSaveTask extends AsyncTask<Bitmap, Void, String> {

    public interface SaveListener {
        void onSaved(String filePath);
    }

    private final SaveListener listener;

    private BitmapSaveTask(SaveListener listener) {
        this.listener = listener;
    }

    public static BitmapSaveTask create(SaveListener listener) {
        return new BitmapSaveTask(listener);
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || bitmaps == null || bitmaps.length == 0 || bitmaps[0] == null) {
            return "";
        }
        String path = FileUtils.saveBitmap(context, bitmaps[0], "snapshot_" + System.currentTimeMillis(),
                Bitmap.CompressFormat.JPEG);
        return path == null ? "" : path;
    }

    @Override
    protected void onPostExecute(String filePath) {
        if (listener != null) {
            listener.onSaved(filePath);
        }
    }
}
