package testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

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
