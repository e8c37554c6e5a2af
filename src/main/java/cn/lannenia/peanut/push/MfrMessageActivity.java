/*
 * Shows the raw content of a push message opened from a notification. The Umeng click helper gets
 * the launch intent in onCreate and any later intent in onNewIntent, and its onMessage writes the
 * message text into a TextView.
 */
package cn.lannenia.peanut.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

public class MfrMessageActivity extends Activity {
    public final UmengNotifyClick notifyClick = new UmengNotifyClick() {
        // This touches a view, so callers route it through runOnUiThread.
        private void showBody(String body) {
            ((TextView) findViewById(R.id.tv)).setText(body);
        }

        @Override
        public void onMessage(UMessage msg) {
            final String body = msg.getRaw().toString();
            StringBuilder builder = new StringBuilder();
            builder.append("body: ").append(body);
            // An empty or null body leaves the TextView unchanged.
            if (!TextUtils.isEmpty(body)) {
                runOnUiThread(() -> showBody(body));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that R.id.tv exists when the helper hands over a message.
        setContentView(R.layout.activity_mfr_message_layout);
        notifyClick.onCreate(this, getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        notifyClick.onNewIntent(intent);
    }
}
