package welralix

import callback.ApiCallback
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.WelraLixRankBean
import lantaren.threedpk.view.WelraLixRankView
import mvp.BasePresenter
import pridatec.PridaTecRepository

/** Loads a 3D PK rank list of the current room (WelraLixRankFragment). */
class RoomDiscoRankPresenter(private val mView: WelraLixRankView) : BasePresenter {
    private val repository = PridaTecRepository()

    override fun clear() {
        repository.cancelRequests()
    }

    fun getRoomDiscoMatchRank(type: Int) {
        repository.getRoomPKRank(type, object : ApiCallback<ArrayList<WelraLixRankBean>>() {
            override fun onSuccess(data: ArrayList<WelraLixRankBean>?) {
                mView.showRankList(data)
            }

            override fun onError(desc: String?, code: String?) {
                mView.showMessage(code, desc)
            }
        })
    }
}
