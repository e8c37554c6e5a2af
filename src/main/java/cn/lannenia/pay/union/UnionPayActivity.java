/*
 * Forwards its launching intent, any later intent and any activity result to the UnionPayHelper
 * instance, and finishes after a result or when no instance is returned at creation.
 */
package cn.lannenia.pay.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unionpay.UnionPayHelper;

public class UnionPayActivity extends Activity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result is handed on first, then the activity closes.
        UnionPayHelper.getInstance(this).handleResult(data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (UnionPayHelper.getInstance(this) != null) {
            UnionPayHelper.getInstance(this).handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the launching one.
        setIntent(intent);
        if (UnionPayHelper.getInstance(this) != null) {
            UnionPayHelper.getInstance(this).handleIntent(intent, this);
        }
    }
}
