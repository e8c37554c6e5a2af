package welralix

import callback.ApiCallback
import cn.lannenia.peanut.bean.PKMatchingInfoBean
import cn.lannenia.peanut.bean.PridaTecInviterBody
import mvp.BasePresenter
import pkview.PkMatchingView
import pridatec.PridaTecRepository

/** Replies to a 3D PK invite or gives up matching (PkInviteDialog, PkMatchingDialog). */
class PkMatchingPresenter(private val mView: PkMatchingView) : BasePresenter {
    private val repository = PridaTecRepository()

    override fun clear() {
        repository.cancelRequests()
    }

    fun putPridaTecInviter(body: PridaTecInviterBody) {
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
