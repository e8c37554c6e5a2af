/*
 * Wraps relation API calls so that each returns LiveData for one result. Every fetch creates a new
 * MutableLiveData and builds parameters with the application context. It then runs the request
 * through RequestExecutor tied to the caller's lifecycle provider, and a private callback writes
 * the outcome. Nothing is cached, so every call issues a new request.
 */
package app.user.relation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.AppContextHolder
import callback.ResponseCallback2
import cn.lannenia.peanut.bean.Relation
import cn.lannenia.peanut.bean.RelationBean
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.LifecycleProvider
import request.RequestParams
import request.Resource as ResultWrapper

/**
 * 关系数据
 */
class RelationViewModel : ViewModel() {

    /**
     * Sends the uid under "des_uid", unlike the other calls. FriendStatusCallback has no failure
     * override, so on failure the LiveData stays without a value.
     */
    fun <T> fetchFriendStatus(provider: LifecycleProvider<T>, targetUid: Long): LiveData<Boolean> {
        val friend = MutableLiveData<Boolean>()
        val param = RequestParams.RequestParamsBuilder()
            .add("des_uid", targetUid)
            .build(AppContextHolder.getAppContext())
        RequestExecutor.execute(
            provider,
            HttpClient.getInstance().request("api/auth/friends", "", param, JsonRequest(Boolean::class.java)),
            FriendStatusCallback(friend)
        )
        return friend
    }

    private class FriendStatusCallback(
        private val result: MutableLiveData<Boolean>
    ) :
        ResponseCallback2<Boolean>() {
        override fun onSuccess(success: Boolean) {
            super.onSuccess(success)
            result.value = success
        }
    }

    /**
     * Wraps both success and ApiException failure in ResultWrapper, so observers can tell an error
     * apart from an empty wait.
     */
    fun <T> fetchAttentionList(provider: LifecycleProvider<T>, targetUid: Long): LiveData<ResultWrapper<RelationBean>> {
        val result = MutableLiveData<ResultWrapper<RelationBean>>()
        val param = RequestParams.RequestParamsBuilder()
            .add("target_uid", targetUid)
            .build(AppContextHolder.getAppContext())
        RequestExecutor.execute(
            provider,
            HttpClient.getInstance().post("api/auth/attentions", param, JsonRequest(RelationBean::class.java)),
            RelationListCallback(result)
        )
        return result
    }

    /**
     * Accepts only an activity lifecycle provider. Failure leaves the LiveData without a value.
     */
    fun fetchRelation(provider: LifecycleProvider<ActivityEvent>, targetUid: Long): LiveData<Relation> {
        val relation = MutableLiveData<Relation>()
        val params = RequestParams.RequestParamsBuilder()
            .add("target_uid", targetUid)
            .build(AppContextHolder.getAppContext())
        RequestExecutor.execute(
            provider,
            HttpClient.getInstance().requestSingle("api/auth/user/relation", params, JsonRequest(Relation::class.java)),
            RelationCallback(relation)
        )
        return relation
    }

    /**
     * Sends a delete request to "api/auth/attentions" for targetId. The emitted value reports
     * whether the call succeeded, not the server's boolean.
     */
    fun <T> fetchAttentionStatus(provider: LifecycleProvider<T>, targetId: Long): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        val param = RequestParams.RequestParamsBuilder()
            .add("target_uid", targetId)
            .build(AppContextHolder.getAppContext())
        RequestExecutor.execute(
            provider,
            HttpClient.getInstance().delete("api/auth/attentions", param, JsonRequest(Boolean::class.java)),
            AttentionStatusCallback(result)
        )
        return result
    }

    /**
     * Publishes the relation only on success.
     */
    private class RelationCallback(private val result: MutableLiveData<Relation>) : ResponseCallback2<Relation>() {
        override fun onSuccess(relation: Relation) {
            super.onSuccess(relation)
            result.value = relation
        }
    }

    /**
     * Maps both callback paths onto ResultWrapper.
     */
    private class RelationListCallback(private val result: MutableLiveData<ResultWrapper<RelationBean>>) : ResponseCallback2<RelationBean>() {
        override fun onFail(e: ApiException) {
            super.onFail(e)
            result.value = ResultWrapper.error(e)
        }

        override fun onSuccess(bean: RelationBean) {
            super.onSuccess(bean)
            result.value = ResultWrapper.success(bean)
        }
    }

    private class AttentionStatusCallback(private val result: MutableLiveData<Boolean>) : ResponseCallback2<Boolean>() {
        override fun onFail(e: ApiException) {
            super.onFail(e)
            result.value = false
        }

        /**
         * The server's boolean is ignored: a body of false still emits true. Any ApiException
         * emits false.
         */
        override fun onSuccess(success: Boolean) {
            super.onSuccess(success)
            result.value = true
        }
    }
}
