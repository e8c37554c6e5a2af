/*
 * Runs in the background over the given recent contacts. For each one it reads the last one-to-one
 * message from the message service, tags the contact 1 if that message was read remotely and 2 if
 * not, and saves the contact back. When the loop ends, the callback, if one was given, runs on the
 * main thread.
 */
package app.chat2;

import android.os.AsyncTask;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.callback.CompletionCallback;

public class RecentReadStatusTask extends AsyncTask<RecentContact, Void, Void> {

    public final CompletionCallback<Void> callback;

    public RecentReadStatusTask(CompletionCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public Void doInBackground(RecentContact... params) {
        if (params.length == 0) {
            return null;
        }
        MsgService msgService = NIMClient.getService(MsgService.class);
        for (RecentContact recentContact : params) {
            NIMMessage message = msgService.queryLastMessage(recentContact.getContactId(), SessionTypeEnum.P2P);
            if (message != null) {
                // A contact with no last message keeps its tag and is not saved.
                recentContact.setTag(message.isRemoteRead() ? 1L : 2L);
                msgService.updateRecent(recentContact);
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
