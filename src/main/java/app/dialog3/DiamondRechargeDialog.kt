/*
 * Shows a full-screen dialog that lets the user pay for one goods item through a direct payment
 * channel. show() replaces any instance already attached under the class-name tag and passes goods
 * id and price as arguments. onViewCreated reads them back, shows the loader, fetches the channel
 * list and per-channel promo titles, and registers with EventBusHelper until onDestroyView.
 * showChannels attaches every click listener, and the buy button goes through onPayClick to
 * startPay, which hands the order to PayHelper. Each payment result hides the loader, logs an
 * analytics event with the price and a status number, and on success asks EventBusHelper to query
 * the order.
 */
package app.dialog3

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import web.H5Urls
import request.RequestParams
import app.analytics.EventSender
import app.toast2.ToastUtil
import app.ui.binding.BuyGiftPackBinding
import app.util.AppUtils
import app.util.JsonBuilder
import app.vip.EventBusHelper
import app.vip.PayReport
import app.vip.VisibilityListener
import base.BaseDialogFragment
import app.network.callback.ResponseCallback
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.ColorClickSpan
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.bean.DiamondGoodWrapper
import cn.lannenia.peanut.module.vip.PayCancelException
import cn.lannenia.peanut.module.vip.PayException
import com.tencent.bugly.crashreport.CrashReport
import audio.AudioController
import event.BuyRareGiftPackResultEvent
import event.RefreshEvent
import bundles.ChatBundles
import http.HttpClient
import http.JsonRequest
import unnamed.PayHelper
import report.RechargeReporter
import executor.RequestExecutor
import app.deeplink.AppRouter
import ui2.LogUtil
import ui2.showFragmentMessage

class DiamondRechargeDialog : BaseDialogFragment(), VisibilityListener {

    companion object {
        /**
         * Dismisses any existing instance found by the class-name tag before showing a new one. A
         * null goodsId is still put in the bundle, and onViewCreated reads it back as 0 because a
         * null entry makes getLong return its default. Any exception from show, such as the
         * IllegalStateException raised once the manager's state is saved, is printed and
         * swallowed.
         */
        fun show(goodsId: Long?, price: String?, mFragmentManager: FragmentManager) {
            val dialogFragment: DialogFragment? =
                mFragmentManager.findFragmentByTag(DiamondRechargeDialog::class.java.name) as? DiamondRechargeDialog
            dialogFragment?.dismissAllowingStateLoss()
            val fragment = DiamondRechargeDialog()
            try {
                val bundle = bundleOf(
                    "goods_id" to goodsId,
                    "price" to price,
                )
                fragment.arguments = bundle
                fragment.show(mFragmentManager, DiamondRechargeDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Channel keys are matched against the server's channel list and against the keys of
     * trade_channel_actives; selectedChannel holds one of them or stays empty.
     */
    private val wxChannel: String = "direct_wx"
    private val alipayChannel: String = "direct_alipay"

    /**
     * Guards startPay against re-entry; it is set before the order is created and cleared in the
     * two PayCallback methods, so a second tap while a payment is pending does nothing.
     */
    private var paying = false

    private var goodsId: Long = 0
    /**
     * Order id of the latest payment result, reset to 0 whenever the result is not success.
     */
    private var tradeId: Long = 0

    /**
     * Empty until showChannels picks a default or the user taps a channel row; onPayClick refuses
     * to pay while it is blank.
     */
    private var selectedChannel: String = ""

    /**
     * Display price from the arguments; shown as 0.00 when empty and logged as money in the
     * payment analytics payload.
     */
    private var price: String = ""

    /**
     * Inflated lazily on first access, which is getView; the callbacks and click handlers all work
     * on this same binding instance.
     */
    private val mBinding by lazy { BuyGiftPackBinding.inflate(layoutInflater) }

    /**
     * Creates the order and starts payment through PayHelper with the current selectedChannel and
     * goodsId, returning at once while paying is set. The loader shown by onPayClick is hidden
     * again in both callbacks.
     */
    private fun startPay() {
        if (paying) {
            return
        }
        paying = true
        activity?.let {
            val payHelper = PayHelper(mBinding.root)
            payHelper.createOrderAndPay(
                it,
                this,
                selectedChannel,
                goodsId,
                object : PayHelper.PayCallback {

                    // Called when creating the order or paying fails without a result status; a
                    // null or empty message falls back to the generic network error string, and
                    // paying is cleared so the user can tap buy again.
                    override fun onPayError(message: String?) {
                        mBinding.loadingView.hide()
                        showFragmentMessage(
                            this@DiamondRechargeDialog,
                            if (message.isNullOrEmpty())
                                getString(R.string.net_request_error) else message
                        )
                        paying = false
                    }

                    // Maps the final status to an outcome: "success" logs status 1 and queries the
                    // order by tradeId; "cancel" shows the cancel text, reports a
                    // PayCancelException and logs 2; any other status shows the failure text,
                    // reports a PayException built from channel, order, status, code and msg,
                    // sends it to RechargeReporter and logs 0. For example, status "fail" with
                    // orderId 88 reports order 88, after which tradeId is 0.
                    override fun onPayResult(
                        status: String,
                        code: String,
                        msg: String,
                        orderId: Long
                    ) {
                        // Set before the branch so the failure reports below carry this order id,
                        // even though it is cleared afterwards.
                        tradeId = orderId
                        paying = false
                        mBinding.loadingView.hide()

                        val logBuilder = JsonBuilder.create()
                            .put("money", price)
                        if (TextUtils.equals("success", status)) {
                            logBuilder.put("status", 1)
                            EventBusHelper.getInstance().queryOrder(context, tradeId)
                        } else {
                            showFragmentMessage(
                                this@DiamondRechargeDialog,
                                if (TextUtils.equals(status, "cancel"))
                                    getString(R.string.txt_pay_cancel) else getString(R.string.txt_pay_fail)
                            )
                            if (TextUtils.equals(status, "cancel")) {
                                CrashReport.postCatchedException(PayCancelException())
                                logBuilder.put("status", 2)
                            } else {
                                CrashReport.postCatchedException(
                                    PayException(
                                        PayReport.buildPayLog(
                                            selectedChannel,
                                            tradeId, status, code, msg
                                        )
                                    )
                                )
                                RechargeReporter.reportPayError(tradeId, code, msg)
                                logBuilder.put("status", 0)
                            }
                            // Cleared only after the reports above have read it.
                            tradeId = 0
                        }
                        // Sent for every status, with a JSON payload holding money and the status
                        // number chosen above.
                        EventSender.logEventWithModel(
                            context,
                            "counter",
                            -7420,
                            25,
                            1,
                            "",
                            logBuilder.getJson().toString(),
                            ""
                        )
                    }
                })
        }
    }

    /**
     * Dismisses the dialog on every call. Only when visible is true does it first notify
     * AudioController and log RefreshEvent(0) and BuyRareGiftPackResultEvent, the event type
     * RareGiftPackDialog dismisses itself on.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            AudioController.onPaySuccess()
            LogUtil.logger.log(RefreshEvent(0))
            LogUtil.logger.log(BuyRareGiftPackResultEvent())
        }
        dismissAllowingStateLoss()
    }

    /**
     * Requests the diamond goods endpoint through RequestExecutor, tied to this fragment. The
     * isAdded check skips all view work when the response arrives after the dialog is gone. A null
     * wrapper still hides the loader but skips showChannels, so no channel is selected and none of
     * the buttons gets a click listener.
     */
    private fun loadGoods() {
        val params = RequestParams.RequestParamsBuilder().build(context)
        RequestExecutor.execute(
            this,
            HttpClient.getInstance().request(
                "api/common/goods/diamonds",
                params,
                JsonRequest(DiamondGoodWrapper::class.java)
            ), object : ResponseCallback<DiamondGoodWrapper>() {
                override fun onSuccess(wrapper: DiamondGoodWrapper?) {
                    super.onSuccess(wrapper)
                    if (!isAdded) return
                    if (wrapper != null) {
                        showChannels(wrapper.channels)
                        showChannelActives(wrapper)
                    }
                    mBinding.loadingView.hide()
                }
            })
    }

    /**
     * Shows a channel's promo label when trade_channel_actives has that key with a non-empty title
     * and hides it otherwise. A key missing from the map leaves its label as the layout set it,
     * and a null map changes nothing.
     */
    private fun showChannelActives(wrapper: DiamondGoodWrapper) {
        val actives = wrapper.trade_channel_actives ?: return
        if (actives.containsKey(wxChannel)) {
            val activeBean = actives[wxChannel]
            val title = activeBean?.title
            if (!title.isNullOrEmpty()) {
                mBinding.wechatActivesTv.text = title
                mBinding.wechatActivesTv.visibility = View.VISIBLE
            } else {
                mBinding.wechatActivesTv.visibility = View.GONE
            }
        }

        if (actives.containsKey(alipayChannel)) {
            val activeBean = actives[alipayChannel]
            val title = activeBean?.title
            if (!title.isNullOrEmpty()) {
                mBinding.aliActivesTv.text = title
                mBinding.aliActivesTv.visibility = View.VISIBLE
            } else {
                mBinding.aliActivesTv.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the price, picks a default channel from which of the two keys the server listed, and
     * attaches all click listeners of the dialog. With neither key present both rows are hidden
     * and selectedChannel stays empty, so the buy button only shows the choose-a-payment-mode
     * toast.
     */
    private fun showChannels(mChannelList: List<String>?) {
        mBinding.priceTv.text = if (TextUtils.isEmpty(price)) "0.00" else price

        // A null list counts as listing neither channel.
        val hasAli = mChannelList?.contains(alipayChannel) ?: false
        val hasWx = mChannelList?.contains(wxChannel) ?: false
        if (hasAli && hasWx) {
            mBinding.llAlipay.isSelected = false
            mBinding.llWechat.isSelected = true
            selectedChannel = alipayChannel
            mBinding.llWechat.setVisibility(View.VISIBLE)
            mBinding.llAlipay.setVisibility(View.VISIBLE)
        } else if (hasAli && !hasWx) {
            mBinding.llWechat.setVisibility(View.VISIBLE)
            mBinding.llWechat.isSelected = true
            mBinding.llAlipay.isSelected = false
            selectedChannel = alipayChannel
            mBinding.llAlipay.setVisibility(View.GONE)
        } else if (!hasAli && hasWx) {
            mBinding.llWechat.setVisibility(View.GONE)
            mBinding.llAlipay.setVisibility(View.VISIBLE)
            mBinding.llAlipay.isSelected = true
            mBinding.llWechat.isSelected = false
            selectedChannel = wxChannel
        } else {
            mBinding.llWechat.setVisibility(View.GONE)
            mBinding.llAlipay.setVisibility(View.GONE)
        }

        mBinding.llAlipay.setOnClickListener {
            onWxChannelClick(mBinding, this, it)
        }

        mBinding.llWechat.setOnClickListener {
            onAlipayChannelClick(mBinding, this, it)
        }

        // Builds the agreement line from three strings, with AgreementSpan set right after the
        // agreement title is appended; LinkMovementMethod lets the span receive taps.
        val builder = SpanBuilder()
            .append(getString(R.string.txt_top_up_agree))
            .append(getString(R.string.txt_user_top_up_agreement))
            .setSpan(
                AgreementSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_587dfc
                    )
                )
            )
            .append(AppUtils.getFormattedString(R.string.txt_top_up_agree_end))
        mBinding.tvRechargePrivacy.text = builder.build()
        mBinding.tvRechargePrivacy.setMovementMethod(LinkMovementMethod.getInstance())
        // Starts selected; tapping either the agreement text or the checkbox flips it.
        mBinding.checkboxProtocol.isSelected = true
        mBinding.tvRechargePrivacy.setOnClickListener {
            onAgreeTextClick(mBinding, it)
        }
        mBinding.checkboxProtocol.setOnClickListener {
            onAgreeCheckClick(
                mBinding,
                it
            )
        }

        mBinding.buyBtn.setOnClickListener {
            onPayClick(this, mBinding, it)
        }

        mBinding.closeIv.setOnClickListener {
            onCloseClick(this, it)
        }
    }

    /**
     * Returns 0 because the content view comes from the binding returned by getView rather than
     * from a layout id.
     */
    override fun getLayout(): Int {
        return 0
    }

    /** Base override */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    /**
     * Pairs with the register call in onViewCreated, so each view lifetime holds one registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.getInstance().unregister(this)
    }

    /**
     * Reads the arguments, shows the loader and starts loadGoods; missing arguments give goodsId 0
     * and an empty price.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goodsId = arguments?.getLong("goods_id", 0) ?: 0
        price = arguments?.getString("price") ?: ""
        mBinding.loadingView.show()
        loadGoods()
        EventBusHelper.getInstance().register(this)
    }

    /**
     * Stretches the dialog window over the whole screen, centred.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity =
            Gravity.CENTER
    }

    private fun onWxChannelClick(binding: BuyGiftPackBinding, dialog: DiamondRechargeDialog, view: View) {
        binding.llAlipay.setSelected(true)
        binding.llWechat.setSelected(false)
        dialog.selectedChannel = dialog.wxChannel
    }

    private fun onAlipayChannelClick(binding: BuyGiftPackBinding, dialog: DiamondRechargeDialog, view: View) {
        binding.llAlipay.setSelected(false)
        binding.llWechat.setSelected(true)
        dialog.selectedChannel = dialog.alipayChannel
    }

    private fun onAgreeTextClick(binding: BuyGiftPackBinding, view: View) {
        binding.checkboxProtocol.setSelected(!binding.checkboxProtocol.isSelected)
    }

    private fun onAgreeCheckClick(binding: BuyGiftPackBinding, view: View) {
        binding.checkboxProtocol.setSelected(!binding.checkboxProtocol.isSelected)
    }

    /**
     * A blank selectedChannel shows a toast and returns before the loader is touched; otherwise
     * the loader is shown first and startPay's callbacks hide it.
     */
    private fun onPayClick(
        dialog: DiamondRechargeDialog,
        binding: BuyGiftPackBinding,
        view: View
    ) {
        if (dialog.selectedChannel.isBlank()) {
            ToastUtil.showTextApp(dialog.getString(R.string.txt_selector_pay_mode))
            return
        }
        binding.loadingView.show()
        dialog.startPay()
    }

    /**
     * Uses dismiss, unlike the dismissAllowingStateLoss used elsewhere in this class, so it runs
     * its commit under the normal state-saved checks.
     */
    private fun onCloseClick(dialog: DiamondRechargeDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Click span that runs the parent's click handling and then opens the top-up agreement page
     * through the /web/activity route.
     */
    class AgreementSpan(color: Int) : ColorClickSpan(color) {

        override fun onClick(widget: View) {
            super.onClick(widget)
            AppRouter.navigate(
                "/web/activity",
                ChatBundles.webBundle(H5Urls.TOP_UP_AGREEMENT)
            )
        }
    }
}
