/*
 * Wraps the song-list HTTP calls: searching, adding and deleting songs, reading details and
 * guides, paging a target's list, and submitting songs or singers for a room. Each method builds
 * the common request parameters from the application instance. It then either extends them with
 * query values or serialises a JSON body, calls SingApi, and unwraps the reply with
 * ResponseMapper. The call runs on the io scheduler, and the result is delivered on the main
 * thread. All subscriptions go into one CompositeDisposable, so dispose() cancels every pending
 * request of this instance. submitSingList and submitSingerUids share the submitSing endpoint and
 * differ only in the body they send.
 */
package app.sing

import api.SingApi
import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.ISing
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingGuide
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import org.json.JSONArray
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import app.scheduler.AndroidSchedulers
import app.util.JsonBuilder
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class SingService {

    /**
     * Proxy for the SingApi interface, created once per service instance from the client that
     * NetworkManager builds.
     */
    @JvmField
    val singApi: SingApi = NetworkManager.getInstance().buildClient().create(SingApi::class.java)
    @JvmField
    val requestHelper: CompositeDisposable = CompositeDisposable()

    /**
     * Sends the title inside a JSON body rather than as a query parameter; the reply is mapped to
     * a single SingBean.
     */
    fun searchSing(title: String, subscriber: ApiCallback<SingBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val data = JsonBuilder.create()
            .put("title", title).json
        requestHelper.add(singApi.searchSing(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    /**
     * clear() disposes every pending request but keeps the container usable for later calls,
     * unlike CompositeDisposable.dispose().
     */
    fun dispose() {
        requestHelper.clear()
    }

    /**
     * Builds the same {"title": ...} body as searchSing but posts it to addSing; the callback also
     * receives a SingBean.
     */
    fun addSingList(title: String, subscriber: ApiCallback<SingBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val data = JsonBuilder.create()
            .put("title", title).json
        requestHelper.add(singApi.addSing(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    /**
     * Deletion is keyed on the numeric id, and the Any-typed callback reports only success or
     * failure.
     */
    fun deleteSingList(id: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val data = JsonBuilder.create()
            .put("id", id).json
        requestHelper.add(singApi.deleteSing(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    /**
     * The song id is handed to getSingDetail as its own argument, separate from params, whereas
     * the other calls put ids in params or in the body.
     */
    fun getSingDetail(singId: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        requestHelper.add(singApi.getSingDetail(singId, params)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    fun getSingGuide(uids: List<Long>, lantaRenId: Long, subscriber: ApiCallback<SingGuide>) {
        // Joins the uids into a comma-separated string; for example, [12, 34, 56] becomes
        // "12,34,56".
        val sb = StringBuilder()
        for(uid in uids) {
            sb.append(uid).append(",")
        }
        // Drops the trailing comma left by the loop. Without the guard, an empty list would call
        // deleteCharAt(-1) and throw; with it, an empty uids list sends "".
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.lastIndex)
        }
        val params = RequestParams.RequestParamsBuilder()
            .put("uids", sb.toString())
            .put("voice_room_id", lantaRenId)
            .build(MainApplication.getInstance())
        requestHelper.add(singApi.getSingGuide(params)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    /**
     * The page size is fixed at 30, and target is passed through unchanged as a query parameter.
     */
    fun getSingList(page: Int, target: Long, subscriber: ApiCallback<BasePageBean<SingBean>>) {
        val params = RequestParams.RequestParamsBuilder()
            .put("page", page)
            .put("target", target)
            .put("size", 30)
            .build(MainApplication.getInstance())
        requestHelper.add(singApi.getSingList(params)
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }


    /**
     * Every song in singList becomes a {"sing_id", "type"} object built from ISing's singID() and
     * type(); an empty list still sends an empty sing_list array.
     */
    fun submitSingList(chatRoomId: Long, liveRecordId: Long, lantaRenId: Long,
                       singerUid: Long, singList: List<ISing>, subscriber: ApiCallback<WalletBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val data = JsonBuilder.create()
            .put("chat_room_id", chatRoomId)
            .put("live_record_id", liveRecordId)
            .put("voice_room_id", lantaRenId)
            .put("singer_uid", singerUid)
            .apply {
                // apply runs with the builder as its receiver, so the put below targets the same
                // builder whose json is read once apply returns.
                val array = JSONArray()
                for(sing in singList) {
                    array.put(JsonBuilder.create()
                        .put("sing_id", sing.singID())
                        .put("type", sing.type()).json)
                }
                put("sing_list", array)
            }.json
        requestHelper.add(singApi.submitSing(params, RequestBody.create("application/json; charset=utf-8".toMediaType(),
            data.toString()))
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    /**
     * Posts to the same submitSing endpoint as submitSingList, but sends a plain singer_uids array
     * and no singer_uid. The uids are added in the collection's iteration order, and any
     * duplicates are kept.
     */
    fun submitSingerUids(chatRoomId: Long, liveRecordId: Long,
                         lantaRenId: Long, singerUIDs: Collection<Long>, subscriber: ApiCallback<WalletBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val data = JsonBuilder.create()
            .put("chat_room_id", chatRoomId)
            .put("live_record_id", liveRecordId)
            .put("voice_room_id", lantaRenId)
            .apply {
                val array = JSONArray()
                for(uid in singerUIDs) {
                    array.put(uid)
                }
                put("singer_uids", array)
            }.json
        // The callback receives a WalletBean, the same type as for submitSingList.
        requestHelper.add(singApi.submitSing(params, RequestBody.create("application/json; charset=utf-8".toMediaType(),
            data.toString()))
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }
}
