/*
 * Keeps an in-memory map of IM user profiles keyed by account and fetches missing ones on a
 * background thread pool. A lookup that misses starts a UserInfoFetchTask. The task reads each
 * account's locally stored profile, caches the complete ones and passes the accounts on to the IM
 * service's fetchUserInfo in batches. It then notifies observers on the main thread with each
 * profile it cached. Observers registered through getUserInfoAsync or addObserver stay attached
 * until removeObserver, and each receives every cached profile, not just the one it asked about.
 */
package app.user;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import app.chat2.NimMessageHelper;

import app.im.ImSdkManager;

import app.recent.RecentContactCache;

import app.util.Callback;

public class UserInfoCache {
    /**
     * ConcurrentHashMap rejects null keys, which is why lookups and evictions check the account
     * before touching the map.
     */
    public static Map<String, NimUserInfo> userInfos = new ConcurrentHashMap<>();
    /**
     * Each task is added before it starts and removes itself at the end of doInBackground.
     */
    public static List<AsyncTask> fetchTasks = Collections.synchronizedList(new ArrayList<AsyncTask>());
    public static List<UserInfoListener> listeners = new ArrayList<>();

    // Marks itself as changed before each notification so observers are always called
    public static Observable observable = new Observable() {
        @Override
        public void notifyObservers() {
            setChanged();
            super.notifyObservers();
        }

        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    public static Map getUserInfos() {
        return userInfos;
    }

    public static List getFetchTasks() {
        return fetchTasks;
    }

    public static Observable getObservable() {
        return observable;
    }

    public static void addListener(UserInfoListener userInfoListener) {
        listeners.add(userInfoListener);
    }

    public static void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public static void prefetchUserInfos(final List<String> list) {
        // The caller's list is edited in place, so it must support Iterator.remove; for [a, b]
        // with a already cached it becomes [b] and one task fetches b. A null, empty or fully
        // cached list starts no task.
        if (list != null && list.size() != 0) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                if (getCachedUserInfo(it.next()) != null) {
                    it.remove();
                }
            }

            if (list.size() != 0) {
                AsyncTask task = new UserInfoFetchTask();
                fetchTasks.add(task);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new List[]{list});
            }
        }
    }

    public static void evictUserInfo(String str) {
        if (str == null) {
            return;
        }

        userInfos.remove(str);
    }

    /**
     * An empty account returns without ever calling the callback. Otherwise the result code and
     * throwable are ignored: a null or empty list calls onFail, and anything else passes the first
     * profile to onSuccess. The result is not put into userInfos.
     */
    public static void requestUserInfo(String str, final Callback<NimUserInfo> callback) {
        if (!TextUtils.isEmpty(str)) {
            UserService userService = NIMClient.getService(UserService.class);
            ArrayList arrayList = new ArrayList();
            arrayList.add(str);
            userService.fetchUserInfo(arrayList).setCallback(
                    new RequestCallbackWrapper<List<NimUserInfo>>() {
                        @Override
                        public void onResult(int i, List<NimUserInfo> list,
                                             Throwable th) {
                            if (list == null || list.isEmpty()) {
                                callback.onFail();
                            } else {
                                callback.onSuccess(list.get(0));
                            }
                        }
                    });
        }
    }

    /**
     * No callback is attached to these requests, so nothing in this method stores a result in
     * userInfos.
     */
    public static void fetchUserInfos(List<String> list) {
        if (list != null && list.size() > 0) {
            UserService userService = NIMClient.getService(UserService.class);
            // Requests the accounts in batches of 150
            if (list.size() > 150) {
                List<String> subList = list.subList(0, 150);
                userService.fetchUserInfo(subList);
                list.removeAll(subList);
                fetchUserInfos(list);
                return;
            }

            userService.fetchUserInfo(list);
        }
    }

    /**
     * Returns the cached profile immediately if present. A null return means either an empty
     * account or that a fetch has started, and the observer may later be called with a NimUserInfo
     * as its argument.
     */
    public static NimUserInfo getUserInfoAsync(String account, Observer observer) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }

        NimUserInfo nimUserInfo = getCachedUserInfo(account);
        if (nimUserInfo != null) {
            return nimUserInfo;
        }

        if (observer != null) {
            observable.addObserver(observer);
        }

        AsyncTask asyncTask = new UserInfoFetchTask();
        List arrayList = new ArrayList();
        arrayList.add(account);
        fetchTasks.add(asyncTask);
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new List[]{arrayList});
        return null;
    }

    public static NimUserInfo getCachedUserInfo(String imAccount) {
        if (TextUtils.isEmpty(imAccount)) {
            return null;
        }

        return userInfos.get(imAccount);
    }

    /**
     * Entries without an account are skipped. Each stored profile triggers its own notification,
     * and none is sent while nobody observes.
     */
    public static void cacheUserInfos(List<NimUserInfo> list) {
        if (list != null && list.size() > 0) {
            for (NimUserInfo ui : list) {
                if (!TextUtils.isEmpty(ui.getAccount())) {
                    userInfos.put(ui.getAccount(), ui);
                    if (observable.countObservers() != 0) {
                        observable.notifyObservers(ui);
                    }
                }
            }
        }
    }

    public static void removeListener(UserInfoListener userInfoListener) {
        listeners.remove(userInfoListener);
    }

    public static void removeObserver(Observer observer) {
        if (observer != null) {
            observable.deleteObserver(observer);
        }
    }

    public static void refreshSettings() {
        RecentContactCache.getInstance().loadRecentContacts(true, null);
    }

    public static class UserInfoFetchTask extends AsyncTask<List<String>, Void, List<NimUserInfo>> {
        public UserInfoFetchTask() {
        }

        @Override
        @SafeVarargs
        public final List<NimUserInfo> doInBackground(List<String>... listArr) {
            // list stays null when no account had a complete local profile, and onPostExecute then
            // notifies nobody.
            List list = null;
            if (listArr.length > 0) {
                List accounts = listArr[0];
                if (accounts != null) {
                    if (accounts.size() > 0) {
                        Iterator it = accounts.iterator();
                        while (it.hasNext()) {
                            String str = (String) it.next();
                            if (TextUtils.isEmpty(str)) {
                                // Empty accounts are dropped from the list, but found ones stay in
                                // it, so every non-empty account is passed on to fetchUserInfos.
                                it.remove();
                            } else {
                                NimUserInfo userInfo = NimMessageHelper.getUserInfo(str);
                                if (!ImSdkManager.isUserInfoIncomplete(userInfo)) {
                                    UserInfoCache.getUserInfos().put(str, userInfo);
                                    if (list == null) {
                                        list = new ArrayList();
                                    }
                                    list.add(userInfo);
                                }
                            }
                        }
                        if (accounts.size() > 0) {
                            UserInfoCache.fetchUserInfos(accounts);
                        }
                    }
                }
            }
            // This runs on the worker thread while other threads may be adding tasks, so
            // fetchTasks is a synchronized list.
            UserInfoCache.getFetchTasks().remove(this);
            return list;
        }

        @Override
        public void onPostExecute(List<NimUserInfo> list) {
            super.onPostExecute(list);
            if (list != null && list.size() > 0) {
                for (NimUserInfo userInfo : list) {
                    UserInfoCache.getObservable().notifyObservers(userInfo);
                }
            }
        }
    }
}
