/*
 * Static helpers that turn a content id, module, position and argument string into a JSON payload
 * and pass it to AnalyticsAgent as a tracked event, a page start or end, or a log record. When
 * LogFloatWindow.enabled is set, each event is also added to the floating debug window and written
 * through LogUtils. A requestImmediately value of exactly 1 is followed by a flush of the agent,
 * and any other value leaves the event queued. The reporting methods catch every exception and
 * only print or drop it, so a failed report never reaches the caller.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.LogUtils;
import cn.lannenia.analytics.AnalyticsAgent;

public class EventSender {
    /**
     * Delegates with an empty args string, so the result carries only content_id and module.
     */
    public static JSONObject buildContentJson(long contentId, int module) {
        return buildContentJsonWithArgs(contentId, module, "");
    }

    /**
     * Both numbers are stored as decimal strings, so contentId 42 and module 3 give
     * {"content_id":"42","module":"3"}. args is added only when TextUtils.isEmpty reports it
     * non-empty, so null and "" both leave the key out. A JSONException is printed, and whatever
     * was put before it is still returned.
     */
    public static JSONObject buildContentJsonWithArgs(long contentId, int module, String args) {
        JSONObject json = new JSONObject();
        try {
            json.put("content_id", String.valueOf(contentId));
            json.put("module", String.valueOf(module));
            if (!TextUtils.isEmpty(args)) {
                json.put("args", args);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Reports a generic event. content_id goes into the payload as a number, module is converted
     * to a string, and content_model is always the empty string. A requestImmediately of 1 forces
     * a flush right after track.
     */
    public static void logEvent(Context context, String eventType,
                                long contentId, int module, int requestImmediately, String position, String args) {
        try {

            // The debug mirror runs before the payload is built, so an entry appears in the
            // floating window even if tracking then throws.
            if (LogFloatWindow.enabled) {
                LogEntry entry = new LogEntry();
                entry.eventType = eventType;
                entry.contentId = String.valueOf(contentId);
                entry.position = position;
                entry.module = String.valueOf(module);
                entry.args = args;
                LogFloatWindow.getInstance(context).addItem(entry);
                LogUtils.info("peacock---->event_type:" + eventType + "---c_id:" + contentId + "---md:" + module + "---pos:" + position + "---args:" + args);
            }

            JSONObject eventValue = new JSONObject();
            eventValue.put("content_id", contentId);
            eventValue.put("content_model", "");
            eventValue.put("module", String.valueOf(module));
            eventValue.put("position", position);
            eventValue.put("args", args);

            AnalyticsAgent.getInstance(context).track(eventType, eventValue);

            //1 - 立即请求
            if (requestImmediately == 1) {
                AnalyticsAgent.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts both numbers to strings and delegates. Unlike in logEvent, the payload's content_id
     * is therefore a string, so 42 becomes "42".
     */
    public static void logEventWithModel(Context context, String eventType,
                                         long contentId, int module, int requestImmediately, String position, String args, String contentModel) {
        logEventRaw(context, eventType, String.valueOf(contentId), String.valueOf(module), requestImmediately, position, args, contentModel);
    }

    /**
     * Id and module arrive as strings and pass through unchanged, so callers can report values
     * that are not numeric. contentModel goes into both the debug entry and the payload.
     */
    public static void logEventRaw(Context context, String eventType,
                                   String contentId, String module, int requestImmediately, String position, String args, String contentModel) {
        try {

            if (LogFloatWindow.enabled) {
                LogEntry entry = new LogEntry();
                entry.eventType = eventType;
                entry.contentId = contentId;
                entry.position = position;
                entry.args = args;
                entry.module = module;
                entry.contentModel = contentModel;
                LogFloatWindow.getInstance(context).addItem(entry);
                LogUtils.info("peacock---->event_type:" + eventType + "---c_id:" + contentId + "---md:" + module + "---pos:" + position + "-- -args:" + args + "---c_m:" + contentModel);
            }

            JSONObject eventValue = new JSONObject();
            eventValue.put("content_id", contentId);
            eventValue.put("content_model", contentModel);
            eventValue.put("module", module);
            eventValue.put("position", position);
            eventValue.put("args", args);

            AnalyticsAgent.getInstance(context).track(eventType, eventValue);

            //1 - 立即请求
            if (requestImmediately == 1) {
                AnalyticsAgent.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same payload shape as logEvent and mirrors it to the debug window when that is
     * enabled, but does not track it. Only the JSON puts are guarded, so an exception from the
     * debug mirror propagates to the caller. The two page methods below catch such an exception.
     */
    public static JSONObject buildEventJson(Context context, String eventType, long contentId, int module, String
            position, String args) {


        if (LogFloatWindow.enabled) {
            LogEntry entry = new LogEntry();
            entry.eventType = eventType;
            entry.contentId = String.valueOf(contentId);
            entry.position = position;
            entry.module = String.valueOf(module);
            entry.args = args;
            LogFloatWindow.getInstance(context).addItem(entry);
            LogUtils.info("peacock---->event_type:" + eventType + "---c_id:" + contentId + "---md:" + module + "---pos:" + position + "---args:" + args);
        }

        JSONObject eventValue = new JSONObject();

        try {
            eventValue.put("content_id", contentId);
            eventValue.put("content_model", "");
            eventValue.put("module", String.valueOf(module));
            eventValue.put("position", position);
            eventValue.put("args", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventValue;
    }

    /**
     * immediately selects the agent call. True sends trackPageStart with the activity and the
     * payload but not eventType, and false sends trackPageEnd with eventType. Flushing follows the
     * same rule as logEvent.
     */
    public static void logActivityEvent(Activity context, String eventType,
                                        long contentId, int module, int requestImmediately,
                                        String position, String args, boolean immediately) {
        try {

            JSONObject eventValue = buildEventJson(context, eventType, contentId, module, position, args);

            if (immediately) {
                AnalyticsAgent.getInstance(context).trackPageStart(context, eventValue);
            } else {
                AnalyticsAgent.getInstance(context).trackPageEnd(eventType, eventValue);
            }

            //1 - 立即请求
            if (requestImmediately == 1) {
                AnalyticsAgent.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFragmentEvent(Fragment fragment, String eventType,
                                        long contentId, int module, int requestImmediately,
                                        String position, String args, boolean immediately) {
        try {
            // A fragment that is not attached to an activity gives no context for the agent, so
            // the event is dropped without any logging.
            FragmentActivity context = fragment.getActivity();
            if (context == null) {
                return;
            }

            JSONObject eventValue = buildEventJson(context, eventType, contentId, module, position, args);

            if (immediately) {
                AnalyticsAgent.getInstance(context).trackPageStart(context, eventValue);
            } else {
                AnalyticsAgent.getInstance(context).trackPageEnd(eventType, eventValue);
            }

            //1 - 立即请求
            if (requestImmediately == 1) {
                AnalyticsAgent.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes false, so the event is reported through trackPageEnd; EventTracker uses this for
     * PAGE_VIEW_END.
     */
    public static void logActivityEventDefault(Activity context, String eventType,
                                               long contentId, int module, int requestImmediately,
                                               String position, String args) {
        logActivityEvent(context, eventType, contentId, module, requestImmediately, position, args, false);
    }

    public static void logFragmentEventDefault(Fragment fragment, String eventType,
                                               long contentId, int module, int requestImmediately,
                                               String position, String args) {
        logFragmentEvent(fragment, eventType, contentId, module, requestImmediately, position, args, false);
    }

    /**
     * Passes true, so the event goes through trackPageStart; EventTracker routes PAGE_VIEW_START
     * here.
     */
    public static void logActivityEventImmediate(Activity context, String eventType,
                                                 long contentId, int module, int requestImmediately,
                                                 String position, String args) {
        logActivityEvent(context, eventType, contentId, module, requestImmediately, position, args, true);
    }

    public static void logFragmentEventImmediate(Fragment fragment, String eventType,
                                                 long contentId, int module, int requestImmediately,
                                                 String position, String args) {
        logFragmentEvent(fragment, eventType, contentId, module, requestImmediately, position, args, true);
    }

    /**
     * Sends the record to the agent first and only then mirrors it. The debug entry holds only
     * args, a JSON string of the four fields, and leaves event type, id and module unset. Any
     * exception, including one from the agent, is discarded without printing.
     */
    public static void logError(Context context, String level, String module, String title, String content) {
        try {
            AnalyticsAgent.getInstance(context).trackLog(level, module, title, content);

            if (LogFloatWindow.enabled) {
                LogEntry entry = new LogEntry();
                JSONObject json = new JSONObject();
                json.put("level", level);
                json.put("module", module);
                json.put("title", title);
                json.put("content", content);
                entry.args = json.toString();
                LogFloatWindow.getInstance(context).addItem(entry);
                LogUtils.info("peacock---->" + " -- -args:" + entry.args);
            }
        } catch (Exception ignored) {
        }
    }
}
