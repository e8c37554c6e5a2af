/*
 * Loads recent chat contacts from the NIM SDK and keeps them as wrappers. requestRecentContacts
 * queries MsgService. On success, buildWrappers wraps each contact with cached user info, friend
 * info and one nearby message, contactList is replaced, and the caller's Callback gets the result.
 * contactMap, keyed by contact ID, is filled here and is also read and edited by
 * RecentContactFragment.
 */
package app.recent;

import android.text.TextUtils;

import cn.lannenia.im.bean.ContactMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat2.NimMessageHelper;
import app.im.ImSdkManager;
import app.user.UserInfoCache;
import app.util.Callback;

public class RecentContactCache {
    public static RecentContactCache sInstance;
    /**
     * Filled by buildWrappers and never cleared here, so wrappers from earlier loads stay until
     * they are removed elsewhere. A later wrapper for the same ID replaces the earlier one.
     */
    public Map<String, IMessageWrapper> contactMap = new HashMap<>();
    /**
     * Holds the wrappers from the last successful load. It is cleared and refilled in place, so
     * the list object itself stays the same.
     */
    public List<IMessageWrapper> contactList = new ArrayList<>();

    public static RecentContactCache getInstance() {
        if (sInstance == null) {
            sInstance = new RecentContactCache();
        }
        return sInstance;
    }

    /**
     * Null or empty input gives a fresh empty list. Null contacts and the logged-in account are
     * skipped; when there is no login info, no contact is skipped as the own account. After the
     * loop, user infos for all kept IDs are fetched in one call, and each kept wrapper is also put
     * into contactMap.
     */
    public final List<IMessageWrapper> buildWrappers(List<RecentContact> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> contactIds = new ArrayList<>();
        List<IMessageWrapper> wrappers = new ArrayList<>();
        for (RecentContact contact : list) {
            if (contact != null) {
                String contactId = contact.getContactId();
                LoginInfo buildLoginInfo = ImSdkManager.buildLoginInfo();
                if (buildLoginInfo == null || !TextUtils.equals(contactId, buildLoginInfo.getAccount())) {
                    // Asks for a single message, anchored on an empty P2P message timed one unit
                    // after the contact's time.
                    List<IMMessage> queryMessageList = NimMessageHelper.queryMessageList(contactId, MessageBuilder.createEmptyMessage(contactId, SessionTypeEnum.P2P, contact.getTime() + 1), 1);
                    contactIds.add(contactId);
                    // A null or empty query result leaves the wrapper without a message.
                    ContactMessageWrapper contactMessageWrapper = new ContactMessageWrapper(contact, UserInfoCache.getCachedUserInfo(contactId), queryMessageList != null ? queryMessageList.size() > 0 ? queryMessageList.get(0) : null : null);
                    contactMessageWrapper.setImFriendInfo(NIMClient.getService(FriendService.class).getFriendByAccount(contactId));
                    wrappers.add(contactMessageWrapper);
                    this.contactMap.put(contactId, contactMessageWrapper);
                }
            }
        }
        if (contactIds.size() > 0) {
            UserInfoCache.fetchUserInfos(contactIds);
        }
        return wrappers;
    }

    /**
     * Failure codes and exceptions both reach the caller only as onFail. On success the caller
     * gets the same wrappers that were stored in contactList.
     */
    public void requestRecentContacts(int limit, boolean queryAll, final Callback<List<IMessageWrapper>> callback) {
        RequestCallback<List<RecentContact>> requestCallback = new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> list) {
                List<IMessageWrapper> list1 = RecentContactCache.this.buildWrappers(list);
                RecentContactCache.this.contactList.clear();
                RecentContactCache.this.contactList.addAll(list1);
                if (callback != null) {
                    callback.onSuccess(list1);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onException(Throwable th) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        };
        Reference<RequestCallback<List<RecentContact>>> reference = new WeakReference<>(requestCallback);
        // When queryAll is set, limit is ignored and every recent contact is requested.
        if (queryAll) {
            NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(reference.get());
        } else {
            NIMClient.getService(MsgService.class).queryRecentContacts(limit).setCallback(reference.get());
        }
    }

    /**
     * Always uses a limit of 100, which RecentContactFragment uses to decide whether more items
     * remain.
     */
    public void loadRecentContacts(boolean queryAll, Callback<List<IMessageWrapper>> callback) {
        requestRecentContacts(100, queryAll, callback);
    }
}
