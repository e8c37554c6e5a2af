/*
 * Base list screen for recent contacts; subclasses finish it by supplying onDataLoaded,
 * onLoadFailed and getInsertPosition. The first load goes through RecentContactCache in loadData.
 * After onViewCreated registers with ImObserverHelper, IM events keep the list current: new recent
 * contacts are filtered, wrapped and merged by updateItem, changed contacts are dropped, read
 * receipts mark rows read, and user-info updates refresh rows. It shares RecentContactCache's
 * contactMap, so wrappers put there are the ones update later finds.
 */
package app.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.lannenia.im.bean.ContactMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.command.TipActionAttachment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.base.fragment.BaseListFragment2;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import app.chat2.MessageListener;
import app.chat2.NimMessageHelper;
import app.im.CommandMessageFilter;
import app.im.ImSdkManager;
import im.ImObserverHelper;
import app.user.UserInfoCache;
import app.util.Callback;

public abstract class RecentContactFragment extends BaseListFragment2<IMessageWrapper, DefaultViewHolder> implements MessageListener {
    /**
     * Finds the wrapper with indexOf. A match is replaced in place, unless reorder is set and its
     * unread count grew; then it is removed and reinserted at position. No match is inserted at
     * position. Example: with stored unread 2, a new unread 3 and reorder true moves the row,
     * while a new unread 2 only refreshes it. Any exception, such as a position past the list end,
     * is printed and the update is dropped.
     */
    public final void updateItem(IMessageWrapper imessageWrapper, int position, boolean reorder) {
        try {
            List<IMessageWrapper> data = getData();
            if (data != null) {
                int indexOf = data.indexOf(imessageWrapper);
                if (indexOf >= 0) {
                    IMessageWrapper iMessageWrapper = data.get(indexOf);
                    if (!reorder || iMessageWrapper == null || iMessageWrapper.getUnreadNum() >= imessageWrapper.getUnreadNum()) {
                        data.set(indexOf, imessageWrapper);
                        notifyItemChanged(indexOf);
                        return;
                    }
                    removeItem(indexOf);
                    // position indexes the list as it is after the removal.
                    data.add(position, imessageWrapper);
                    notifyItemInserted(position);
                    return;
                }
                data.add(position, imessageWrapper);
                notifyItemInserted(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onDataLoaded(List<IMessageWrapper> list, boolean refresh, int page, boolean loadMore, boolean hasMore);

    public abstract void onLoadFailed(boolean refresh, int page, boolean loadMore);

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void onReceiveMessage(IMessageWrapper iMessageWrapper) {
    }

    @Override
    public void addMessage(IMessageWrapper iMessageWrapper) {
    }

    @Override
    public void onRefresh2() {
    }

    /**
     * Index at which onRecentContactsLoaded inserts new rows and moves rows whose unread count
     * rose.
     */
    public abstract int getInsertPosition();

    /**
     * Expects a non-null list, and contacts with an empty ID are skipped. Filtered command
     * contacts are never shown; one carrying the delete-friend command is deleted from the SDK
     * only if contactMap has no wrapper for it. Any other contact is wrapped and merged only if it
     * has an attachment or content, does not carry a TipActionAttachment and is not the logged-in
     * account.
     */
    @Override
    public void onRecentContactsLoaded(List<RecentContact> list) {
        for (RecentContact recentContact : list) {
            String contactId = recentContact.getContactId();
            if (TextUtils.isEmpty(contactId)) continue;
            if (CommandMessageFilter.isFilteredRecentContact(this.mContext, recentContact)) {
                if (TextUtils.equals(CommandAttachmentUtil.getCommandMsgType(recentContact), "CHAT_DELETE_FRIEND_COMMAND") && !RecentContactCache.getInstance().contactMap.containsKey(contactId)) {
                    NimMessageHelper.deleteRecentContact(contactId);
                }
            } else if (recentContact.getAttachment() != null || !TextUtils.isEmpty(recentContact.getContent())) {
                Object attachment = CommandAttachmentUtil.getAttachment(recentContact);
                if (!(attachment instanceof TipActionAttachment)) {
                    LoginInfo buildLoginInfo = ImSdkManager.buildLoginInfo();
                    if (buildLoginInfo == null || !TextUtils.equals(contactId, buildLoginInfo.getAccount())) {
                        List<IMMessage> queryMessageList = NimMessageHelper.queryMessageList(contactId, MessageBuilder.createEmptyMessage(contactId, SessionTypeEnum.P2P, recentContact.getTime() + 1), 1);
                        ContactMessageWrapper contactMessageWrapper = new ContactMessageWrapper(recentContact, UserInfoCache.getUserInfoAsync(contactId, this), queryMessageList != null ? queryMessageList.size() > 0 ? queryMessageList.get(0) : null : null);
                        contactMessageWrapper.setImFriendInfo(NIMClient.getService(FriendService.class).getFriendByAccount(contactId));
                        // Stored in the shared map so that update can find this wrapper by
                        // account.
                        RecentContactCache.getInstance().contactMap.put(contactId, contactMessageWrapper);
                        updateItem(contactMessageWrapper, getInsertPosition(), true);
                    }
                }
            }
        }
    }

    /**
     * Removes every row with the changed contact's ID, notifying once per removal, then drops its
     * wrapper and its cached user info. With no rows loaded it does nothing, so the map entry is
     * kept.
     */
    @Override
    public void onRecentContactChanged(RecentContact recentContact) {
        List<IMessageWrapper> data = getData();
        if (data != null && !data.isEmpty()) {
            String contactId = recentContact.getContactId();
            Iterator<IMessageWrapper> iterator = data.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getContactId(), contactId)) {
                    iterator.remove();
                    notifyChanged();
                }
            }
            RecentContactCache.getInstance().contactMap.remove(contactId);
            UserInfoCache.evictUserInfo(contactId);
        }
    }

    /**
     * For each receipt, the first ContactMessageWrapper row with the receipt's session ID is
     * marked read and refreshed. Exceptions are caught per receipt, so the remaining receipts are
     * still processed.
     */
    @Override
    public void onMessageReceiptsReceived(List<MessageReceipt> list) {
        for (MessageReceipt messageReceipt : list) {
            try {
                List<IMessageWrapper> data = getData();
                if (data == null || data.isEmpty()) {
                    // Leaves the whole method, not just this receipt.
                    return;
                }
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    IMessageWrapper iMessageWrapper = data.get(i);
                    if (TextUtils.equals(iMessageWrapper.getContactId(), messageReceipt.getSessionId()) && (iMessageWrapper instanceof ContactMessageWrapper)) {
                        ((ContactMessageWrapper) iMessageWrapper).setRead(true);
                        notifyItemChanged(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadData(final boolean refresh, final int page, final boolean loadMore) {
        // refresh is passed on as queryAll, so a refresh fetches every contact while other loads
        // stop at 100.
        RecentContactCache.getInstance().loadRecentContacts(refresh, new Callback<List<IMessageWrapper>>() {
            @Override
            public void onSuccess(List<IMessageWrapper> list) {
                // refresh, which BaseListFragment2 sets for a load-more, is passed on as queryAll, so
                // nothing is left after it. Otherwise hasMore is true at 100 or more items, the limit
                // used by loadRecentContacts.
                RecentContactFragment.this.onDataLoaded(list, refresh, page, loadMore, !refresh && list.size() >= 100);
            }

            @Override
            public void onFail() {
                RecentContactFragment.this.onLoadFailed(refresh, page, loadMore);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated, so events stop once the view is gone.
        ImObserverHelper.unregister(this.mContext, this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        startLoadData();
        ImObserverHelper.register(this.mContext, this);
    }

    @Override
    public void update(Observable observable, Object obj) {
        if (obj instanceof NimUserInfo) {
            NimUserInfo nimUserInfo = (NimUserInfo) obj;
            List<IMessageWrapper> data = getData();
            if (data == null || data.isEmpty()) {
                return;
            }
            String account = nimUserInfo.getAccount();
            IMessageWrapper messageWrapper = RecentContactCache.getInstance().contactMap.get(account);
            if (messageWrapper != null) {
                messageWrapper.setUser(nimUserInfo);
                int indexOf = data.indexOf(messageWrapper);
                if (indexOf != -1) {
                    notifyItemChanged(indexOf);
                }
            }
        }
    }
}
