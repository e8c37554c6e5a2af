/*
 * Wraps the song-pick HTTP calls of a voice room behind callback-style methods. Each method builds
 * the common request parameters from the application instance and, in most cases, serialises a
 * small JSON body that always includes voice_room_id. It then calls the matching PickApi endpoint,
 * unwraps the reply through ResponseMapper, runs the call on the io scheduler and delivers the
 * result on the main thread. Every subscription is added to one shared CompositeDisposable, so a
 * single dispose() call cancels all pending requests of this instance. loadPickPage is the one
 * method that sends its arguments as request parameters instead of a body.
 */
package app.sing

import api.PickApi
import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.sing.PickBasePageBean
import cn.lannenia.peanut.bean.sing.SingPickBean
import io.reactivex.disposables.CompositeDisposable
import network.config.NetworkManager
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils
import app.scheduler.AndroidSchedulers
import app.util.JsonBuilder
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class PickService {

    @JvmField
    val pickApi: PickApi = NetworkManager.getInstance().buildClient().create(PickApi::class.java)
    /**
     * Collects the Disposable returned by every subscribeWith below; add accepts the result only
     * because ApiCallback is itself a Disposable observer.
     */
    @JvmField
    val requestHelper: CompositeDisposable = CompositeDisposable()

    /**
     * clear() disposes every tracked request but, unlike CompositeDisposable.dispose(), leaves the
     * container open, so this service can keep issuing requests afterwards.
     */
    fun dispose() {
        requestHelper.clear()
    }

    /**
     * 更新点歌
     */
    fun updatePicker(targetUid: Long, status: Int, lantaRenId: Long, subscriber: ApiCallback<SingPickBean>) {
        // The builder gets no fields of its own here, so params holds only what build() adds from
        // the application instance; all call-specific data travels in the JSON body.
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // The role value "PICKER" is the only thing that tells this payload apart from the one
        // updateSinger builds; status is passed through unchanged.
        val data = JsonBuilder.create()
            .put("voice_room_id", lantaRenId)
            .put("target_uid", targetUid)
            .put("role", "PICKER")
            .put("status", status)
            .json
        // Because map sits before observeOn, ResponseMapper runs on the io thread together with
        // the request, and only the mapped result is handed to the subscriber on the main thread,
        // so the subscriber may touch UI directly.
        requestHelper.add(pickApi.updatePicker(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
            .map(ResponseMapper())
            .subscribeOn(SchedulerUtils.io())
            .observeOn(AndroidSchedulers.getMainThread())
            .subscribeWith(subscriber))
    }

    /**
     * 更新唱歌
     */
    fun updateSinger(targetUid: Long, status: Int, lantaRenId: Long, subscriber: ApiCallback<SingPickBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // Same payload shape as updatePicker, except that role is "SINGER".
        val data = JsonBuilder.create()
                .put("voice_room_id", lantaRenId)
                .put("target_uid", targetUid)
                .put("role", "SINGER")
                .put("status", status)
            .json
        // Uses the same updatePicker endpoint as the method above, so the role field is the only
        // difference between the two requests.
        requestHelper.add(pickApi.updatePicker(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

    /**
     * 离开房间
     */
    fun leaveLantaRen(lantaRenId: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // The body carries just the room id; the callback is typed Any, so callers learn only
        // whether the call succeeded or failed.
        val data = JsonBuilder.create()
                .put("voice_room_id", lantaRenId).json
        requestHelper.add(pickApi.leaveLantaRen(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

    /**
     * 获取当前点歌详情
     */
    fun getPickDetail(lantaRenId: Long, subscriber: ApiCallback<SingPickBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val data = JsonBuilder.create()
                .put("voice_room_id", lantaRenId).json
        // The result is a SingPickBean, the same type that updatePicker and finishPick return.
        requestHelper.add(pickApi.getPickDetail(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

    /**
     * 点歌成功
     */
    fun confirmPick(pickId: Long, lantaRenId: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        // pick_id is paired with voice_room_id; confirmPick, cancelPick and finishPick all send
        // this same two-field body and differ only in the endpoint they call.
        val data = JsonBuilder.create()
                .put("pick_id", pickId)
                .put("voice_room_id", lantaRenId)
            .json
        requestHelper.add(pickApi.confirmPick(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

    /**
     * 取消点歌
     */
    fun cancelPick(pickId: Long, lantaRenId: Long, subscriber: ApiCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val data = JsonBuilder.create()
                .put("pick_id", pickId)
                .put("voice_room_id", lantaRenId)
            .json
        requestHelper.add(pickApi.cancelPick(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

    /**
     * 获取点歌列表
     */
    fun loadPickPage(page: Int, lantaRenId: Long, lastId: Long, seat: Int, subscriber: ApiCallback<PickBasePageBean>) {
        // Unlike the other calls, paging arguments go into RequestParams rather than a JSON body;
        // the page size is fixed at 30, and last_id is sent alongside page.
        val requestParamsBuilder = RequestParams.RequestParamsBuilder()
                .put("page", page)
                .put("voice_room_id", lantaRenId)
                .put("size", 30)
            .put("last_id", lastId)
        // A negative seat means no seat filter. For example, seat = -1 leaves the key out
        // entirely, while seat = 0 sends seat=0.
        if (seat >= 0) {
            requestParamsBuilder.put("seat", seat)
        }
        val params = requestParamsBuilder.build(MainApplication.getInstance())
        // This call takes no RequestBody, which matches the parameter-only request built above.
        requestHelper.add(pickApi.loadPickPage(params)
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }

    /**
     * 完成点歌
     */
    fun finishPick(pickId: Long, lantaRenId: Long, subscriber: ApiCallback<SingPickBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getInstance())
        val data = JsonBuilder.create()
                .put("pick_id", pickId)
                .put("voice_room_id", lantaRenId)
            .json
        // finishPick returns a SingPickBean, while confirmPick and cancelPick return Any.
        requestHelper.add(pickApi.finishPick(params, RequestBody.create("application/json; charset=utf-8".toMediaType(), data.toString()))
                .map(ResponseMapper())
                .subscribeOn(SchedulerUtils.io())
                .observeOn(AndroidSchedulers.getMainThread())
                .subscribeWith(subscriber))
    }
}
