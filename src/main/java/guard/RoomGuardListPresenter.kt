/*
 * Loads one page of room guards for a RoomGuardView through RoomGuardRepository. A failure toasts
 * the message, success hands the page to showRoomGuardList, and clear() disposes pending requests.
 */
package guard

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.guard.RoomGuardBean
import ui2.showToast
import app.guard.view.RoomGuardView
import mvp.BasePresenter
import request.RequestCallback2
import room.guard.RoomGuardRepository

 class RoomGuardListPresenter(val mView: RoomGuardView?) : BasePresenter {

    private val mFiveRoomGuardModel = RoomGuardRepository()

    override fun clear() {
        mFiveRoomGuardModel.dispose()
    }

    /**
     * pageCode is passed unchanged; the presenter keeps no paging state, so the caller decides
     * which page comes next.
     */
    fun getRoomGuardList(roomId: Long, guardType: String, pageCode: Int) {
      mFiveRoomGuardModel.fetchRoomGuardList(roomId, guardType, pageCode, object : RequestCallback2<BasePageBean<RoomGuardBean>>() {
            override fun onFail(msg: String?, code: String?) {
                super.onFail(msg, code)
                showToast(msg)
            }

            override fun onSuccess(roomGuardBeanBasePageBean: BasePageBean<RoomGuardBean>) {
                super.onSuccess(roomGuardBeanBasePageBean)
                mView?.showRoomGuardList(roomGuardBeanBasePageBean)
            }
        })
    }
}
