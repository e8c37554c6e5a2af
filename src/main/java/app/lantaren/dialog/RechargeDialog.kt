/*
 * Lets the user pick Alipay or WeChat, creates an order and starts payment, then reacts to the
 * payment result. onViewCreated creates the WelfareRepository and runs initPayModes, which shows
 * the methods enabled in AppConfig and preselects one into selectedPayMode. The pay button checks
 * that a method is chosen, then submitOrder calls createOrder. A successful order with a charge
 * goes to PayHelper. Its result callback either finishes the purchase (tracking, toast, closing
 * this dialog and any WelfarePayDialog, marking welfare done, querying the order) or reports a
 * cancel or failure. selectedPayMode is shared state, read both when ordering and when building
 * the failure log.
 */
package app.lantaren.dialog

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callback.ApiCallback
import app.analytics.EventTracker
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import app.ui.binding.WelfarePayOptionDialogBinding
import app.util.JsonBuilder
import app.vip.EventBusHelper
import app.vip.PayReport
import base.BaseDialogFragment
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.ColorClickSpan
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.bean.OrderResult
import cn.lannenia.peanut.module.vip.PayCancelException
import cn.lannenia.peanut.module.vip.PayException
import com.tencent.bugly.crashreport.CrashReport
import ui2.AppConfig
import unnamed.PayHelper
import web.H5Urls

/**
 * 下单支付
 */
class RechargeDialog : BaseDialogFragment() {
    /**
     * Created in onViewCreated; before that it is null, and the safe call in submitOrder skips the
     * request.
     */
    private var payPresenter: WelfareRepository? = null
    /**
     * These two mode strings are the only values selectedPayMode takes besides empty, and they are
     * sent to both createOrder and PayHelper.
     */
    private val wechat_mode = "direct_wx"
    private val alipay_mode = "direct_alipay"

    /**
     * Empty means no method is chosen; it stays empty when neither method is enabled, and
     * onPayClicked then refuses to order.
     */
    private var selectedPayMode = ""

    /**
     * Inflated on first access, which happens in onCreateView through the fragment's own
     * layoutInflater.
     */
    private val mBinding by lazy { WelfarePayOptionDialogBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        payPresenter = WelfareRepository()
        initPayModes()
    }

    private fun initPayModes() {
        // With both methods enabled, both rows show and Alipay is preselected; with only WeChat
        // enabled, the Alipay row is hidden and wechat_mode is selected.
        if (AppConfig.isAlipayEnabled() && AppConfig.isWxPayEnabled()) {
            mBinding.wechatCheckBox.isChecked = false
            mBinding.alipayCheckBox.isChecked = true
            selectedPayMode = alipay_mode
            mBinding.alipayOptionLayout.visibility = View.VISIBLE
            mBinding.wechatOptionLayout.visibility = View.VISIBLE
        } else if (AppConfig.isAlipayEnabled() && !AppConfig.isWxPayEnabled()) {
            //支持支付宝
            mBinding.alipayOptionLayout.visibility = View.VISIBLE
            mBinding.alipayCheckBox.isChecked = true
            mBinding.wechatCheckBox.isChecked = false
            selectedPayMode = alipay_mode
            mBinding.wechatOptionLayout.visibility = View.GONE
        } else if (!AppConfig.isAlipayEnabled() && AppConfig.isWxPayEnabled()) {
            mBinding.alipayOptionLayout.visibility = View.GONE
            mBinding.wechatOptionLayout.visibility = View.VISIBLE
            mBinding.wechatCheckBox.isChecked = true
            mBinding.alipayCheckBox.isChecked = false
            selectedPayMode = wechat_mode
        } else {
            // With neither enabled, both rows are hidden and selectedPayMode stays empty, so the
            // pay button only shows the choose-a-method toast.
            mBinding.alipayOptionLayout.visibility = View.GONE
            mBinding.wechatOptionLayout.visibility = View.GONE
        }
        // Listeners are attached even to hidden rows; a hidden row cannot be tapped, so the
        // selection stays consistent with what is shown.
        mBinding.alipayOptionLayout.setOnClickListener { selectAlipay(it) }
        mBinding.wechatOptionLayout.setOnClickListener { selectWechat(it) }
        mBinding.rechargeButton.setOnClickListener { onPayClicked(it) }
        // The agreement title is appended after the consent text, and clicking the span opens the
        // web activity with the top-up agreement URL.
        val spanBuilder = SpanBuilder()
        spanBuilder.append(getString(R.string.txt_top_up_agree))
        spanBuilder.append(getString(R.string.txt_user_top_up_agreement))
        spanBuilder.setSpan(object :
            ColorClickSpan(ContextCompat.getColor(requireContext(), R.color.color_587dfc)) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                AppRouter.navigate(
                    "/web/activity",
                    ChatBundles.webBundle(H5Urls.URL_USER_TOP_UP_AGREEMENT)
                )
            }
        })
        mBinding.rechargePrivacyText.text = spanBuilder.build()
        // LinkMovementMethod is needed for the clickable span to receive taps at all.
        mBinding.rechargePrivacyText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun selectAlipay(v: View) {
        mBinding.alipayCheckBox.isChecked = true
        mBinding.wechatCheckBox.isChecked = false
        selectedPayMode = alipay_mode
    }

    private fun selectWechat(v: View) {
        mBinding.alipayCheckBox.isChecked = false
        mBinding.wechatCheckBox.isChecked = true
        selectedPayMode = wechat_mode
    }

    private fun onPayClicked(v: View) {
        //下单支付
        if (selectedPayMode.isBlank()) {
            ToastUtil.showTextApp(getString(R.string.txt_selector_pay_mode))
            return
        }
        submitOrder()
    }

    /**
     * 下单
     */
    private fun submitOrder() {
        // Only onError and onSuccess act; an order error just shows the server's description.
        val callback: ApiCallback<OrderResult> = object : ApiCallback<OrderResult>() {
            override fun onStart() {}
            override fun onCancel() {}
            override fun onFinish() {}
            override fun onComplete() {}
            override fun onError(des: String, code: String) {
                ToastUtil.showTextApp(des)
            }

            override fun onSuccess(result: OrderResult?) {
                // A null order, a null charge or a detached activity ends the flow silently with
                // no toast.
                if (result != null) {
                    val pingPlusPlus = result.charge
                    if (pingPlusPlus != null) {
                        val activity = activity
                        if (activity != null) {
                            val payHelper = PayHelper(mBinding.root)
                            payHelper.startPay(
                                activity,
                                result.orderId,
                                pingPlusPlus,
                                selectedPayMode,
                                object : PayHelper.PayCallback {
                                    // Payment errors reported here are ignored; only onPayResult
                                    // drives the outcome.
                                    override fun onPayError(errorMsg: String?) {
                                    }

                                    //支付回调
                                    override fun onPayResult(
                                        result: String,
                                        msg: String,
                                        orderId: String,
                                        price: Long
                                    ) {
                                        // Both branches log the same click event, with JSON status
                                        // 1 on success and 2 on anything else.
                                        if (TextUtils.equals("success", result)) {
                                            val status = JsonBuilder.create().put("status", 1)
                                                .getJson().toString()
                                            EventTracker.logClick(
                                                context,
                                                -722L,
                                                25,
                                                status
                                            )
                                            ToastUtil.showTextApp(getString(R.string.txt_purchase_success))
                                            // dismissAllowingStateLoss avoids an
                                            // IllegalStateException if the payment result arrives
                                            // after the activity state was saved.
                                            dismissAllowingStateLoss()
                                            // Finds a WelfarePayDialog by its class-name tag and
                                            // closes it too, if present.
                                            val dialog =
                                                activity.supportFragmentManager.findFragmentByTag(
                                                    WelfarePayDialog::class.java.name
                                                )
                                            if (dialog is WelfarePayDialog) {
                                                dialog.dismissAllowingStateLoss()
                                            }
                                            UserSession.setWelfareDone()
                                            // Asks for the order to be queried with the paid price
                                            // after the dialogs are closed.
                                            EventBusHelper.getInstance().queryOrder(activity, price)
                                        } else {
                                            val status = JsonBuilder.create().put("status", 2)
                                                .getJson().toString()
                                            EventTracker.logClick(
                                                context,
                                                -722L,
                                                25,
                                                status
                                            )
                                            ToastUtil.showTextIn(
                                                activity,
                                                getString(if (TextUtils.equals("cancel", result)) R.string.txt_pay_cancel else R.string.txt_pay_fail)
                                            )
                                            // A cancel posts only PayCancelException, while other
                                            // failures post PayException with a log built from
                                            // mode, price, result, message and order id.
                                            if (TextUtils.equals("cancel", result)) {
                                                //取消支付错误上报
                                                CrashReport.postCatchedException(PayCancelException())
                                            } else {
                                                CrashReport.postCatchedException(
                                                    PayException(
                                                        PayReport.buildPayLog(
                                                            selectedPayMode,
                                                            price,
                                                            result,
                                                            msg,
                                                            orderId
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                })
                        }
                    }
                }
            }
        }
        // Sends the chosen mode; the callback above handles everything that follows.
        payPresenter?.createOrder(selectedPayMode, callback)
    }
}
