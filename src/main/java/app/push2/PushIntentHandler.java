/*
 * Turns an incoming Intent into PushIntentData and acts on it. parseIntent reads the intent's data
 * URI and the push_content PushModel extra, the same extra PushHelper's custom-action handler
 * sets. handleIntentData then shows the URL as a toast when one is present, and otherwise passes
 * the model to PushHelper.handleJump.
 */
package app.push2;

import android.content.Intent;
import android.text.TextUtils;

import app.deeplink.AppRouter;

import cn.lannenia.peanut.push.PushModel;

public class PushIntentHandler {

    public static void handleIntentData(PushIntentData data) {
        String url = data.url;
        // The flag only decides the early return below, when neither a URL nor a model is present.
        boolean jumped = false;
        if (!TextUtils.isEmpty(url)) {
            jumped = true;
        }
        PushModel model = data.pushModel;
        if (model != null) {
            jumped = true;
        }
        if (!jumped) {
            return;
        }

        // A non-empty URL wins, so an intent carrying both a URL and a model never reaches
        // handleJump.
        if (!TextUtils.isEmpty(url)) {
            AppRouter.INSTANCE.showToast(url);
        } else if (model != null) {
            PushHelper.handleJump(model);
        }
    }


    public static PushIntentData parseIntent(Intent intent) {
        PushIntentData pushIntent = new PushIntentData();
        // Both fields are assigned only after both reads succeed, so any exception, including one
        // from a null intent, returns an object whose url and pushModel are both null.
        try {
            String dataString = intent.getDataString();
            PushModel pushModel = intent.getParcelableExtra("push_content");
            pushIntent.url = dataString;
            pushIntent.pushModel = pushModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pushIntent;
    }
}
