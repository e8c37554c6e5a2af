/*
 * Holds report bodies per dialog key under the instance lock and sends a body once checkParams
 * accepts it. submit merges a new body into any body already held for that key, keeps the result
 * if it is still incomplete, and otherwise removes it from pending and posts it. onDialogCancelled
 * drops whatever is held for the key.
 */
package report;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util.AppContextHolder;
import app.util.LogUtils;
import callback.ResponseCallback2;
import cn.lannenia.peanut.bean.ReportBody;
import exception.ApiException;
import http.HttpClient;
import http.JsonRequest;
import json.JsonUtils;
import request.RequestParams;

/**
 * 举报提交：按举报弹窗的 key 记录会话，同一 key 多次提交的内容合并后再发送。
 * 参数不全（如必须截图却还没有截图）时先保留，等下一次 submit 补齐。
 */
public class ResourceReleaser {

    private static final ResourceReleaser INSTANCE = new ResourceReleaser();

    private final Set<Long> shown = new HashSet<>();
    private final Map<Long, ReportBody> pending = new HashMap<>();

    public static ResourceReleaser getInstance() {
        return INSTANCE;
    }

    public synchronized void onDialogShown(long key) {
        shown.add(key);
    }

    /** 弹窗取消：放弃该 key 未发送的内容 */
    public synchronized void onDialogCancelled(long key) {
        shown.remove(key);
        pending.remove(key);
    }

    /**
     * A null body returns at once and leaves any held body untouched. Example: a first submit
     * without its required screenshot is kept; a second submit with the screenshot is merged into
     * it and, if checkParams now passes, the merged body is sent.
     */
    public void submit(long key, ReportBody body) {
        if (body == null) return;
        ReportBody toSend;
        synchronized (this) {
            shown.remove(key);
            ReportBody saved = pending.get(key);
            if (saved != null) {
                saved.merge(body);
                toSend = saved;
            } else {
                toSend = body;
            }
            if (!toSend.checkParams()) {
                pending.put(key, toSend);
                return;
            }
            pending.remove(key);
        }
        // The post starts after the lock is released, with the body already out of pending, so a
        // failed post is only logged and is not kept for another submit.
        post(toSend);
    }

    private void post(ReportBody body) {
        Context context = AppContextHolder.getAppContext();
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        HttpClient.getInstance().postJson("api/auth/user/report", JsonUtils.toJson(body), params,
                new JsonRequest<>(Object.class), new ResponseCallback2<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        LogUtils.debug("ResourceReleaser", "report failed: " + e.getMessage());
                    }
                });
    }
}
