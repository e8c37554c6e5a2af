/*
 * Result callback for taking the peer off the IM blacklist. Only success gives feedback, a toast;
 * the failure and exception callbacks do nothing.
 */
package cn.lannenia.peanut.module.message.singlechat;

import cn.ixririo.dbeat.R;

import com.netease.nimlib.sdk.RequestCallback;

import app.toast2.ToastUtil;

public class RemoveBlacklistCallback implements RequestCallback<Void> {

    public final SingleChatExActivity activity;

    public RemoveBlacklistCallback(SingleChatExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void param) {
        ToastUtil.showTextApp(activity.getString(R.string.txt_remove_success));
    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable exception) {

    }
}
