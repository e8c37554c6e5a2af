/*
 * Forwards guard-page requests from a GuardPageView to a RoomGuardRepository and routes the
 * results back. Open-guard page info goes to showGuardPageInfo, and a pay request ends in
 * onGuardLoadFinished or showError. Every failure toasts the server message, and clear() disposes
 * the repository's pending requests.
 */
package guard

import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean
import cn.lannenia.peanut.bean.guard.PostPayRoomGuardBean
import ui2.showToast
import app.guard.view.GuardPageView
import mvp.BasePresenter
import request.RequestCallback2
import room.guard.RoomGuardRepository

/**
 * The view is nullable and every callback reaches it through ?., so results arriving while it is
 * null are dropped after the toast.
 */
class FiveRoomGuardPresenter(val mView: GuardPageView?) : BasePresenter {

    private val mFiveRoomGuardModel = RoomGuardRepository()

    override fun clear() {
        mFiveRoomGuardModel.dispose()
    }

    fun getOpenRoomGuardInfo(roomId: Long?, userId: Long?, guardType: String?) {
        mFiveRoomGuardModel.fetchOpenGuardPageInfo(roomId, userId, guardType, object : RequestCallback2<OpenGuardPageInfoBean>() {
            override fun onFail(msg: String?, code: String?) {
                super.onFail(msg, code)
                showToast(msg)
            }

            override fun onSuccess(openGuardPageInfo: OpenGuardPageInfoBean) {
                super.onSuccess(openGuardPageInfo)
                mView?.showGuardPageInfo(openGuardPageInfo)
            }
        })
    }

    fun postOpenRoomGuard(postPayRoomGuardBean: PostPayRoomGuardBean) {
        mFiveRoomGuardModel.postPayRoomGuard(postPayRoomGuardBean, object : RequestCallback2<Any>(){

            override fun onFail(msg: String?, code: String?) {
                super.onFail(msg, code)
                showToast(msg)
                // Unlike the info request, a failed payment also hands its code to the view.
                mView?.showError(code)
            }

            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                mView?.onGuardLoadFinished()
            }
        })
    }
}
