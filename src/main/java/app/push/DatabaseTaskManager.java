/*
 * Runs SQLite work as task objects, keyed by a database file path, on one background thread. A
 * single process-wide instance is created lazily and holds the context, a map of DatabaseHelper
 * objects by path, and a one-thread executor. Each DbTask subclass supplies execute(ctx, db) for a
 * delete, an insert or a query; QueryTask reads rows into a list and hands it to deliverResults. A
 * task's run() first checks its context, helper and path, then loads a file kept beside the
 * database through FileCache with a FileReadCallback. Tasks can be chained with setNext, so
 * complete() passes one task's result on to the next.
 */
package app.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DatabaseTaskManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile DatabaseTaskManager instance = null;
    public Context context;
    public final HashMap<String, DatabaseHelper> helpers = new HashMap<>();
    /**
     * One core and one maximum thread over an unbounded queue, so submitted tasks run one at a
     * time in submission order.
     */
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue());
    public final ArrayList<DbTask> pendingTasks = new ArrayList<>();

    public DatabaseTaskManager(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the life of the process; later calls ignore their
     * argument.
     */
    public static DatabaseTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseTaskManager.class) {
                if (instance == null) {
                    instance = new DatabaseTaskManager(context);
                }
            }
        }
        return instance;
    }

    public final DatabaseHelper getHelper(String path) {
        DatabaseHelper helper = this.helpers.get(path);
        if (helper == null) {
            synchronized (this.helpers) {
                if (helper == null) {
                    throw null;
                }
            }
        }
        return helper;
    }

    public String getDatabaseName(String path) {
        return getHelper(path).getName();
    }

    public void ensureInitialized(DbTask task) {
        if (task == null) {
            throw new IllegalStateException("should exec init method first!");
        }
    }

    /**
     * Once the executor is shut down, the runnable is silently dropped rather than rejected.
     */
    public void execute(Runnable r) {
        if (!this.executor.isShutdown()) {
            this.executor.execute(r);
        }
    }

    /**
     * Deletes rows from tableName matching whereClause with whereArgs bound to its placeholders.
     */
    public static class DeleteTask extends DbTask {
        public String whereClause;
        public String[] whereArgs;

        public DeleteTask(String path, String condition, String[] args) {
            super(path);
            this.whereClause = condition;
            this.whereArgs = args;
        }

        @Override
        public void execute(Context ctx, SQLiteDatabase db) {
            db.delete(this.tableName, this.whereClause, this.whereArgs);
        }
    }

    /**
     * Inserts one row built from the given ContentValues into tableName.
     */
    public static class InsertTask extends DbTask {
        public ContentValues values;

        public InsertTask(String path, ContentValues values) {
            super(path);
            this.values = values;
        }

        @Override
        public void execute(Context ctx, SQLiteDatabase db) {
            db.insert(this.tableName, null, this.values);
        }
    }

    /**
     * Query template: subclasses turn each cursor row into an entity with readRow and receive the
     * full list in deliverResults.
     */
    public static abstract class QueryTask<T> extends DbTask {
        public List<T> results = new ArrayList<>();
        public List<String> projection;
        public String selection;
        public String[] selectionArgs;
        public String groupBy;
        public String having;
        public String orderBy;
        public int limit;

        public QueryTask(String path, List<String> projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, int limit) {
            super(path);
            this.projection = projection;
            this.selection = selection;
            this.selectionArgs = selectionArgs;
            this.groupBy = groupBy;
            this.having = having;
            this.orderBy = orderBy;
            this.limit = limit;
        }

        public abstract void deliverResults(Context ctx, List<T> list);

        public abstract T readRow(Context ctx, Cursor cursor);

        /**
         * Queries only read, so they use the readable database instead of the writable one the
         * base class returns.
         */
        @Override
        public SQLiteDatabase getDatabase() {
            return this.helper.getReadableDatabase();
        }

        @Override
        public void execute(Context ctx, SQLiteDatabase db) {
            // Cleared first so running the same task again does not append to an earlier result
            // list.
            this.results.clear();
            String[] projArray = null;
            // A null or empty projection becomes null, which makes the query return every column.
            if (this.projection != null && this.projection.size() > 0) {
                projArray = new String[this.projection.size()];
                this.projection.toArray(projArray);
            }
            String limitStr = null;
            // A limit of zero or below means no limit; for example a limit of 20 is passed as the
            // string "20".
            if (this.limit > 0) {
                limitStr = String.valueOf(this.limit);
            }
            Cursor cursor = db.query(this.tableName, projArray, this.selection, this.selectionArgs, this.groupBy, this.having, this.orderBy, limitStr);
            // With a null cursor or no rows, deliverResults still runs, with an empty list.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        T entity = readRow(ctx, cursor);
                        // readRow may return null to skip a row without ending the scan.
                        if (entity != null) {
                            this.results.add(entity);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            deliverResults(ctx, this.results);
        }
    }

    /**
     * Base for database tasks; the writable database is the default target and tasks can be linked
     * through next.
     */
    public static abstract class DbTask implements Runnable {
        public String tableName;
        public WeakReference<Context> contextRef;
        public DbTask next;
        public DatabaseHelper helper = null;
        public Random random = new Random();
        public int retryCount = 0;
        public String filePath;

        public abstract void execute(Context ctx, SQLiteDatabase db);

        public DbTask(String path) {
            this.filePath = path;
        }

        /**
         * Default result is null, so a following task receives null unless a subclass overrides
         * this.
         */
        public Object getResult() {
            return null;
        }

        public SQLiteDatabase getDatabase() {
            return this.helper.getWritableDatabase();
        }

        public String getPath() {
            return this.filePath;
        }

        /**
         * The next task is dispatched before this task's own onPostExecute hook runs.
         */
        public void complete(Context ctx) {
            if (this.next != null) {
                this.next.dispatch(ctx, getResult());
            }
            onPostExecute(ctx);
        }

        public void onPostExecute(Context ctx) {
        }

        public void dispatch(Context ctx, Object input) {
            DatabaseTaskManager.getInstance(ctx).ensureInitialized(this);
        }

        public void setNext(DbTask task) {
            this.next = task;
        }

        @Override
        public final void run() {
            // Without a context reference the task does nothing.
            if (this.contextRef == null) {
                return;
            }
            Context ctx = this.contextRef.get();
            // Work proceeds only when the context is still alive, has a files directory, a helper
            // is set and the path is non-empty.
            boolean shouldProcess = (ctx == null || ctx.getFilesDir() == null || this.helper == null || TextUtils.isEmpty(this.filePath)) ? false : true;
            if (shouldProcess) {
                File encodedDir = new File(this.filePath);
                // The loaded file sits in the same directory as filePath, named by
                // FileNames.encode of its absolute path.
                FileCache.load(ctx, new File(encodedDir.getParentFile(), FileNames.encode(encodedDir.getAbsolutePath())), new FileReadCallback(this, ctx));
            }
        }
    }
}
