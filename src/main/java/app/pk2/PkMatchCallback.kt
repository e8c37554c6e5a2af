/*
 * Receives the reply to the random-room match request sent by PkRoomManager.fetchPkStatus. A reply
 * that parses into a PKMatchingInfoBean is announced through sendPkInviteAccept, while an error
 * shows its message and stops the one-second polling tick.
 */
package app.pk2

import cn.lannenia.peanut.bean.PKMatchingInfoBean
import app.flags.IntHolder
import exception.ApiException
import json.JsonUtils
import app.network.callback.ResponseCallback as ApiResponseCallback
import ui2.LogUtil
import ui2.showToast

/**
 * 获取PK信息的回调
 */
class PkMatchCallback : ApiResponseCallback<String>() {
    override fun onError(apiException: ApiException?) {
        super.onError(apiException)
        showToast(apiException?.message)
        PkRoomManager.setTickCount(0)
        PkRoomManager.getHandler().removeCallbacks(PkRoomManager.getTickTask())
        // 60 is the same value runTick posts on the last tick of a cycle.
        LogUtil.post(IntHolder(60))
    }

    override fun onSuccess(str: String?) {
        super.onSuccess(str)
        // A null body or JSON that does not parse is dropped without any message.
        if (str != null) {
            val pkMatchingInfoBean: PKMatchingInfoBean? = JsonUtils.fromJson(str, PKMatchingInfoBean::class.java)
            if (pkMatchingInfoBean != null) {
                PkRoomManager.sendPkInviteAccept(pkMatchingInfoBean)
            }
        }
    }

}
