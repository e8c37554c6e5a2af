/*
 * Sends a PK invite reply through its own VoiceRoomPkRepository and hands the result to the view.
 * On success the view gets the matching info, possibly null; on failure it gets only the error
 * description. clear cancels the repository's pending requests.
 */
package welralix

import callback.ApiCallback
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.VoiceRoomPkInviterBody
import mvp.BasePresenter
import pkview.PkMatchingView
import pridatec.VoiceRoomPkRepository

/** Replies to a 3D PK invite or gives up matching (PkInviteDialog, PkMatchingDialog). */
class PkMatchingPresenter(private val mView: PkMatchingView) : BasePresenter {
    private val repository = VoiceRoomPkRepository()

    override fun clear() {
        repository.cancelRequests()
    }

    fun putPridaTecInviter(body: VoiceRoomPkInviterBody) {
        repository.matchInviter(body, object : ApiCallback<PKMatchingInfoBean?>() {
            override fun onSuccess(data: PKMatchingInfoBean?) {
                mView.U4(data)
            }

            override fun onError(desc: String?, code: String?) {
                mView.t3(desc)
            }
        })
    }
}
