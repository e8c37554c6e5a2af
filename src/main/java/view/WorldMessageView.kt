/*
 * Declares the results a presenter hands back: a nullable diamond count, a text amount, a
 * published headline bean, and two failures. The failures take the message first and the code
 * second.
 */
package view

import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/** 世界消息弹窗的回调 */
interface WorldMessageView : MvpView<FragmentEvent> {
    fun onHeadLinesDiamonds(diamonds: Int?)

    fun showMessage(amount: String?)

    fun onPublishHeadLinesSuccess(model: WorldHeadLinesVoBean?)

    fun onPublishMessageFailed(errorMessage: String?, errorCode: String?)

    fun onPublishHeadLinesFailed(errorMessage: String?, errorCode: String?)
}
