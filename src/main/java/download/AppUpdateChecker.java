/*
 * Asks the server for an app update through RequestExecutor and reports the outcome to an optional
 * callback. Both public entry points lead into request. They differ only in where the fragment
 * manager and the lifecycle provider come from. A missing bean or an empty file URL counts as no
 * update, and the callback gets onFail. Otherwise the update dialog is shown first, when a
 * fragment manager exists, and then onSuccess runs.
 */
package download;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import app.util.Callback;
import callback.ResponseCallback2;
import cn.lannenia.peanut.bean.UpdateBean;
import cn.lannenia.peanut.module.update.UpdateDialogFragment;
import exception.ApiException;
import executor.RequestExecutor;
import http.HttpClient;
import http.JsonRequest;
import request.RequestParams;

/**
 * 检查新版本：服务端返回安装包地址时弹出升级框并回调 onSuccess，没有新版本或请求失败时回调 onFail。
 */
public class AppUpdateChecker {

    public void checkUpdate(Activity activity, Object lifecycleProvider, Callback<UpdateBean> callback) {
        // Only a FragmentActivity supplies a manager. For a plain Activity it stays null, so no
        // dialog is shown, yet onSuccess still runs.
        FragmentManager fragmentManager = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
        request(activity, lifecycleProvider, fragmentManager, callback);
    }

    /**
     * 启动时的静默检查：有新版本时在 fragmentManager 上弹出升级框；callback 可为 null。
     */
    public void check(Activity activity, FragmentManager fragmentManager, Callback<UpdateBean> callback) {
        // The activity is also the lifecycle provider. RequestExecutor ties cancellation to it
        // only if it is a LifecycleOwner.
        request(activity, activity, fragmentManager, callback);
    }

    private void request(Activity activity, Object lifecycleProvider, FragmentManager fragmentManager,
                         Callback<UpdateBean> callback) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(activity);
        new RequestExecutor(activity, lifecycleProvider).execute(
                HttpClient.getInstance().get("api/app/update", params, new JsonRequest<>(UpdateBean.class)),
                new ResponseCallback2<UpdateBean>() {
                    @Override
                    public void onSuccess(UpdateBean bean) {
                        if (bean == null || TextUtils.isEmpty(bean.fileUrl)) {
                            if (callback != null) callback.onFail();
                            return;
                        }
                        if (fragmentManager != null) {
                            UpdateDialogFragment.newInstance(fragmentManager, bean);
                        }
                        if (callback != null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) callback.onFail();
                    }
                });
    }
}
