/*
 * Writes the status of each given message back through the message service on a background thread,
 * skipping null entries. Afterwards the callback, if one was given, runs on the main thread.
 */
package app.chat2;

import android.os.AsyncTask;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.callback.CompletionCallback;

public class UpdateMessageStatusTask extends AsyncTask<IMMessage, Void, Void> {

    public final CompletionCallback<Void> callback;

    public UpdateMessageStatusTask(CompletionCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public Void doInBackground(IMMessage... params) {
        // With no messages the service is never fetched, but onPostExecute still runs the
        // callback.
        if (params.length == 0) {
            return null;
        }
        MsgService msgService = NIMClient.getService(MsgService.class);
        for (IMMessage message : params) {
            if (message != null) {
                msgService.updateIMMessageStatus(message);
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
