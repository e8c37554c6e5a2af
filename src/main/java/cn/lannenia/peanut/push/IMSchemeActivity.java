/*
 * Handles a notification tap. On resume it finishes at once with a fade-out and posts a sticky
 * link that asks the main screen for the tab at index 3. When stopped, it relaunches the app's
 * launcher activity using the flags of the intent that opened this one.
 */
package cn.lannenia.peanut.push;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import cn.ixririo.dbeat.R;

import app.push2.PushIntentData;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知点击后打开首页标签页
 */
public class IMSchemeActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;

    /**
     * 重新启动APP,从后台拉起
     */
    public final void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // These flags come from the latest intent, because onNewIntent replaces it.
            intent.setFlags(getIntent().getFlags());
            startActivity(intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that restartApp copies the flags of the newest intent rather than the first
        // one.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        PushIntentData data = new PushIntentData();
        Uri uri = Uri.parse("dbeat://main/tab");
        uri = uri.buildUpon().appendQueryParameter("index", String.valueOf(3)).build();
        data.url = uri.toString();
        finish();
        overridePendingTransition(0, R.anim.alpha_gone);
        // Posted as sticky so that a subscriber registering after this activity has gone still
        // receives the link.
        EventBus.getDefault().postSticky(data);
    }

    @Override
    public void onStop() {
        super.onStop();
        restartApp();
    }
}
