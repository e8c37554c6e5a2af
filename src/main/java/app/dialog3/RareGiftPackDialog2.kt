/*
 * Shows a full-screen, non-cancelable dialog for the rare gift pack returned by AudioController.
 * It loads images from config URLs and from the pack's own icon fields, shows the price and intro,
 * and runs a per-second countdown to the pack's end time. The price text opens
 * DiamondRechargeDialog with the pack's goods id and price, and the time hint opens
 * RareGiftPackRuleDialog. The close icon and the countdown's finish both go through closeDialog,
 * which cancels the timer and dismisses. A BuyRareGiftPackResultEvent also dismisses the dialog.
 */
package app.dialog3

import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.config2.AppConfigHolder as ConfigHolder
import app.image.ImageLoaderHolder
import app.ui.binding.RareGiftPackBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareGiftPackInfoBean
import app.timeutil.DateTimeUtils
import event.DialogCloseEvent
import event.BuyRareGiftPackResultEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import audio.AudioController
import ui2.LogUtil

class RareGiftPackDialog2 : BaseDialogFragment() {
    companion object {
        fun show(fm: FragmentManager) {
            // The lookup uses the same class-name tag that show adds under, so any earlier
            // instance is dismissed first and repeated calls replace the dialog instead of
            // stacking it.
            val old =
                fm.findFragmentByTag(RareGiftPackDialog2::class.java.name) as? RareGiftPackDialog2
            old?.dismissAllowingStateLoss()

            // DialogFragment.show commits a fragment transaction and can throw, for example after
            // the host has saved its state; the exception is printed and no dialog appears.
            try {
                RareGiftPackDialog2().show(fm, RareGiftPackDialog2::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inflated from the fragment's layoutInflater the first time getView reads it; the nested
     * timer class later reaches it through its dialog reference.
     */
    private val binding: RareGiftPackBinding by lazy {
        RareGiftPackBinding.inflate(this.layoutInflater)
    }

    /**
     * Kept so closeDialog and a restart in startCountdown can cancel the running timer; it is null
     * before a countdown starts and after closeDialog.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    /**
     * The handler reads nothing from the event, so any purchase result closes the dialog; MAIN
     * thread mode keeps the dismiss on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyRareGiftPackResultEvent(event: BuyRareGiftPackResultEvent) {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated.
        LogUtil.unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do nothing, so the dialog closes only through closeIv,
        // the countdown finishing, or a purchase result.
        isCancelable = false
        LogUtil.register(this)
        bindData()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
    }

    private fun bindData() {
        // With no pack info, nothing is bound, no click listener is set and no countdown starts.
        val pack = AudioController.getRareGiftPackInfo() ?: return
        binding.apply {
            // The first five images come from config URLs and the last five from the pack's icon
            // fields.
            ImageLoaderHolder.getInstance()
                .load(context, popBgIv, ConfigHolder.rareGiftPackBgUrl())
            ImageLoaderHolder.getInstance()
                .load(context, superLuckIv, ConfigHolder.rareGiftPackSuperLuckUrl())
            ImageLoaderHolder.getInstance()
                .load(context, bgTimeIv, ConfigHolder.rareGiftPackTimeBgUrl())
            ImageLoaderHolder.getInstance()
                .load(context, contentBgIv, ConfigHolder.rareGiftPackContentBgUrl())
            ImageLoaderHolder.getInstance()
                .load(context, rareIv, ConfigHolder.rareGiftPackRareIconUrl())
            ImageLoaderHolder.getInstance()
                .load(context, titleIv, pack.title_icon)
            ImageLoaderHolder.getInstance()
                .load(context, giftPackRightIv, pack.box_icon)
            ImageLoaderHolder.getInstance()
                .load(context, giftIconIv, pack.gift_icon)
            ImageLoaderHolder.getInstance()
                .load(context, contentTitleIv, pack.tag_icon)
            ImageLoaderHolder.getInstance()
                .load(context, giftPackNameIv, pack.name_icon)

            // A null price is shown as 0.00 inside the R.string.txt_money format.
            giftPackPriceTv.text = getString(R.string.txt_money, pack.price ?: "0.00")
            giftPackHintTv.text = pack.gift_intro

            // A null end_time becomes 0, which is always in the past, so startCountdown returns at
            // once and timeTv keeps its layout text.
            startCountdown(pack.end_time ?: 0)

            // The price text doubles as the buy button; the pack captured here is the one read at
            // bind time.
            giftPackPriceTv.setOnClickListener { onBuyClick(pack, it) }
            timeHintTv.setOnClickListener { onRuleClick(it) }
            closeIv.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onBuyClick(pack: RareGiftPackInfoBean, view: View) {
        buyGiftPack(pack.goods_id, pack.price)
    }

    private fun onRuleClick(view: View) {
        activity?.supportFragmentManager?.let {
            RareGiftPackRuleDialog.show(it)
        }
    }

    private fun onCloseClick(view: View) {
        closeDialog()
    }

    private fun buyGiftPack(id: Long?, price: String?) {
        activity?.supportFragmentManager?.let {
            DiamondRechargeDialog.show(id, price, it)
        }
    }

    private fun closeDialog() {
        // DialogCloseEvent(1) is posted only when the host is VoiceRoomActivity; other hosts just
        // dismiss.
        if (activity is VoiceRoomActivity) {
            LogUtil.post(DialogCloseEvent(1))
        }

        // Cancelling before dismissing stops further onTick and onFinish calls from writing to the
        // binding; when called from onFinish, the timer has already ended.
        countDownTimer?.cancel()
        countDownTimer = null
        dismissAllowingStateLoss()
    }

    private fun startCountdown(endTime: Long) {
        // Remaining time in milliseconds; an end_time 10 000 ms ahead gives remainV 10 000.
        var remainV = endTime - System.currentTimeMillis()
        // Zero or negative means the pack has already ended; the dialog stays open without a
        // timer.
        if (remainV <= 0L) {
            return
        }

        // Sets the starting text before the timer runs: 10 000 ms becomes 10 by integer division
        // by SECOND_IN_MILLIS, and 5 999 ms becomes 5.
        binding.timeTv.text = DateTimeUtils.formatHourMinuteSecond(remainV / DateUtils.SECOND_IN_MILLIS)

        // Any earlier timer is cancelled so that two timers never update timeTv at once.
        countDownTimer?.cancel()
        countDownTimer = CountDownTimer2(remainV, this)
        countDownTimer?.start()
    }

    /**
     * Ticks once per second. Holding the dialog lets it reach the outer class's private binding
     * and closeDialog.
     */
    class CountDownTimer2(millisInFuture: Long, val dialog: RareGiftPackDialog2) :
        CountDownTimer(millisInFuture, DateUtils.SECOND_IN_MILLIS) {
        override fun onFinish() {
            // If the fragment is detached, activity is null and the text is set to null.
            dialog.binding.timeTv.text = dialog.activity?.getString(R.string.txt_init_time)
            dialog.closeDialog()
        }

        /**
         * Whole seconds truncate, so 2 500 ms left shows as 2.
         */
        override fun onTick(millisUntilFinished: Long) {
            dialog.binding.timeTv.text =
                DateTimeUtils.formatHourMinuteSecond(millisUntilFinished / DateUtils.SECOND_IN_MILLIS)
        }

    }
}
