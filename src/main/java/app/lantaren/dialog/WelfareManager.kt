/*
 * Decides when the welfare popup should appear and opens it. startTimer waits three seconds on one
 * shared timer, which each call replaces, and then calls requestWelfareInfo for the current user.
 * On success, WelfarePayDialog opens at once when isTurntableShown() is true. Otherwise the
 * button_image SVGA is loaded first, and WelfareInfoDialog opens only after that load completes.
 * shouldShowWelfare decides eligibility from the usage day count and the enter time.
 */
package app.lantaren.dialog

import android.os.CountDownTimer
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import callback.ApiCallback
import navigation.ActivityNavigator
import app.notice.filter.UserSession
import svga.GiftImageResult
import svga.SvgaLoader
import cn.lannenia.peanut.bean.WelfareInfoResponse
import java.net.URL
import ui2.getEnterTime
import ui2.getUseDayCount
import ui2.isTurntableShown
import ui2.showFlag
import app.toast2.ToastUtil

object WelfareManager {

    private var timer: CountDownTimer? = null

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun startTimer(activity: FragmentActivity?) {
        activity ?: return
        // Cancelling the previous timer keeps at most one countdown pending.
        timer?.cancel()
        val countDownTimer = WelfareCountDownTimer(activity)
        timer = countDownTimer
        countDownTimer.start()
    }

    class WelfareCountDownTimer(private val activity: FragmentActivity) :
        CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            requestWelfareInfo(activity)
            // Clears the shared field after the request starts, so cancelTimer then has nothing to
            // stop.
            timer?.cancel()
            timer = null
        }
    }

    fun requestWelfareInfo(activity: FragmentActivity?) {
        activity ?: return
        WelfareRepository().getWelfareInfo(UserSession.getUid2(), WelfareInfoCallback(activity))
    }

    private class WelfareInfoCallback(private val activity: FragmentActivity) :
        ApiCallback<WelfareInfoResponse>() {

        override fun onStart() {
        }

        override fun onFinish() {
        }

        override fun onCancel() {
        }

        override fun onComplete() {
        }

        override fun onError(des: String, code: String) {
            // Errors appear only as a toast of the description. The code is not used.
            ToastUtil.showTextApp(des)
        }

        override fun onSuccess(t: WelfareInfoResponse?) {
            t?.let {
                if (isTurntableShown()) {
                    ActivityNavigator.navigate(
                        activity,
                        WelfarePayDialog::class.java,
                        bundleOf("welfareInfo" to it)
                    )
                } else {
                    // If loading fails, onError does nothing and no dialog opens.
                    SvgaLoader.getInstance().load(URL(it.button_image), WelfareVideoCallback(activity, it))
                }
            }
        }

        class WelfareVideoCallback(
            private val activity: FragmentActivity,
            private val response: WelfareInfoResponse
        ) :
            SvgaLoader.SvgaLoadListener {
            override fun onComplete(videoItem: GiftImageResult) {
                ActivityNavigator.navigate(
                    activity,
                    WelfareInfoDialog::class.java,
                    bundleOf("welfareInfo" to response)
                )
            }

            override fun onError() {

            }

        }
    }

    fun shouldShowWelfare(showNewPeople: Boolean = false): Boolean {
        val useDayCount = getUseDayCount()
        // Example: on day 1, showNewPeople true shows the popup when showFlag() is false. With
        // false, it shows when the enter time is 2 or 3.
        if (useDayCount == 1L) {
            return if (showNewPeople) {
                !showFlag()
            } else {
                getEnterTime().let { it == 2L || it == 3L }
            }
        }
        // On days 2 and 3 the popup shows only when the enter time is 1. Any other day count
        // returns false.
        return useDayCount >= 2 && useDayCount < 4 && getEnterTime() == 1L
    }
}
