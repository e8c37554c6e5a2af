/*
 * Callbacks for the three phone-rebinding steps. Each step receives one Result carrying success or
 * failure, bound to fragment lifecycle.
 */
package contract

import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * 换绑手机号的 View 层，ReplacePhonePresenter 把每个请求的结果以 Result 交给它
 */
interface ReplacePhoneView : MvpView<FragmentEvent> {
    fun onSendCodeResult(result: Result<Any>)

    fun onVerifyCodeResult(result: Result<ReplacePhoneBean>)

    fun onReplaceResult(result: Result<Any>)
}
