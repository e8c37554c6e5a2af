/*
 * Loads the disco program list for a room through a DiscoRepository and passes it to a
 * DiscoProgramView; clear disposes the repository.
 */
package app.lantaren.disco2

import cn.lannenia.peanut.bean.DiscoProgramListBean
import disco.view.DiscoProgramView
import request.RequestCallback2
import mvp.BasePresenter
import lantaren.disco.DiscoRepository

class DiscoProgramPresenter(
    val mView: DiscoProgramView
) : BasePresenter {

    private val mLantaRenDiscoModel: DiscoRepository = DiscoRepository()

    override fun clear() {
        mLantaRenDiscoModel.dispose()
    }

    fun getLantaRenDiscoProgramList(roomId: Long, room_uid: Long) {
        // The list goes to showProgramList; an empty response gives onActionResult("", false), and
        // a failure gives its code with true.
        mLantaRenDiscoModel.getDiscoPrograms(
            roomId,
            room_uid,
            object : RequestCallback2<DiscoProgramListBean>() {
                override fun onEmpty() {
                    mView.onActionResult("", false)
                }

                override fun onSuccess(lantaRenProgramList: DiscoProgramListBean?) {
                    mView.showProgramList(lantaRenProgramList)
                }

                override fun onFailure(code: String?, message: String?) {
                    mView.onActionResult(code, true)
                }
            })
    }
}
