/*
 * Posts a PK settings body through its VoiceRoomPkRepository. The untyped success payload goes to
 * the view, a failure passes only its description, and clear cancels the repository's requests.
 */
package welralix

import callback.ApiCallback
import cn.lannenia.peanut.bean.VoiceRoomPkSetBody
import mvp.BasePresenter
import pkview.PkSettingView
import pridatec.VoiceRoomPkRepository

/** Saves a room's 3D PK settings (PkSettingDialog). */
class RoomPkSettingPresenter(private val mView: PkSettingView) : BasePresenter {
    private val repository = VoiceRoomPkRepository()

    override fun clear() {
        repository.cancelRequests()
    }

    /**
     * The body is sent as given; nothing here validates it.
     */
    fun postWelraLixSetting(body: VoiceRoomPkSetBody) {
        repository.setPKConfig(body, object : ApiCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                mView.J1(data)
            }

            override fun onError(desc: String?, code: String?) {
                mView.D1(desc)
            }
        })
    }
}
