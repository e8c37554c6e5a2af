/*
 * Background task that recursively deletes each path passed to execute, and does nothing for a
 * null or empty argument list.
 */
package snapshot;

import android.os.AsyncTask;

import app.util.FileUtils;

public class FileTask extends AsyncTask<String, Void, Void> {
    @Override
    public Void doInBackground(String... filePaths) {
        if (filePaths != null && filePaths.length > 0) {
            for (String filePath : filePaths) {
                FileUtils.deleteRecursively(filePath);
            }
        }
        return null;
    }
}
