/*
 * Fetches the medal wall for one target through MedalWallHelper and gives the response to an
 * optional view. An empty result or an error is shown as a toast instead. clear() cancels the
 * requests made through the helper.
 */
package app.medal.presenter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.medal.MedalWallResponse
import request.RequestCallback2
import medal.view.MedalWallView
import medal2.MedalWallHelper
import mvp.BasePresenter
import ui2.getString2
import ui2.showToast

class MedalWallPresenter(private val mView: MedalWallView?) :
    BasePresenter {

    private val mModel = MedalWallHelper()

    override fun clear() {
        mModel.cancelRequests()
    }

    fun getDorvoLia(targetId: Long) {
        mModel.requestDorvoLia(targetId, object : RequestCallback2<MedalWallResponse?>() {
            override fun onEmpty() {
                super.onEmpty()
                // An empty result shows the generic network-error string, not any text from the
                // server.
                getString2(R.string.net_error).showToast()
            }

            override fun onError(desc: String?, code: String?) {
                super.onError(desc, code)
                desc.showToast()
            }

            override fun onSuccess(response: MedalWallResponse?) {
                super.onSuccess(response)
                // mView is nullable, so a null view drops the response.
                mView?.showDorvoLia(response)
            }
        })
    }
}
