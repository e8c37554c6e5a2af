/*
 * Asks its VoiceRoomPkRepository for the rank list of the given type. The list, which may be null,
 * goes to showRankList; on failure the error code and description go to showMessage. clear cancels
 * the repository's requests.
 */
package welralix

import callback.ApiCallback
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.ThreeDPkRankBean
import lantaren.threedpk.view.ThreeDPkRankView
import mvp.BasePresenter
import pridatec.VoiceRoomPkRepository

/** Loads a 3D PK rank list of the current room (ThreeDPkRankFragment). */
class RoomDiscoRankPresenter(private val mView: ThreeDPkRankView) : BasePresenter {
    private val repository = VoiceRoomPkRepository()

    override fun clear() {
        repository.cancelRequests()
    }

    /**
     * type is forwarded unchanged; no range is checked here.
     */
    fun getRoomDiscoMatchRank(type: Int) {
        repository.getRoomPKRank(type, object : ApiCallback<ArrayList<ThreeDPkRankBean>>() {
            override fun onSuccess(data: ArrayList<ThreeDPkRankBean>?) {
                mView.showRankList(data)
            }

            override fun onError(desc: String?, code: String?) {
                mView.showMessage(code, desc)
            }
        })
    }
}
