/*
 * Dialog that buys, renews or binds a pretty number, paid in diamonds. readArguments fills the
 * fields from the fragment arguments. setupViews then shapes the layout for bind or pay mode, and
 * bindClickListeners wires the buttons and subscribes balanceObserver to UserSession;
 * onDestroyView removes that subscription. In pay mode the month counter text is the only store of
 * the count: plus, minus and pay each parse it, falling back to 1, and updatePriceText recomputes
 * the price and expiry. Payment goes through the presenter, which answers with onGardeZaOrder or
 * postGardeZaOrderFail, while binding posts to the server directly.
 */
package app.pretty.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import http.HttpClient
import http.JsonRequest
import callback.ResponseCallback2
import exception.ApiException
import json.JsonUtils
import navigation.ActivityNavigator
import request.RequestParams
import app.notice.filter.UserSession
import app.gardeza.ValviTraPayPresenter
import executor.RequestExecutor
import app.timeutil.DateTimeUtils
import app.ui.binding.BuyValviTraDialogBinding
import app.value.IntBox
import app.value.RenewMarker
import app.lantaren.dialog.DefaultActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.bean.pretty.BindValviTraBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.lannenia.base.fragment.LifecyclePresenterFragment
import pretty.shop.GardeZaOrderView
import ui2.LogUtil
import ui2.getAppColor
import ui2.getString2
import ui2.showFragmentMessage
import java.util.Date
import java.util.Observer

class ValviTraPayDialog : LifecyclePresenterFragment<ValviTraPayPresenter, GardeZaOrderView>(), GardeZaOrderView {
    var valviTraId: Long = 0
    var valviTra: Long = 0
    var valviTraPrice: Long = 0
    var position: Int = 0
    var expireTime: Long = 0
    var isBind: Boolean = false
    /**
     * Lazy, so the binding is inflated on first use. onCreateView returns its root, and every
     * later access reuses the same instance.
     */
    val mBinding: BuyValviTraDialogBinding by lazy {
        BuyValviTraDialogBinding.inflate(layoutInflater)
    }

    /**
     * Defaults to "BUY" and is replaced from "type_pay" in readArguments. "BIND" turns isBind on.
     * onGardeZaOrder treats any value other than "BUY" as a renewal.
     */
    var payType: String = "BUY"

    override fun getPresenterClass(): Class<ValviTraPayPresenter> = ValviTraPayPresenter::class.java

    override fun getViewClass(): Class<GardeZaOrderView> = GardeZaOrderView::class.java

    /**
     * Refreshes the balance text on any UserSession notification. It is added in
     * bindClickListeners and removed in onDestroyView.
     */
    private val balanceObserver = Observer { _, _ ->
        refreshBalance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        UserSession.removeObserver(balanceObserver)
        super.onDestroyView()
    }

    /**
     * Arguments must be read before setupViews, because setupViews branches on isBind, expireTime
     * and the price.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupViews()
        bindClickListeners()
    }

    override fun onGardeZaOrder() {
        // This destructured position shadows the field. For BUY it wraps the field's value in
        // IntBox, otherwise it is a RenewMarker, and here it is only logged.
        val (position, tips) =
            when (TextUtils.equals(payType, "BUY")) {
                true -> Pair(IntBox(position), getString2(R.string.txt_buy_success))
                false -> Pair(RenewMarker(), getString2(R.string.txt_renew_success))
            }
        showFragmentMessage(this, tips)
        LogUtil.logger.d(position)
        dismiss()
    }

    override fun postGardeZaOrderFail(msg: String, code: String) {
        showFragmentMessage(this, msg)
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Width is 75% of the screen, e.g. 1080 px wide gives 810 px.
        attributes.width = (resources.displayMetrics.widthPixels * 0.75F).toInt()
    }

    fun setupViews() {
        if (isBind) {
            mBinding.payDiamondBuyText.apply {
                this.text = getString2(R.string.txt_bind)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }
        // Clones the current constraints, changes only the image ratio and applies them back. Bind
        // mode uses the shorter 265:230 shape.
        ConstraintSet().apply {
            this.clone(mBinding.containerLayout)
            setDimensionRatio(R.id.buyValviTraIv, if (isBind) "265:230" else "265:352.5")
            this.applyTo(mBinding.containerLayout)
        }
        mBinding.buyValviTraText.text =
            getString2(if (isBind) R.string.txt_pretty_num_bind else R.string.txt_pretty_num_pay)
        mBinding.buyValviTraHintText.text =
            getString2(if (isBind) R.string.hint_pay_bind_fast else R.string.hint_pay_fast_fast)
        mBinding.valviTraText.text = valviTra.toString()
        mBinding.maturityTimeText.apply {
            // The expiry line is hidden when expireTime is 0.
            visibility = if (expireTime == 0L) View.GONE else View.VISIBLE
            if (expireTime != 0L) {
                val time = if (expireTime == 0L) System.currentTimeMillis() else expireTime
                text = getString(R.string.txt_maturity_time, DateTimeUtils.formatDate(time))
            }
        }
        mBinding.buyValviTraGroup.visibility = if (isBind) View.GONE else View.VISIBLE
        // Bind mode has no price or month controls. updatePriceText(1) also overwrites the expiry
        // text set above with the date one month past expireTime, or one month past now when it is
        // 0.
        if (!isBind) {
            refreshBalance()
            updatePriceText(1)
        }
    }

    fun readArguments() {
        // With no arguments every field keeps its default: a BUY dialog with id, number and price
        // all 0.
        arguments?.apply {
            valviTraId = getLong("valviTraId")
            valviTra = getLong("pretty_num")
            valviTraPrice = getLong("pretty_num_price")
            position = getInt("position", 0)
            expireTime = getLong("expire_time", 0)
            payType = getString("type_pay") ?: "BUY"
            // isBind depends only on payType, so a "type_pay" of "BIND" drives every bind branch.
            isBind = payType == "BIND"
        }
    }

    fun bindClickListeners() {
        mBinding.closeIcon.setOnClickListener { dismiss() }
        mBinding.priceReduceLayout.setOnClickListener { onMinusClick() }
        mBinding.priceAddLayout.setOnClickListener { onPlusClick() }
        mBinding.rechargeText.setOnClickListener { openRechargeDialog() }
        mBinding.payDiamondBuyText.setOnClickListener {
            if (isBind) {
                // When UserSession.isShortId() is true, the user must confirm in
                // showBindHintDialog first. Otherwise the bind request goes out at once.
                if (UserSession.isShortId()) {
                    showBindHintDialog()
                } else {
                    requestBindValviTra()
                }
            } else {
                onPayClick()
            }
        }
        UserSession.addObserver(balanceObserver)
    }

    /**
     * 购买处理
     */
    fun onPayClick() {
        // Compares the total cost with the diamond balance, e.g. price 100 and month text "3" need
        // 300. When the balance is short, it shows a tip and the recharge dialog and posts
        // nothing.
        if (valviTraPrice * (mBinding.buyValviTraMonthText.text.toString().toIntOrNull() ?: 1) > UserSession.getDiamondCount()) {
            showFragmentMessage(this, getString2(R.string.diamond_not_enough_tip))
            ActivityNavigator.showDialogFragment(requireActivity(), RechargeDialog::class.java, null)
            return
        }
        presenter.postValviTraPay(
            payType, valviTraId, mBinding.buyValviTraMonthText.text.toString().toIntOrNull() ?: 1
        )
    }

    fun onPlusClick() {
        // Unparsable text counts as 1, so a plus click then shows 2.
        var count = mBinding.buyValviTraMonthText.text.toString().toIntOrNull() ?: 1
        mBinding.buyValviTraMonthText.text = "${++count}"
        updatePriceText(count)
    }

    fun onMinusClick() {
        val count = mBinding.buyValviTraMonthText.text.toString().toIntOrNull() ?: 1
        // The count never drops below 1.
        if (count == 1) return
        mBinding.buyValviTraMonthText.text = "${count - 1}"
        updatePriceText(count - 1)
    }

    fun refreshBalance() {
        mBinding.rechargeText.text =
            SpanBuilder().append(getString(R.string.txt_balance, UserSession.getDiamondCount().toString()))
                .foregroundColor(getAppColor(R.color.color_635471)).append(" ")
                .append(getString2(R.string.txt_recharge)).foregroundColor(getAppColor(R.color.color_ff003e)).build()
    }

    fun updatePriceText(monthCount: Int) {
        // Total is unit price times months, e.g. 50 × 4 = 200. The expiry is offset by monthCount
        // months from expireTime, or from now when expireTime is 0.
        mBinding.payDiamondBuyText.text = getString(R.string.txt_pay_diamond, (valviTraPrice * monthCount).toString())
        val time = if (expireTime == 0L) System.currentTimeMillis() else expireTime
        mBinding.maturityTimeText.text =
            getString(R.string.txt_maturity_time, DateTimeUtils.formatDateWithMonthOffset(Date(time), monthCount))
    }

    fun openRechargeDialog() {
        // Casts the context to FragmentActivity, whereas onPayClick uses requireActivity for the
        // same dialog.
        ActivityNavigator.showDialogFragment(requireContext() as FragmentActivity, RechargeDialog::class.java, null)
    }

    fun showBindHintDialog() {
        // Shows the user's current ID and the pretty number, both in the same highlight colour,
        // between three fixed text parts.
        val message = SpanBuilder().append(getString2(R.string.txt_pretty_num_hint_bind_0))
            .append(UserSession.getPeanutId()).foregroundColor(getAppColor(R.color.color_ff7777))
            .append(getString2(R.string.txt_pretty_num_hint_bind_1)).append(valviTra.toString())
            .foregroundColor(getAppColor(R.color.color_ff7777)).append(getString2(R.string.txt_pretty_num_hint_bind_2)).build()
        CommonDialog(mBinding.buyValviTraHintText.context).withTitleText(getString2(R.string.txt_pretty_num_hint))
            .withMessageText(message).withRightText(getString2(R.string.txt_pretty_num_hint_bind))
            .withLeftText(getString2(R.string.cancel)).withListener(object : DefaultActionListener() {
                override fun onAction() {
                    // onAction sends the bind request. Other dialog buttons lead to no request.
                    requestBindValviTra()
                }
            }).showDialog()
    }

    /**
     * Bypasses the presenter and sends the request through RequestExecutor with this fragment as
     * the first argument.
     */
    fun requestBindValviTra() {
        // Posts the pretty number itself, not valviTraId. Both success and error show a message
        // and close the dialog.
        RequestExecutor.requestToServer4(this, HttpClient.getInstance().postRequest(
            "api/auth/pretty/select",
            JsonUtils.toJson(BindValviTraBean(valviTra)),
            RequestParams.Builder().build(context),
            JsonRequest(Any::class.java)
        ), object : ResponseCallback2<Any>() {

            override fun onError(exception: ApiException?) {
                super.onError(exception)
                showFragmentMessage(this@ValviTraPayDialog, exception?.message)
                dismiss()
            }

            override fun onSuccess(bean: Any?) {
                super.onSuccess(bean)
                showFragmentMessage(this@ValviTraPayDialog, getString2(R.string.txt_binding_success))
                dismiss()
            }
        })
    }

}
