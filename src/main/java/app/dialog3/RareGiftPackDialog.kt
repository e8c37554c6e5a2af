/*
 * Presents a time-limited rare gift pack offer in a full-screen dialog that back and outside taps
 * cannot close. loadGift reads the pack from AudioController, fills icon, name and highlighted
 * hint, starts a per-second countdown to end_time and logs a view event. Tapping the timer
 * background or the obtain text opens DiamondRechargeDialog for the pack's goods and price.
 * closeDialog cancels the timer, logs a close click and dismisses; it is reached from the close
 * icon and when the countdown finishes, and a BuyRareGiftPackResultEvent also dismisses the
 * dialog.
 */
package app.dialog3

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.EventTracker
import app.image.ImageLoaderHolder
import app.timeutil.DateTimeUtils
import app.ui.binding.LayoutFirstRechargeBinding
import app.util.AppUtils
import app.util.JsonBuilder
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareGiftPackInfoBean
import controller.AudioController
import event.BuyRareGiftPackResultEvent
import event.RefreshEvent
import rxbus.annotation.RxProduce
import rxthread.ThreadMode2
import ui2.LogUtil

class RareGiftPackDialog : BaseDialogFragment() {

    companion object {

        /**
         * Dismisses an instance found under the class-name tag, then shows a new one; exceptions
         * from show are printed and swallowed.
         */
        fun show(mFragmentManager: FragmentManager) {
            val dialogFragment: DialogFragment? =
                mFragmentManager.findFragmentByTag(RareGiftPackDialog::class.java.name) as? RareGiftPackDialog
            dialogFragment?.dismissAllowingStateLoss()
            val fragment = RareGiftPackDialog()
            try {
                fragment.show(mFragmentManager, RareGiftPackDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Kept so closeDialog and a restarted countdown can cancel the running timer; null when none
     * runs.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Pack price, used as money in every analytics payload; empty until loadGift finds a pack.
     */
    private var mPrice: String = ""

    private val mBinding by lazy { LayoutFirstRechargeBinding.inflate(layoutInflater) }

    /**
     * Sends RefreshEvent(1) only when hosted by VoiceRoomActivity, and stops the countdown so it
     * cannot call back into this dialog after dismissal, before logging the close click and
     * dismissing.
     */
    private fun closeDialog() {
        if (activity is VoiceRoomActivity) {
            LogUtil.logger.log(RefreshEvent(1))
        }
        countDownTimer?.cancel()
        countDownTimer = null
        val params = JsonBuilder.build()
            .add("money", mPrice)
            .add("type", "close")
            .create().toString()
        EventTracker.logClickWithArgs(context, -7419L, 25, params)
        dismissAllowingStateLoss()
    }

    private fun loadGift() {
        // Returns early when there is no pack info, so no views are filled, no listeners are set
        // and no view event is logged.
        val info: RareGiftPackInfoBean = AudioController.getRareGiftPackInfo() ?: return
        mPrice = info.price ?: ""
        ImageLoaderHolder.instance.load(context, mBinding.giftIconIv, info.gift_icon)
        mBinding.giftNameTv.text = info.gift_name
        mBinding.giftHintTv.text = AppUtils.buildHighLightSpan(
            context, info.hl_parts,
            R.color.color_5c25c1
        )

        // A missing end_time becomes 0, which is always in the past, so no countdown starts and
        // the time text keeps its layout value.
        startCountDown(info.end_time ?: 0)

        mBinding.timeBgIv.setOnClickListener {
            buyGift(info.goods_id, info.price)
        }

        mBinding.myObtainTv.setOnClickListener {
            buyGift(info.goods_id, info.price)
        }

        mBinding.closeIv.setOnClickListener {
            closeDialog()
        }
        val params = JsonBuilder.build()
            .add("money", mPrice)
            .create().toString()
        EventTracker.logViewWithArgs(context, -7418L, 25, params)
    }

    /**
     * Opens the recharge dialog on top while this one stays open, and logs a get click even when
     * there is no activity.
     */
    private fun buyGift(goodsId: Long?, price: String?) {
        activity?.let {
            val mFragmentManager = it.supportFragmentManager
            if (mFragmentManager != null) {
                DiamondRechargeDialog.show(goodsId, price, mFragmentManager)
            }
        }
        val params = JsonBuilder.build()
            .add("money", mPrice)
            .add("type", "get")
            .create().toString()
        EventTracker.logClickWithArgs(context, -7419L, 25, params)
    }

    /**
     * Treats endTime as epoch milliseconds, compared with currentTimeMillis, and shows the
     * remaining whole seconds right away. For example, 90500 ms left shows formatSeconds(90), as
     * integer division drops the 500. A remainder of zero or less starts nothing.
     */
    private fun startCountDown(endTime: Long) {
        val leftTime = endTime - System.currentTimeMillis()
        if (leftTime <= 0) return
        mBinding.timeTv.text = DateTimeUtils.formatSeconds(leftTime / 1000)
        countDownTimer?.cancel()
        countDownTimer = GiftCountDownTimer(leftTime, this).apply {
            start()
        }
    }

    override fun getLayout(): Int {
        return 0
    }

    /** Base override */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    /**
     * Dismisses the offer when a BuyRareGiftPackResultEvent is delivered, on the main thread.
     */
    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onBuyRareGiftPackResultEvent(event: BuyRareGiftPackResultEvent) {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        LogUtil.logger.logDebug(this)
        super.onDestroyView()
    }

    /**
     * Non-cancelable, so back and outside taps do not close it; closing goes through closeDialog
     * or the result event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        LogUtil.logger.logInfo(this)
        loadGift()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity =
            Gravity.CENTER
    }

    /**
     * Ticks every 1000 ms, writing whole remaining seconds into the dialog's time text; on finish
     * it shows the initial-time string and runs closeDialog.
     */
    class GiftCountDownTimer(
        millisInFuture: Long, private val dialog: RareGiftPackDialog
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            dialog.mBinding.timeTv.text =
                DateTimeUtils.formatSeconds(millisUntilFinished / 1000)
        }

        override fun onFinish() {
            dialog.mBinding.timeTv.text = dialog.activity?.getString(R.string.txt_init_time)
            dialog.closeDialog()
        }
    }
}
