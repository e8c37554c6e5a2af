/*
 * Handles the reply to a voice seat approval request: a failure shows a network error, and a
 * successful reply shows its error message as a toast when it has one.
 */
package cn.lannenia.peanut.module.lantaren

import cn.lannenia.peanut.bean.VoiceSeatApproveWrapper
import callback.ResponseCallback2
import exception.ApiException
import ui2.showNetError
import ui2.showToast

class VoiceSeatApproveCallback : ResponseCallback2<VoiceSeatApproveWrapper>() {
    override fun onFailure(exception: ApiException?) {
        super.onFailure(exception)
        exception.showNetError()
    }

    override fun onSuccess(wrapper: VoiceSeatApproveWrapper?) {
        super.onSuccess(wrapper)
        // Nothing is shown when the wrapper or its err_message is null.
        wrapper?.err_message?.let { showToast(it) }
    }
}
