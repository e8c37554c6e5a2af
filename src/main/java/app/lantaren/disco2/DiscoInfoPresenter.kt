/*
 * Sends disco body updates through a DiscoRepository and reports the outcome to a DiscoActionView;
 * clear disposes the repository.
 */
package app.lantaren.disco2

import cn.lannenia.peanut.bean.VoiceRoomDiscoBody
import disco.view.DiscoActionView
import request.RequestCallback2
import mvp.BasePresenter
import lantaren.disco.DiscoRepository

class DiscoInfoPresenter(
    val mView: DiscoActionView
) : BasePresenter {

    private val mLantaRenDiscoModel: DiscoRepository = DiscoRepository()

    override fun clear() {
        mLantaRenDiscoModel.dispose()
    }

    fun postCloseLantaRenDiscoInfo(mLantaRenDiscoBody: VoiceRoomDiscoBody) {
        // Outcomes of submitDiscoBody go to onUpdateResult: an empty response gives "" and false,
        // a failure gives its code and true.
        mLantaRenDiscoModel.submitDiscoBody(
            mLantaRenDiscoBody,
            object : RequestCallback2<Any?>() {
                override fun onEmpty() {
                    mView.onUpdateResult("", false)
                }

                override fun onSuccess(closeLantaRenInfo: Any?) {
                    // Both methods report success through the same onSuccess, so the view cannot
                    // tell from this call which request succeeded.
                    mView.onSuccess(closeLantaRenInfo)
                }

                override fun onFailure(code: String?, message: String?) {
                    mView.onUpdateResult(code, true)
                }
            })
    }

    fun postLantaRenDiscoInfo(mLantaRenDiscoBody: VoiceRoomDiscoBody) {
        // Outcomes of updateDiscoBody go to onSyncResult, with the same empty and failure mapping
        // as above.
        mLantaRenDiscoModel.updateDiscoBody(
            mLantaRenDiscoBody,
            object : RequestCallback2<Any?>() {
                override fun onEmpty() {
                    mView.onSyncResult("", false)
                }

                override fun onSuccess(lantaRenInfo: Any?) {
                    mView.onSuccess(lantaRenInfo)
                }

                override fun onFailure(code: String?, message: String?) {
                    mView.onSyncResult(code, true)
                }
            })
    }
}
