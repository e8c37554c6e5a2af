/*
 * Runs the VIP purchase screen. When the view is created, it shows a loading view, registers with
 * EventBusHelper and requests the goods list, retrying after 2 seconds on each ApiException. On
 * success, bindGoods builds the banner carousel, the goods carousel and the pay channel selector,
 * with this fragment listening to both selectors. Every selection change re-runs canPay to enable
 * or disable the buy button. Payment needs a selected good and a non-empty channel. A "success"
 * result triggers an order query, and any other result shows a message and posts a caught
 * exception to Bugly. The close button, and becoming visible, both call the Dismissible set
 * through setListener.
 */
package app.vip

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.LayoutBuyVipBinding
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GoodBean
import cn.lannenia.peanut.bean.GoodListBean
import cn.lannenia.peanut.module.vip.PayCancelException
import cn.lannenia.peanut.module.vip.PayException
import com.tencent.bugly.crashreport.CrashReport
import com.lannenia.base.fragment.BaseFragment
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import request.RequestParams
import unnamed.PayHelper
import ui2.showFragmentMessage
import java.util.concurrent.TimeUnit

class GoodsFragment : BaseFragment(), GoodsSelectionListener, VisibilityListener {
    /**
     * Inflated once, on first access, from the fragment's layoutInflater.
     */
    private val binding by lazy { LayoutBuyVipBinding.inflate(layoutInflater) }
    private var tabs: BannerCarousel? = null
    private var goodsCarousel: GoodsCarousel? = null
    private var payChannels: PayChannelSelector? = null
    /**
     * Set by the host before the view is used; while it is null, the close and visibility
     * callbacks do nothing.
     */
    private var listener: Dismissible? = null

    private fun pay() {
        // These are the same checks as canPay, so clicking when nothing is selected returns
        // silently.
        goodsCarousel?.getSelectedGood() ?: return
        if (TextUtils.isEmpty(payChannels?.getSelectedChannel())) return
        val activity = activity ?: return
        PayHelper(binding.root).createOrderAndPay(
            activity, this,
            payChannels?.getSelectedChannel() ?: "",
            goodsCarousel?.getSelectedGood()?.id ?: 0L,
            object : PayHelper.PayCallback {
                // Errors reported through onPayError are ignored; only onPayResult updates the UI.
                override fun onPayError(str: String?) {
                }

                override fun onPayResult(result: String, errorMsg: String, extraMsg: String, orderID: Long) {
                    // The match is exact and case-sensitive, so only "success" queries the order;
                    // every other string counts as a failure or a cancel.
                    if (TextUtils.equals("success", result)) {
                        EventBusHelper.getInstance().queryOrder(mContext, orderID)
                    } else {
                        showFragmentMessage(
                            this@GoodsFragment,
                            getString(
                                if (TextUtils.equals(result, "cancel")) R.string.txt_pay_cancel
                                else R.string.txt_pay_fail
                            )
                        )
                        if (TextUtils.equals(result, "cancel")) {
                            CrashReport.postCatchedException(PayCancelException())
                        } else {
                            // The log reads the channel selected when the result arrives, not the
                            // one passed to PayHelper.
                            val log = PayReport.buildPayLog(
                                payChannels?.getSelectedChannel() ?: "",
                                orderID,
                                result,
                                errorMsg,
                                extraMsg
                            )
                            CrashReport.postCatchedException(PayException(log))
                        }
                    }
                }

            })
    }

    /**
     * Returns true only when a good is selected and the channel string is non-null and non-empty.
     */
    private fun canPay(): Boolean {
        goodsCarousel?.getSelectedGood() ?: return false
        if (TextUtils.isEmpty(payChannels?.getSelectedChannel())) return false
        return true
    }

    /**
     * The selected good is ignored; only the overall pay state is recomputed.
     */
    override fun onGoodSelected(good: GoodBean) {
        binding.tvBuyButton.isEnabled = canPay()
    }

    private fun loadGoods() {
        val params = RequestParams.RequestParamsBuilder().build(mContext)
        // With RetryOnNetworkError attached, there is no retry cap: each ApiException resubscribes
        // after 2 seconds, and any other error ends the request.
        RequestExecutor.execute(
            this,
            HttpClient.getInstance()
                .request("api/common/goods/vip", params, JsonRequest(GoodListBean::class.java))
                .retryWhen(RetryOnNetworkError()),
            object : ResponseCallback2<GoodListBean>() {
                override fun onSuccess(bean: GoodListBean?) {
                    super.onSuccess(bean)
                    bindGoods(bean)
                    // The loading view is hidden only here, after the goods are bound.
                    binding.loadView.hide()
                }
            })
    }

    /**
     * Becoming visible dismisses the host, the same as the close button.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            listener?.dismiss2()
        }
    }

    class RetryOnNetworkError : Function<Observable<Throwable>, ObservableSource<*>> {
        override fun apply(observable: Observable<Throwable>): ObservableSource<*> {
            // Each ApiException is mapped to Observable.timer with 2 seconds. Any other throwable is
            // re-emitted as an error, which stops the retries.
            return observable.flatMap {
                if (it is ApiException) {
                    Observable.timer(2L, TimeUnit.SECONDS)
                } else Observable.error(it)
            }
        }
    }

    fun setListener(listener: Dismissible) {
        this.listener = listener
    }

    /**
     * Clears the old cards before building a new carousel, so a repeated load replaces the cards
     * rather than appending. The banner gets the "position" argument, or "" if it is missing.
     */
    private fun bindGoods(data: GoodListBean?) {
        tabs = BannerCarousel(
            mContext, binding.viewPager, binding.indicator, data?.items,
            arguments?.getString("position") ?: ""
        )
        binding.goodsParent.removeAllViews()
        goodsCarousel = GoodsCarousel(binding.goodsParent, data?.goods, this)
        payChannels = PayChannelSelector(binding.rgPayWay, this)
        // This is recomputed after payChannels is assigned, because the selector's constructor can
        // fire onPayChannelChanged while payChannels still holds its previous value.
        binding.tvBuyButton.isEnabled = canPay()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    /**
     * Pairs with onViewCreated: stops the banner's auto-scroll and undoes the EventBusHelper
     * registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabs?.stopAutoScroll()
        EventBusHelper.getInstance().unregister(this)
    }

    /**
     * The click handlers and the loading view are set before loadGoods, so the spinner shows while
     * the request runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            listener?.dismiss2()
        }
        binding.tvBuyButton.setOnClickListener { pay() }
        binding.loadView.show()
        EventBusHelper.getInstance().register(this)
        loadGoods()
    }

    override fun onPayChannelChanged(way: String) {
        binding.tvBuyButton.isEnabled = canPay()
    }
}
