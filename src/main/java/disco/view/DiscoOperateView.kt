/*
 * Callbacks through which a fragment-lifecycle view receives disco operation data: load results,
 * operate-disco and interaction info beans, request outcomes, and publish results that carry an
 * extra string besides the message.
 */
package disco.view

import cn.lannenia.peanut.bean.OperateDiscoInfoBean
import cn.lannenia.peanut.bean.VoiceRoomInteractionInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface DiscoOperateView : MvpView<FragmentEvent> {
    fun onLoadSuccess(result: Result<Any>)
    fun showOperateDisco(data: OperateDiscoInfoBean?)
    fun showInteractionInfo(info: VoiceRoomInteractionInfoBean?)
    fun onRequestResult(msg: String?, success: Boolean)
    fun onDataLoaded(result: Result<Any?>)
    fun onPublishResult(msg: String?, extra: String?, isSuccess: Boolean)
}
