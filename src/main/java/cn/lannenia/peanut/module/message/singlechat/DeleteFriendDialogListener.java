/*
 * Confirm action of the add-to-blacklist dialog: blacklists the peer's IM account, clears its
 * server history and recent-contact entry, then closes the chat screen.
 */
package cn.lannenia.peanut.module.message.singlechat;

import app.lantaren.dialog.SimpleActionListener;

import app.chat2.NimMessageHelper;

public class DeleteFriendDialogListener extends SimpleActionListener {

    public final SingleChatExActivity activity;

    public DeleteFriendDialogListener(SingleChatExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        NimMessageHelper.addToBlackList2(SingleChatExActivity.getImId(activity));
        NimMessageHelper.clearServerHistory2(SingleChatExActivity.getImId(activity));
        NimMessageHelper.deleteRecentContact(SingleChatExActivity.getImId(activity));
        // Closing goes through the activity's finish override.
        activity.finish();

    }
}
