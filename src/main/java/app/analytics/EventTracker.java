package app.analytics;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import org.json.JSONException;

import app.event.EventType;

/**
 * Static entry points for page, view, click and search events. Short overloads fill in defaults:
 * empty position and args, and the upload flag.
 */
public class EventTracker {

    ///////////////////////////////////////////////////////////////////////////
    // page start、page end
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 页面开始事件上报, 此时立即请求http上报
     *
     * @param context  上下文
     * @param contentId 内容ID
     * @param module   模块
     */
    public static void logPageStart(Activity context, int contentId, int module) {
        logPageStart(context, contentId, module, "", "");
    }

    /**
     * 页面开始事件上报, 此时立即请求http上报
     *
     * @param context  上下文
     * @param contentId 内容ID
     * @param module   模块
     * @param position 位置
     * @param args     参数
     */
    public static void logPageStart(Activity context, int contentId, int module, String position, String args) {
        // Activity page start defaults the upload flag to 1 and flushes at once. The Fragment
        // variant defaults to 0.
        logPageStart(context, contentId, module, position, args, 1);
    }

    /**
     * 页面开始事件上报
     *
     * @param context      上下文
     * @param contentId     内容ID
     * @param module       模块
     * @param position     位置
     * @param args         参数
     * @param immediatelyUpload 是否立即请求http上报
     */
    public static void logPageStart(Activity context, int contentId, int module, String position, String args, int immediatelyUpload) {
        // immediatelyUpload: 1-是 0-否
        EventSender.logActivityEventImmediate(context, EventType.PAGE_VIEW_START.getValue(), contentId, module, immediatelyUpload, position, args);
    }

    

    /**
     * 页面结束事件上报, 此时立即请求http上报
     *
     * @param context  上下文
     * @param contentId 内容ID
     * @param module   模块
     */
    public static void logPageEnd(Activity context, int contentId, int module) {
        // Page end ignores a null Activity. Page start has no such guard.
        if (context == null) {
            return;
        }
        // This overload passes 1, so the end event is flushed at once. The five-argument overload
        // passes 0 and leaves sending to the agent.
        EventSender.logActivityEventDefault(context, EventType.PAGE_VIEW_END.getValue(), contentId, module, 1, "", "");
    }

    /**
     * 页面结束事件上报
     *
     * @param context  上下文
     * @param contentId 内容ID
     * @param module   模块
     * @param position 位置
     * @param args     参数
     */
    public static void logPageEnd(Activity context, long contentId, int module, String position, String args) {
        if (context == null) {
            return;
        }
        // contentId is long here but int in the short overload. Both reach EventSender as long.
        EventSender.logActivityEventDefault(context, EventType.PAGE_VIEW_END.getValue(), contentId, module, 0, position, args);
    }


    /**
     * 页面开始事件上报, Fragment
     *
     * @param fragment  上下文
     * @param contentId 内容ID
     * @param module    模块
     */
    public static void logFragmentPageStart(Fragment fragment, int contentId, int module) {
        logFragmentPageStart(fragment, contentId, module, "", "");
    }

    /**
     * 页面开始事件上报, Fragment
     *
     * @param fragment  上下文
     * @param contentId 内容ID
     * @param module   模块
     * @param position 位置
     * @param args     参数
     */
    public static void logFragmentPageStart(Fragment fragment, int contentId, int module, String position, String args) {
        // Defaults to 0 (not flushed), unlike the Activity page start default of 1.
        logFragmentPageStart(fragment, contentId, module, position, args, 0);
    }

    /**
     * 页面开始事件上报
     *
     * @param fragment      上下文
     * @param contentId     内容ID
     * @param module       模块
     * @param position     位置
     * @param args         参数
     * @param immediatelyUpload 是否立即请求http上报
     */
    public static void logFragmentPageStart(Fragment fragment, int contentId, int module, String position, String args, int immediatelyUpload) {
        // If the fragment has no Activity, EventSender drops the event without an overlay entry.
        EventSender.logFragmentEventImmediate(fragment, EventType.PAGE_VIEW_START.getValue(), contentId, module, immediatelyUpload, position, args);
    }

    /**
     * 页面结束事件上报, Fragment
     *
     * @param fragment  上下文
     * @param contentId  内容ID
     * @param module    模块
     */
    public static void logFragmentPageEnd(Fragment fragment, int contentId, int module) {
        // Passes 0, so a fragment page end is never flushed from here. The three-argument Activity
        // page end passes 1.
        EventSender.logFragmentEventDefault(fragment, EventType.PAGE_VIEW_END.getValue(), contentId, module, 0, "", "");
    }

    /**
     * 页面结束事件上报, Fragment
     *
     * @param fragment  上下文
     * @param contentId  内容ID
     * @param module    模块
     * @param position  位置
     * @param args      参数
     */
    public static void logFragmentPageEnd(Fragment fragment, long contentId, int module, String position, String args) {
        EventSender.logFragmentEventDefault(fragment, EventType.PAGE_VIEW_END.getValue(), contentId, module, 0, position, args);
    }




    ///////////////////////////////////////////////////////////////////////////
    // view
    ///////////////////////////////////////////////////////////////////////////

    /**
     * view item 事件上报
     *
     * @param context  上下文
     * @param contentId 内容的idid
     * @param module   模块
     */
    public static void logView(Context context, long contentId, int module) {
        logView(context, contentId, module, "");
    }


    /**
     * view item 事件上报
     *
     * @param context  上下文
     * @param contentId 内容的idid
     * @param module   模块
     * @param args     其它参数
     */
    public static void logView(Context context, long contentId, int module, String args) {
        if (context == null) {
            return;
        }
        // position and contentModel default to empty strings.
        logView(context, contentId, module, "", args, "");
    }

    /**
     * view item 事件上报
     *
     * @param context       上下文
     * @param contentId      内容的idid
     * @param module        模块
     * @param position      内容位置
     * @param args          其它参数
     * @param contentModel  内容模型
     */
    public static void logView(Context context, long contentId, int module, String position, String args, String contentModel) {
        if (context == null) {
            return;
        }
        // Views are sent with 0, so they are never flushed from here.
        EventSender.logEventWithModel(context, EventType.VIEW.getValue(), contentId, module, 0, position, args, contentModel);
    }



    ///////////////////////////////////////////////////////////////////////////
    // click, 点击事件
    // 点击，点击事件
    ///////////////////////////////////////////////////////////////////////////

    /**
     * click item 事件上报
     *
     * @param context  上下文
     * @param contentId 内容的ID
     * @param module   模块
     */
    public static void logClick(Context context, long contentId, int module) {
        logClick(context, contentId, module, "");
    }


    /**
     * click item 事件上报
     *
     * @param context  上下文
     * @param contentId 内容的ID
     * @param module   模块
     * @param args     其它参数
     */
    public static void logClick(Context context, long contentId, int module, String args) {
        // No null check here. The six-argument overload returns early on a null context.
        logClick(context, contentId, module, "", args, "");
    }

    /**
     * click item 事件上报
     *
     * @param context       上下文
     * @param contentId      内容的ID
     * @param module        模块
     * @param position      内容位置
     * @param args          其它参数
     * @param contentModel  内容模型
     */
    public static void logClick(Context context, long contentId, int module, String position, String args, String contentModel) {
        if (context == null) {
            return;
        }
        // Clicks are also sent with 0 and left for the agent to send.
        EventSender.logEventWithModel(context, EventType.CLICK.getValue(), contentId, module, 0, position, args, contentModel);
    }





    ///////////////////////////////////////////////////////////////////////////
    // search, 搜索
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 搜索事件上报
     *
     * @param context   上下文
     * @param searchId content Id
     */
    public static void logSearch(Context context, String searchId) {
        if (context == null) {
            return;
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            // A null searchId makes put remove the key, so args becomes "{}".
            jsonObject.put("id", searchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every search uses the same contentId -5 and module 21, with an empty position and no
        // flush. The id travels only inside args, e.g. {"id":"abc"}.
        EventSender.logEvent(context, "search", -5L, 21, 0, "", jsonObject.toString());
    }


}
