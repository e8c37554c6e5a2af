/*
 * Collects the uids of users seated in the current voice room and asks SelroTecRepository for
 * their truth info. The result or the error goes to TruthSeatView, and clear releases the
 * repository.
 */
package app.truth3

import app.lantaren.truth.TruthSeatView
import callback.ApiCallback
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean
import mvp.BasePresenter
import selrotec.SelroTecRepository

/**
 * Asks the truth info of the users now on the current room's seats and hands it to the view.
 */
class TruthSeatPresenter(private val view: TruthSeatView) : BasePresenter {

    private val repository = SelroTecRepository()

    override fun clear() {
        repository.clear()
    }

    fun getTruthSeatInfo() {
        // Empty seats, seats without a user and uid 0 are dropped; for example, uids 12, 0 and 34
        // give "12,34".
        val uids = CurrentVoiceRoomManager.getInstance().seats
            .mapNotNull { it?.user?.uid }
            .filter { it != 0L }
            .joinToString(",")
        repository.requestTruthInfo(uids, object : ApiCallback<TruthInfoBean>() {
            override fun onSuccess(data: TruthInfoBean?) {
                view.showTruthInfo(data)
            }

            override fun onError(desc: String?, code: String?) {
                // The view receives code before desc, the reverse of onError's order.
                view.getTruthSeatInfoFail(code, desc)
            }
        })
    }
}
