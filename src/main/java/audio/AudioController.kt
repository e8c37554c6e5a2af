/*
 * Keeps the rare gift pack in memory for the whole process. init fetches it over HTTP and stores
 * the result on the main thread, and readers call getRareGiftPackInfo, which hides a pack whose
 * end time has passed. pause, stop and release dispose the pending request, and release also drops
 * the pack and the entrance state. onPaySuccess clears the pack and fetches again unless the
 * controller is paused.
 */
package audio

import android.annotation.SuppressLint
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareGiftPackInfoBean
import http.HttpClient
import http.JsonRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import request.RequestParams

/**
 * 稀有礼包：主页启动时拉取当前礼包，房间入口和礼包弹窗读取它。
 */
object AudioController {

    private var packInfo: RareGiftPackInfoBean? = null
    private var entranceState: Int = 0
    private var paused = false
    private var disposable: Disposable? = null

    /** 拉取当前的稀有礼包；失败时保留上次的数据 */
    @SuppressLint("CheckResult")
    fun init() {
        paused = false
        // Disposes any earlier request still pending, so two fetches never both write packInfo.
        disposable?.dispose()
        disposable = HttpClient.instance().get(
            "api/auth/first/recharge/gift/bag",
            RequestParams.RequestParamsBuilder().build(MainApplication.getInstance()),
            JsonRequest(RareGiftPackInfoBean::class.java)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                packInfo = info
                // A newly fetched pack resets the entrance flag, so a -1 set for the previous pack
                // does not carry over.
                entranceState = 0
            }, { e -> e.printStackTrace() })
    }

    /** Java 调用处写作 AudioController.instance */
    @JvmField
    val instance = this

    /** 礼物面板等页面关闭时（from 为来源）与 pause 相同：停止接收，回到主页后再 init */
    fun stop(from: Int) {
        pause()
    }

    /** 页面不可见时不再接收结果，可见后再次 init 重新拉取 */
    fun pause() {
        paused = true
        disposable?.dispose()
        disposable = null
    }

    fun release() {
        pause()
        packInfo = null
        entranceState = 0
    }

    /** 已过期的礼包视为没有 */
    fun getRareGiftPackInfo(): RareGiftPackInfoBean? {
        val info = packInfo ?: return null
        val expired = getExpiredTime() ?: return info
        // An end_time of 0 or less counts as having no end. For example, end_time 1000 with the
        // clock past 1000 returns null.
        return if (expired > 0 && expired < System.currentTimeMillis()) null else info
    }

    /** 过期时间（毫秒），没有礼包时为 null */
    fun getExpiredTime(): Long? = packInfo?.end_time

    /** -1 表示用户已点过入口 */
    fun setEntranceState(state: Int) {
        entranceState = state
    }

    fun getEntranceState(): Int = entranceState

    /** 购买成功后礼包失效，再拉取一次 */
    fun onPaySuccess() {
        packInfo = null
        // While paused, no fetch starts here; the next init after resuming fills the pack again.
        if (!paused) init()
    }
}
