/*
 * Receives the result of an authorization request. onCreate passes the launching intent and this
 * activity, as the jn.a_2 callback, to a presenter from pn.d_2.a. On a successful type-2 response,
 * N posts the auth code on AppEventBus and closes the activity.
 */
package cn.lannenia.peanut.dy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.lannenia.base.activity.BaseActivity;

import kn.b_2;

import bus.AppEventBus;

public class DouYinEntryActivity extends BaseActivity implements jn.a_2 {

    public qn.a_2 presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = pn.d_2.a(this);
        presenter.a(getIntent(), this);
    }

    @Override
    public void y1(kn.a_2 baseReq) {

    }

    @Override
    public void N(b_2 baseResp) {
        if (baseResp.getType() == 2) {
            Authorization.Response response = (Authorization.Response) baseResp;
            if (baseResp.isSuccess()) {
                AppEventBus.instance.post(new event.DouYinAuthEvent(response.authCode));
            }
            // This runs for every type-2 response, failed or not, so a failed authorization also
            // closes the screen. Other response types leave it open.
            this.finish();
        }
    }

    @Override
    public void W2(Intent intent) {
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }
}
