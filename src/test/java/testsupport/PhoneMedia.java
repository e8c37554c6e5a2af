package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The phone's media store for a test: one file, as the row a test gives {@link #holdOne}; queried with the caller's
 * projection, or with the test's own columns when it names them.
 */
public class PhoneMedia extends ContentProvider {

    private static String[] columns;
    private static Object[] row;

    /** The media store holds one file, row (in columns, or in the caller's projection when columns is null). */
    public static void holdOne(String[] columns, Object... row) {
        PhoneMedia.columns = columns;
        PhoneMedia.row = row;
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    /** The picker the app opened gets a photo of one colour, as the system's album hands it back. */
    public static File givePhotoToPicker(Activity host, String name, int width, int height, int color) throws Exception {
        assertTrue(AppDriver.waitUntil(() -> pickerOpened(host), 10));
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        File photo = new File(host.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    /** Whether the album picker is the next screen started for a result (earlier starts are passed over). */
    public static boolean pickerOpened(Activity host) {
        ShadowActivity.IntentForResult next = shadowOf(host).peekNextStartedActivityForResult();
        while (next != null && !Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
            shadowOf(host).getNextStartedActivityForResult();
            next = shadowOf(host).peekNextStartedActivityForResult();
        }
        return next != null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(columns != null ? columns : projection);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
