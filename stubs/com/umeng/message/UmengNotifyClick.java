// Stand-in for the newer Umeng push SDK's UmengNotifyClick (the served push 6.0.1 lacks it): reads the vendor-channel message from the intent's "body" extra, as 6.0.1's UmengNotifyClickActivity does, and hands it to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public abstract void onMessage(UMessage msg);

    public void onCreate(Activity activity, Intent intent) {
        handleIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (Exception e) {
            Log.w("UmengNotifyClick", "bad push body", e);
        }
    }
}
