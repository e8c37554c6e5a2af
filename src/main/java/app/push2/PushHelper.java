/*
 * Sets up and handles remote push through the push SDK. initPush registers the device, passing the
 * token to the application or logging the failure, and installs handlers for notification clicks
 * and incoming messages. Notifications with a positive builder_id are drawn from a custom layout
 * on the channel from ensureChannel. Clicks are reported as analytics events by
 * reportMessageClick, while custom actions parse the message's custom JSON into a PushModel and
 * hand it to UriSchemeProcessActivity as the push_content extra. dispatchJump turns a PushModel's
 * action code into navigation or a toast.
 */
package app.push2;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.analytics.EventSender;
import app.analytics.EventTracker;
import app.deeplink.AppRouter;
import app.notice.filter.FeatureSwitch;
import app.util.JsonBuilder;
import app.util.LogUtils;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.push.PushModel;
import cn.lannenia.peanut.push.UriSchemeProcessActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import json.JsonUtils;

import bundles.ChatBundles;

public class PushHelper {

    public static NotificationChannel getChannel(Context context) {
        return ensureChannel(context);
    }


    public static void reportClick(Context context, final UMessage msg) {
        reportMessageClick(context, msg);
    }

    /**
     * A null model is ignored; otherwise model.t is logged and dispatchJump does the work.
     */
    public static void handleJump(PushModel model) {
        if (model == null) {
            return;
        }
        LogUtils.debug("push jump_data : " + model.t);
        dispatchJump(model);
    }

    /**
     * On Android O and later this looks up the channel with id "custom" and creates it only if
     * missing, named by the push agent with default importance, so repeated calls return the same
     * channel. Below O it returns null, and callers must not dereference the result there.
     */
    public static NotificationChannel ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "custom";
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            if (channel != null) {
                return channel;
            }
            channel = new NotificationChannel(channelId, PushAgent.getInstance(context).getNotificationChannelName(), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            return channel;
        }
        return null;
    }


    public static void initPush(Application context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setPushCheck(false);

        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.debug("deviceToken:" + deviceToken);
                // The application receives the token on every successful registration callback.
                MainApplication.getInstance().updatePushToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // The two failure strings are packed into a JSON object under errorCode and
                // errorDesc and logged as a warning-level error event.
                String msg = JsonBuilder.create()
                        .put("errorCode", s)
                        .put("errorDesc", s1)
                        .getJson().toString();
                EventSender.logError(MainApplication.getInstance(), "warn", "base", "getui", msg);
            }
        });

        UmengNotificationClickHandler noticeClick = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // The SDK opens the app first, and only then is the click recorded.
                super.launchApp(context, uMessage);
                reportClick(context, uMessage);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {

                // The work runs 100 ms later on a Handler bound to the calling thread; whatever
                // fromJson returns for msg.custom goes into the intent unchecked.
                new Handler().postDelayed(() -> {
                    PushModel pushModel = JsonUtils.fromJson(msg.custom, PushModel.class);
                    Intent urIntent = new Intent(context, UriSchemeProcessActivity.class);
                    urIntent.putExtra("push_content", pushModel);
                    // NEW_TASK is required here because this context need not be an Activity.
                    urIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(urIntent);
                    reportClick(context, msg);
                }, 100);
            }
        };
        mPushAgent.setNotificationClickHandler(noticeClick);


        UmengMessageHandler noticeMsgClick = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // A positive builder_id selects the custom RemoteViews layout with title, text and
                // both icons; zero or a negative id falls back to the SDK's default notification.
                if (uMessage.builder_id > 0) {
                    Notification.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On O and later the builder needs a channel id, and ensureChannel returns
                        // a non-null channel on exactly these versions.
                        builder = new Notification.Builder(context, getChannel(context).getId());
                    } else {
                        builder = new Notification.Builder(context);
                    }
                    RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.auto_notification_view);
                    myNotificationView.setTextViewText(R.id.notification_title, uMessage.title);
                    myNotificationView.setTextViewText(R.id.notification_text, uMessage.text);
                    myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, uMessage));
                    myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, uMessage));
                    // Auto-cancel removes the notification once it is tapped.
                    builder.setContent(myNotificationView)
                            .setSmallIcon(getSmallIconId(context, uMessage))
                            .setTicker(uMessage.ticker)
                            .setAutoCancel(true);

                    return builder.getNotification();
                } else {
                    return super.getNotification(context, uMessage);
                }
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                // Custom messages are recorded as clicks right after the SDK's default handling.
                UTrack.getInstance(context).trackMsgClick(msg);
            }
        };
        mPushAgent.setMessageHandler(noticeMsgClick);
    }


    public static void dispatchJump(PushModel model) {
        if (model == null) {
            return;
        }
        // Only action code 4 (open model.u through the web page route) and 5 (show model.u as a
        // toast) do anything; every other code falls through silently.
        switch (model.a) {
            case 4:
                AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(model.u));
                break;
            case 5:
                AppRouter.INSTANCE.showToast(model.u);
                break;
        }
    }


    public static void startPushAgent(Context context) {
        // The agent's app-start hook runs only while the feature switch is on.
        if (FeatureSwitch.isEnabled()) {
            PushAgent.getInstance(context).onAppStart();
        }
    }

    /**
     * Builds the click payload: push_id and text always, scheme only when the custom JSON parses
     * to a model, and pid only when the extras hold a non-empty value, so an extra with an empty
     * pid adds nothing. It is then logged with fixed event arguments.
     */
    public static void reportMessageClick(Context context, UMessage msg) {
        PushModel model = JsonUtils.fromJson(msg.custom, PushModel.class);
        JsonBuilder json = JsonBuilder.create()
                .put("push_id", msg.msg_id)
                .put("text", msg.text);
        if (model != null) {
            String scheme = model.u;
            json.put("scheme", scheme);
        }
        if (msg.extra != null && msg.extra.containsKey("pid")) {
            String pid = msg.extra.get("pid");
            if (!TextUtils.isEmpty(pid)) {
                json.put("pid", pid);
            }
        }
        EventTracker.logClick(context, -3101L, 30, json.getJson().toString());
    }
}
