/*
 * Abstract fragment for buying diamonds: subclasses supply the views and the adapter, and
 * onViewCreated wires clicks, the three-column goods grid and the agreement text, registers with
 * EventBusHelper, then calls loadData. loadData fetches a DiamondGoodWrapper and feeds it to
 * bindWrapper, updateChannelSelection and bindChannelActives, which fill the balance, the goods
 * with a preselected item, and the payment options. The recharge button runs startRecharge, which
 * either shows a promo dialog or goes through submitOrder's checks into launchPayment and
 * PayHelper. A successful payment sets mPaying and queries the order, and onVisibilityChanged then
 * reports the outcome. The flags mPaying and isRequesting, together with orderId, mTradeChannel
 * and mSelectDiamondGood, carry the state between these steps.
 */
package app.recharge

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventSender
import bundles.ChatBundles
import web.H5Urls
import request.RequestParams
import decoration.DecorationBuilderFactory
import app.deeplink.AppRouter
import http.HttpClient
import http.JsonRequest
import callback.ResponseCallback2
import exception.ApiException
import app.notice.filter.UserSession
import app.popup2.FirstChargePopup
import app.recharge.promo.RechargeConfigManager
import executor.RequestExecutor
import app.toast2.ToastUtil
import app.util.AppUtils
import app.util.JsonBuilder
import app.vip.EventBusHelper
import app.vip.PayReport
import app.vip.VisibilityListener
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.ColorClickSpan
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.bean.DiamondGoodBean
import cn.lannenia.peanut.bean.DiamondGoodWrapper
import cn.lannenia.peanut.module.user.recharge.DiamondGoodAdapter
import cn.lannenia.peanut.module.vip.PayCancelException
import cn.lannenia.peanut.module.vip.PayException
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.bugly.crashreport.CrashReport
import com.lannenia.base.fragment.BaseFragment
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import report.RechargeReporter
import ui2.dpToPx
import ui2.showFragmentMessage
import ui2.showFragmentToast
import unnamed.PayHelper
import java.util.concurrent.TimeUnit

/**
 * 充值钻石公共基类
 */
abstract class DiamondRechargeFragment : BaseFragment(), VisibilityListener {
    /**
     * Set from the PayHelper result, queried after a success, reported on a failed check, and
     * reset to 0 after every visibility callback and after any non-success result.
     */
    var orderId: Long = 0
    /**
     * True from a "success" pay result until onVisibilityChanged; while set, launchPayment shows a
     * wait toast and taps on goods are ignored.
     */
    private var mPaying: Boolean = false
    /**
     * Raised in launchPayment before the order request and cleared only in onPayResult or
     * onPayError; while it is true, further launchPayment calls return silently.
     */
    private var isRequesting: Boolean = false
    /**
     * These values are matched against the server's channels list and the trade_channel_actives
     * keys, and are passed to PayHelper as the channel.
     */
    private val TRADE_CHANNEL_WECHAT = "direct_wx"
    private val TRADE_CHANNEL_ALIPAY = "direct_alipay"
    /** 刷新商品列表，延迟投递并在列表脱离窗口时移除 */
    private val refreshRunnable = Runnable { loadData() }
    /** 支付所需的宿主视图 */
    abstract fun getPayHostView(): View
    /**
     * Each of these properties calls its abstract getter on every read and caches nothing, so it
     * is only usable once the subclass can return its views.
     */
    private val mPayHostView: View get() = getPayHostView()
    /** 充值按钮 */
    abstract fun getRechargeButton(): View
    private val mBottomTopUp: View get() = getRechargeButton()
    /** 钻石列表容器 */
    abstract fun getGoodsRecyclerView(): RecyclerView
    private val mContainerGoodRecycle: RecyclerView get() = getGoodsRecyclerView()
    /** 钻石余额文本 */
    abstract fun getDiamondCountView(): TextView
    private val mTvRechargeNumber: TextView get() = getDiamondCountView()
    /** 加载中视图 */
    abstract fun getLoadingView(): LoadingView
    private val mLoadingView: LoadingView get() = getLoadingView()
    /** 微信选项及其活动标题 */
    abstract fun getWechatOption(): View
    private val mWxItem: View get() = getWechatOption()
    abstract fun getWechatTitle(): TextView
    private val mTvWxTitle: TextView get() = getWechatTitle()
    abstract fun getAlipayOption(): View
    private val mAliPayItem: View get() = getAlipayOption()
    abstract fun getAlipayTitle(): TextView
    private val mTvAlipayTitle: TextView get() = getAlipayTitle()
    abstract fun getAgreementCheckBox(): View
    private val mCbProtocol: View get() = getAgreementCheckBox()
    abstract fun getAgreementText(): TextView
    private val mTvProtocol: TextView get() = getAgreementText()

    /** 子类提供适配器 */
    abstract fun createAdapter(): DiamondGoodAdapter

    /**
     * Assigned in onViewCreated from createAdapter; bindWrapper and the item click listener read
     * it, so it must not be touched before onViewCreated.
     */
    protected lateinit var mAdapter: DiamondGoodAdapter
    /**
     * Set only by the item click listener; it stays null until a good is chosen, and submitOrder
     * refuses to pay while it is null.
     */
    var mSelectDiamondGood: DiamondGoodBean? = null

    /** 发起支付后的回调 */
    abstract fun onPaymentLaunched()

    /**
     * True is handled as a confirmed recharge and false as a failed check; both paths clear
     * mPaying, and orderId is reset at the end so a new payment can start.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            mPaying = false
            showFragmentToast(R.string.txt_recharge_successful)
            // 弹窗模式不刷新钻石数量
            if (isDialogMode()) {
                // requireParentFragment throws IllegalStateException when there is no parent
                // fragment; only a DialogFragment parent is dismissed.
                val parentFragment = requireParentFragment()
                if (parentFragment is DialogFragment) {
                    parentFragment.dismiss()
                }
            } else {
                // The reload of goods and balance runs 500 ms later; the detach listener set in
                // onViewCreated removes this runnable, so it never runs after the list leaves the
                // window.
                mContainerGoodRecycle.postDelayed(refreshRunnable, 500)
            }
        } else {
            mPaying = false
            showFragmentToast(R.string.txt_recharge_failed)
            // This reports the order before orderId is cleared below.
            RechargeReporter.reportPayCheckFailed(orderId)
        }
        orderId = 0
    }

    /**
     * 用指定的渠道启动支付流程
     * @param channel 交易渠道标识（TRADE_CHANNEL_WECHAT 或 TRADE_CHANNEL_ALIPAY）
     */
    fun launchPayment(channel: String) {
        // The mPaying check comes first, so a payment awaiting verification gets a toast instead
        // of the silent return below.
        if (mPaying) {
            showFragmentToast(R.string.toast_verifying_order_please_wait)
            return
        }

        if (isRequesting) {
            return
        }
        isRequesting = true

        // With no selected good or no attached activity, the call returns with isRequesting
        // already set.
        val selectedGood = mSelectDiamondGood ?: return
        val activity = activity ?: return

        // A new PayHelper is built on the pay host view for every attempt.
        val helper = PayHelper(mPayHostView)
        helper.createOrderAndPay(activity, this, channel, selectedGood.id,
            object : PayHelper.PayCallback {
                override fun onPayResult(
                    result: String,
                    openId: String,
                    channel: String,
                    order: Long
                ) {
                    // 记录订单号并重置防抖标志
                    orderId = order
                    isRequesting = false

                    // Only "success" starts order verification; "cancel" and any other string take
                    // the failure branch.
                    if (TextUtils.equals("success", result)) {
                        mPaying = true
                        // The event payload records the simple class name of the hosting activity.
                        val jsonObject = JsonBuilder.create()
                            .put("from_activity", requireActivity().javaClass.simpleName)
                            .json
                        EventSender.logEventWithModel(
                            mContext,
                            "pay_suc",
                            -5L,
                            30,
                            1,
                            "",
                            jsonObject.toString(),
                            ""
                        )
                        // This queries the order id stored just above.
                        EventBusHelper.getInstance().queryOrder(mContext, orderId)
                    } else {
                        // The toast text joins a common prefix with either the cancel word or the
                        // failure word, depending on whether result is "cancel".
                        ToastUtil.showTextIn(
                            mContext,
                            "支付" + (if (TextUtils.equals(
                                    result,
                                    "cancel"
                                )
                            ) "取消" else "失败")
                        )
                        // A cancellation posts a bare PayCancelException. Other results post a
                        // PayException whose log combines mTradeChannel, read when the callback
                        // runs, with the channel returned by the callback, and they also report
                        // the pay error.
                        if (TextUtils.equals(result, "cancel")) {
                            CrashReport.postCatchedException(PayCancelException())
                        } else {
                            CrashReport.postCatchedException(
                                PayException(
                                    PayReport.buildPayLog(
                                        mTradeChannel,
                                        orderId,
                                        result,
                                        openId,
                                        channel
                                    )
                                )
                            )
                            RechargeReporter.reportPayError(orderId, openId, channel)
                        }
                        // A failed or cancelled order is forgotten, and mPaying stays false, so
                        // the user can retry at once.
                        orderId = 0
                    }
                }

                // This uses the channel and good id captured when the payment was launched; the
                // server message is shown when it is non-empty, otherwise a generic network error.
                override fun onPayError(errorMsg: String?) {
                    RechargeReporter.reportPayServerError(channel, selectedGood.id, errorMsg)
                    if (!TextUtils.isEmpty(errorMsg)) {
                        showFragmentMessage(errorMsg)
                    } else {
                        showFragmentToast(R.string.net_request_error)
                    }
                    // Only isRequesting is cleared here; mPaying is left unchanged.
                    isRequesting = false
                }
            })
    }


    /**
     * The day config is checked with code 0 and the week config with code 1, and the daily match
     * wins when both match. For example, day matched and week matched gives Pair(0, daily.second),
     * which goes to showRechargeDialog instead of submitOrder.
     */
    fun startRecharge() {

        val config = RechargeConfigManager.config
        val dailyConfig = RechargeConfigManager.matchConfig(config.day, 0)
        val weeklyConfig = RechargeConfigManager.matchConfig(config.week, 1)

        // 如果未匹配到任何配置，直接提交订单
        if (!dailyConfig.first && !weeklyConfig.first) {
            submitOrder()
            return
        }

        val dif = if (dailyConfig.first) {
            Pair(0, dailyConfig.second)
        } else {
            Pair(1, weeklyConfig.second)
        }

        RechargeConfigManager.showRechargeDialog(mContext, dif.first, dif.second)
    }

    /**
     * Checks run in this order: agreement selected, good chosen, channel non-blank.
     * onPaymentLaunched runs right after launchPayment, even when launchPayment returned early on
     * one of its own guards.
     */
    fun submitOrder() {
        if (!mCbProtocol.isSelected) {
            showFragmentMessage("请先同意用户充值协议")
            return
        }
        if (mSelectDiamondGood == null) {
            showFragmentToast(R.string.txt_select_product)
            return
        }
        val channel: String = mTradeChannel
        // mTradeChannel is empty until an option is tapped or updateChannelSelection picks one.
        if (channel.isNullOrBlank()) {
            showFragmentToast(R.string.toast_please_select_payment_method)
            return
        }
        launchPayment(channel)
        onPaymentLaunched()
    }

    /**
     * 将 trade_channel_actives 中微信和支付宝的活动标题
     * 绑定到对应的文本视图
     */
    fun bindChannelActives(data: DiamondGoodWrapper) {
        // A null map changes nothing, and a missing key leaves that channel's title view as it
        // was.
        val actives = data.trade_channel_actives ?: return
        if (actives.containsKey(TRADE_CHANNEL_WECHAT)) {
            val wxActive = actives[TRADE_CHANNEL_WECHAT]
            // A null active or an empty title hides the title view.
            if (!wxActive?.title.isNullOrEmpty()) {
                mTvWxTitle.text = wxActive?.title
                mTvWxTitle.visibility = View.VISIBLE
            } else {
                mTvWxTitle.visibility = View.GONE
            }
        }
        if (actives.containsKey(TRADE_CHANNEL_ALIPAY)) {
            val aliActive = actives[TRADE_CHANNEL_ALIPAY]
            if (!aliActive?.title.isNullOrEmpty()) {
                mTvAlipayTitle.text = aliActive?.title
                mTvAlipayTitle.visibility = View.VISIBLE
            } else {
                mTvAlipayTitle.visibility = View.GONE
            }
        }
    }

    /**
     * When both channels are listed, both options are shown with ALIPAY preselected. When one is
     * listed, only it is shown and selected. When the list is null or has neither, both are hidden
     * and mTradeChannel keeps its previous value. For example, ["direct_wx"] takes the WECHAT-only
     * branch.
     */
    fun updateChannelSelection(channels: List<String>?) {
        // Despite its name, this is true only when the list contains both constants.
        val onlyOneChannelAvailable =
            channels != null && channels.contains(TRADE_CHANNEL_ALIPAY) && channels.contains(
                TRADE_CHANNEL_WECHAT
            )
        var onlyAliChannelAvailable =
            channels != null && channels.contains(TRADE_CHANNEL_ALIPAY)
        var onlyWechatChannelAvailable =
            channels != null && channels.contains(TRADE_CHANNEL_WECHAT)

        if (onlyOneChannelAvailable) {
            mWxItem.isSelected = false
            mAliPayItem.isSelected = true
            mTradeChannel = TRADE_CHANNEL_ALIPAY
            mWxItem.visibility = View.VISIBLE
            mAliPayItem.visibility = View.VISIBLE
        } else if (onlyAliChannelAvailable) {
            mAliPayItem.visibility = View.VISIBLE
            mAliPayItem.isSelected = true
            mWxItem.isSelected = false
            mTradeChannel = TRADE_CHANNEL_ALIPAY
            mWxItem.visibility = View.GONE
        } else if (onlyWechatChannelAvailable) {
            mAliPayItem.visibility = View.GONE
            mWxItem.visibility = View.VISIBLE
            mWxItem.isSelected = true
            mAliPayItem.isSelected = false
            mTradeChannel = TRADE_CHANNEL_WECHAT
        } else {
            mAliPayItem.visibility = View.GONE
            mWxItem.visibility = View.GONE
        }
    }

    /**
     * An empty string means no channel is chosen. The option clicks and updateChannelSelection
     * write it, and submitOrder and the pay error log read it.
     */
    private var mTradeChannel: String = ""

    /**
     * Today and week totals go to RechargeConfigManager, with null counted as 0. The balance text
     * and UserSession change only when diamond > 0, and null or empty goods leave the adapter's
     * data untouched.
     */
    fun bindWrapper(data: DiamondGoodWrapper) {
        RechargeConfigManager.setTotalRecharge(data.today_diamond ?: 0L)
        RechargeConfigManager.setWeekRecharge(data.week_diamond ?: 0L)
        val diamond = data.diamond
        if (diamond > 0) {
            mTvRechargeNumber.text = diamond.toString()
            UserSession.setDiamondCount(diamond)
        }
        val goods = data.goods
        if (!goods.isNullOrEmpty()) {
            mAdapter.setNewData(goods)
            // This is deferred to a later message so the new items can be laid out before a view
            // holder is looked up; when the holder is not found, nothing is preselected.
            mContainerGoodRecycle.post {
                // Bundle.getLong returns 0 when "id" is missing and arguments may be null, so both
                // cases fall back to default_goods_id.
                var diamondId = arguments?.getLong("id")
                if (diamondId == null || diamondId <= 0) {
                    diamondId = data.default_goods_id
                }

                var diamondGood: DiamondGoodBean? = null
                for (good in goods) {
                    if (good.id == diamondId) {
                        diamondGood = good
                        break
                    }
                }
                // When no good matches the id, the first good is used.
                if (diamondGood == null) diamondGood = goods[0]
                val position: Int = mAdapter.getData().indexOf(diamondGood)
                if (position != -1) {
                    val holder: RecyclerView.ViewHolder? =
                        mContainerGoodRecycle.findViewHolderForAdapterPosition(position)
                    if (holder?.itemView != null) {
                        // The found item's view and position are passed to the adapter's
                        // setOnItemClick.
                        mAdapter.setOnItemClick(holder.itemView, position)
                    }
                }

            }
        }
    }

    /** 判断是否作为弹窗打开 */
    fun isDialogMode(): Boolean {
        // This is false when there are no arguments or no "from" key.
        return arguments?.getBoolean("from") == true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onViewCreated.
        EventBusHelper.getInstance().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBottomTopUp.setOnClickListener { startRecharge() }
        // A manual channel tap selects that option, deselects the other and sets mTradeChannel.
        mAliPayItem.setOnClickListener {
            mAliPayItem.isSelected = true
            mWxItem.isSelected = false
            mTradeChannel = TRADE_CHANNEL_ALIPAY
        }
        mWxItem.setOnClickListener {
            mAliPayItem.isSelected = false
            mWxItem.isSelected = true
            mTradeChannel = TRADE_CHANNEL_WECHAT
        }
        // The loading view is hidden in loadData's onSuccess.
        mLoadingView.show()
        // Three columns; showFirstChargeTip passes position % 3 as the column.
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        mAdapter = createAdapter()
        val activity = activity
        // Without an activity, the decoration, layout manager, adapter and listeners are skipped,
        // but the rest of setup and loadData still run.
        if (activity != null) {
            val decorationBuilder = DecorationBuilderFactory.create(activity).builder()
            decorationBuilder
                .size(dpToPx(10))
                .build()
                .let(mContainerGoodRecycle::addItemDecoration)
            mContainerGoodRecycle.layoutManager = gridLayoutManager
            mContainerGoodRecycle.adapter = mAdapter
            mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    if (mPaying) return
                    val list: MutableList<DiamondGoodBean> = mAdapter.getData()
                    if (list.isEmpty()) return
                    // A single pass records the previously selected index, marks only the tapped
                    // item as selected, and stores it in mSelectDiamondGood. For example, with
                    // item 2 selected, tapping item 0 calls notifySelectionChanged(2, 0); -1 means
                    // no item.
                    var lastIndex = -1
                    var newIndex = -1
                    for (i in list.indices) {
                        val bean: DiamondGoodBean = list[i]
                        if (bean.selected) lastIndex = i
                        bean.selected = position == i
                        if (position == i) {
                            mSelectDiamondGood = bean
                            newIndex = i
                        }
                    }
                    mAdapter.notifySelectionChanged(lastIndex, newIndex)
                    showFirstChargeTip(view, position)
                }
            })

            // On detach the listener removes itself and any pending refreshRunnable.
            mContainerGoodRecycle.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        v.removeOnAttachStateChangeListener(this)
                        v.removeCallbacks(refreshRunnable)
                    }
                })
        }
        // The agreement line is built from three string resources; its click span opens
        // /web/activity with the recharge agreement URL.
        val builder = SpanBuilder()
        builder.append(AppUtils.getFormattedString(R.string.txt_top_up_agree))
        builder.append(AppUtils.getFormattedString(R.string.txt_user_top_up_agreement))
        val colorPoint = ContextCompat.getColor(mContext, R.color.color_472bff)
        builder.addSpan(object : ColorClickSpan(colorPoint) {
            override fun onClick(widget: View) {
                super.onClick(widget)
                AppRouter.navigate("/web/activity", ChatBundles.webBundle(
                        H5Urls.RECHARGE_AGREEMENT
                    )
                )
            }
        })
        builder.append(AppUtils.getFormattedString(R.string.txt_top_up_agree_end))
        mTvProtocol.text = builder.build()
        // LinkMovementMethod is required for the click span in the text to receive taps.
        mTvProtocol.movementMethod = LinkMovementMethod.getInstance()
        mTvRechargeNumber.text = UserSession.getDiamondCount().toString()
        // The agreement starts selected; tapping either the text or the box toggles it.
        mCbProtocol.isSelected = true
        mTvProtocol.setOnClickListener { mCbProtocol.isSelected = !mCbProtocol.isSelected }
        mCbProtocol.setOnClickListener { mCbProtocol.isSelected = !mCbProtocol.isSelected }
        // Registration comes before the first load.
        EventBusHelper.getInstance().register(this)
        loadData()
    }

    /**
     * The result is parsed into DiamondGoodWrapper, and NetworkRetryFunction retries every
     * ApiException after 2 s with no retry limit. RequestExecutor runs the request bound to this
     * fragment.
     */
    fun loadData() {
        val builder = RequestParams.RequestParamsBuilder()
        val params = builder.build(mContext)
        val apiService = HttpClient.getInstance()
        val request = JsonRequest(
            DiamondGoodWrapper::class.java
        )
        val observable =
            apiService.request<DiamondGoodWrapper>("api/common/goods/diamonds", params, request)
                .retryWhen(NetworkRetryFunction())
        RequestExecutor.execute(
            this,
            observable,
            object : ResponseCallback2<DiamondGoodWrapper?>() {
                override fun onSuccess(data: DiamondGoodWrapper?) {
                    super.onSuccess(data)
                    // Data arriving after the fragment is detached is dropped; null data only
                    // hides the loading view.
                    if (!isAdded) return
                    if (data != null) {
                        bindWrapper(data)
                        updateChannelSelection(data.channels)
                        bindChannelActives(data)
                    }
                    mLoadingView.hide()
                }
            }
        )
    }

    /** 选中商品后展示首充礼包提示 */
    fun showFirstChargeTip(view: View, position: Int) {
        // Nothing is shown in dialog mode. The popup appears when the selected good's first_charge
        // has items and a status other than 1, anchored at column position % 3, so position 4
        // gives column 1.
        if (isDialogMode()) return
        val chargeItems = mSelectDiamondGood?.first_charge?.items
        if (!chargeItems.isNullOrEmpty() && mSelectDiamondGood?.first_charge?.status != 1) {
            FirstChargePopup(context).show(
                view,
                mSelectDiamondGood?.first_charge!!,
                position % 3
            )
        }
    }

    /**
     * 遇到 ApiException 时延迟 2 秒重试，其余异常直接透传不重试。
     */
    internal class NetworkRetryFunction :
        Function<Observable<Throwable>, ObservableSource<*>> {
        /**
         * For each upstream error, an ApiException is mapped to a 2 s timer whose emission
         * triggers a resubscribe; any other error is re-emitted, which ends the retries with that
         * error.
         */
        @Throws(Exception::class)
        override fun apply(observable: Observable<Throwable>): ObservableSource<*> {
            return observable.flatMap<Any?> { e: Throwable -> this.delayOnNetworkError(e) }
        }

        private fun delayOnNetworkError(e: Throwable): ObservableSource<*> {
            if (e is ApiException) return Observable.timer(
                2L,
                TimeUnit.SECONDS
            )
            return Observable.error<Any>(e)
        }
    }
}
