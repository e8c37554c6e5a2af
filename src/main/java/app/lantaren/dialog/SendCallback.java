/*
 * Handles the result of posting a comment for CommentDialog. On failure it shows the server's
 * message, or a generic server error when that message is empty. On success it confirms with a
 * toast, passes the new comment to the dialog's CommentCallback if one is set, and dismisses the
 * dialog.
 */
package app.lantaren.dialog;

import app.toast2.ToastUtil;
import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.CommentsBean;

import request.RequestCallback2;

public class SendCallback extends RequestCallback2<CommentsBean> {
    public final CommentDialog commentDialog;

    public SendCallback(CommentDialog commentDialog) {
        this.commentDialog = commentDialog;
    }

    @Override
    public void onFailure(String message, String errorCode) {
        // An empty message falls back to the server_error string.
        ToastUtil.showTextIn(commentDialog.getContext(), message.isEmpty() ? commentDialog.getString(R.string.server_error) : message);
    }

    @Override
    public void onSuccess(CommentsBean data) {
        ToastUtil.showTextIn(commentDialog.getContext(), commentDialog.getString(R.string.trend_comment_success));
        if (commentDialog.listener != null) {
            commentDialog.listener.onCommentSent(data);
        }
        commentDialog.dismiss();
    }
}
