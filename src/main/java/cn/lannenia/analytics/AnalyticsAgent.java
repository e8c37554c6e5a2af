/*
 * Buffers analytics events in memory and posts them in batches. track, trackLog and the page
 * methods wrap each payload with buildEvent and enqueue it. Reaching BATCH_SIZE triggers flush,
 * which moves the whole queue into one batch sent from a single background thread. A failed or
 * non-2xx upload puts the batch back at the front of the queue, capped at MAX_QUEUE.
 * trackPageStart and trackPageEnd pair up through pageStarts, keyed by content_id and module, to
 * add a duration.
 */
package cn.lannenia.analytics;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * App 自有的埋点上报：事件先进内存队列，满 BATCH_SIZE 条或调用 flush 时
 * 以 {"user_id","device","events":[...]} POST 到接口地址（HttpClient.baseUrl()）下的 PATH。
 * 上报失败的事件放回队列等下次 flush，队列最多保留 MAX_QUEUE 条（丢最旧的）。
 */
public class AnalyticsAgent {

    private static final String TAG = "AnalyticsAgent";
    public static final String PATH = "api/analytics/events";
    static final int BATCH_SIZE = 20;
    static final int MAX_QUEUE = 500;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Declared volatile so the double-checked creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AnalyticsAgent instance;

    private final Context appContext;
    private final List<JSONObject> queue = new ArrayList<>();
    /** page key (content_id|module of the event) -> elapsedRealtime at trackPageStart */
    private final Map<String, Long> pageStarts = new HashMap<>();
    /**
     * A single thread starts uploads in flush order, while the HTTP call itself completes
     * asynchronously through enqueue.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile String userId = "";

    private AnalyticsAgent(Context context) {
        Context app = context.getApplicationContext();
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // Activity.
        appContext = app != null ? app : context;
    }

    public static AnalyticsAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsAgent.class) {
                if (instance == null) {
                    instance = new AnalyticsAgent(context);
                }
            }
        }
        return instance;
    }

    public void setUserId(String userId) {
        // A null id becomes "", so user_id in the body is always a string.
        this.userId = userId == null ? "" : userId;
    }

    public String getUserId() {
        return userId;
    }

    public void track(String eventType, JSONObject value) {
        enqueue(buildEvent(eventType, value));
    }

    /** Marks the page open; the matching trackPageEnd adds the stay time as "duration" (ms). */
    public void trackPageStart(Context context, JSONObject value) {
        synchronized (pageStarts) {
            // A second start for the same key overwrites the first, so the duration counts from
            // the latest start.
            pageStarts.put(pageKey(value), SystemClock.elapsedRealtime());
        }
        enqueue(buildEvent("page_start", value));
    }

    public void trackPageEnd(String eventType, JSONObject value) {
        JSONObject event = buildEvent(eventType, value);
        Long start;
        synchronized (pageStarts) {
            // Removing the entry means each start is used by at most one end; an end with no
            // matching start is sent without a duration.
            start = pageStarts.remove(pageKey(value));
        }
        if (start != null) {
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the duration. For
            // example, a start at 5000 and an end at 8200 give 3200.
            put(event, "duration", SystemClock.elapsedRealtime() - start);
        }
        enqueue(event);
    }

    public void trackLog(String level, String module, String title, String content) {
        JSONObject value = new JSONObject();
        put(value, "level", level);
        put(value, "module", module);
        put(value, "title", title);
        put(value, "content", content);
        enqueue(buildEvent("app_log", value));
    }

    /** Sends everything queued now, on the sender thread. */
    public void flush() {
        final List<JSONObject> batch;
        synchronized (queue) {
            if (queue.isEmpty()) {
                return;
            }
            // The queue is copied and cleared under the lock, so events added during the upload go
            // into the next batch.
            batch = new ArrayList<>(queue);
            queue.clear();
        }
        sender.execute(() -> upload(batch));
    }

    public int pendingCount() {
        synchronized (queue) {
            return queue.size();
        }
    }

    private void enqueue(JSONObject event) {
        boolean full;
        synchronized (queue) {
            queue.add(event);
            // Drops the oldest events first: with 500 already queued, adding one removes the head.
            while (queue.size() > MAX_QUEUE) {
                queue.remove(0);
            }
            // With BATCH_SIZE 20, the 20th queued event triggers a flush that empties the queue
            // into one batch.
            full = queue.size() >= BATCH_SIZE;
        }
        if (full) {
            flush();
        }
    }

    private void upload(final List<JSONObject> batch) {
        JSONObject body = new JSONObject();
        put(body, "user_id", userId);
        put(body, "package", appContext.getPackageName());
        put(body, "device", Build.MANUFACTURER + " " + Build.MODEL);
        put(body, "os_version", Build.VERSION.RELEASE);
        put(body, "events", new JSONArray(batch));
        Request request = new Request.Builder()
                .url(HttpClient.baseUrl() + PATH)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        HttpClient.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "upload failed, " + batch.size() + " events kept", e);
                requeue(batch);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                // The response is closed before its status is checked; only success or failure is
                // used, and the body is never read.
                response.close();
                if (!ok) {
                    Log.w(TAG, "upload http " + response.code() + ", " + batch.size() + " events kept");
                    requeue(batch);
                }
            }
        });
    }

    private void requeue(List<JSONObject> batch) {
        synchronized (queue) {
            // Failed events go back in front of newer ones to keep their order. Trimming from the
            // head then drops the oldest events first, which may be the requeued ones.
            queue.addAll(0, batch);
            while (queue.size() > MAX_QUEUE) {
                queue.remove(0);
            }
        }
    }

    private JSONObject buildEvent(String eventType, JSONObject value) {
        JSONObject event = new JSONObject();
        put(event, "event_type", eventType);
        // time is the wall-clock milliseconds at the moment of tracking, not at upload.
        put(event, "time", System.currentTimeMillis());
        put(event, "value", value != null ? value : new JSONObject());
        return event;
    }

    private static String pageKey(JSONObject value) {
        // The key is content_id and module joined by "|", for example "42|home". A null value
        // gives "", which is replaced by "-".
        String key = value == null ? "" : value.optString("content_id", "") + "|" + value.optString("module", "");
        return TextUtils.isEmpty(key) ? "-" : key;
    }

    /**
     * A JSONException is logged and that key is skipped, so a bad value never stops the rest of
     * the event.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.w(TAG, "put " + key, e);
        }
    }
}
