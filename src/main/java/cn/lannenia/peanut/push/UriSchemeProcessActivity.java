/*
 * Handles a URI-scheme launch without showing anything. It finishes as soon as it resumes, then
 * parses its intent with PushIntentHandler and posts the result as a sticky event while pausing.
 * When stopped, it relaunches the app's launcher activity with the incoming intent's flags.
 */
package cn.lannenia.peanut.push;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import cn.ixririo.dbeat.R;

import app.push2.PushIntentData;
import app.push2.PushIntentHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Uri跳转
 */
public class UriSchemeProcessActivity extends AppCompatActivity {

    /**
     * 重新启动APP,从后台拉起
     */
    public final void restartApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // These flags come from the intent kept up to date by onNewIntent.
            intent.setFlags(getIntent().getFlags());
            startActivity(intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that both parseIntent and restartApp see the newest intent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // isFinishing is true only after the finish call in onResume, so ordinary pauses post
        // nothing.
        if (isFinishing()) {
            PushIntentData data = PushIntentHandler.parseIntent(getIntent());
            EventBus.getDefault().postSticky(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        finish();
        overridePendingTransition(0, R.anim.alpha_gone);
    }

    @Override
    public void onStop() {
        super.onStop();
        restartApp();
    }
}
