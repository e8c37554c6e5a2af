/*
 * Sends a red packet into a chat room. It builds request headers from the given context and a JSON
 * body holding the room id, total amount, description, packet count and the current user's uid. It
 * then posts that body through the inherited execute, which is tied to the lifecycle provider and
 * delivers the String-parsed response to the callback.
 */
package chatroom.redpacket

import android.content.Context
import app.notice.filter.UserSession
import app.util.JsonBuilder
import com.trello.rxlifecycle3.LifecycleProvider
import http.HttpClient
import http.JsonRequest
import app.network.callback.ResponseCallback
import request.RequestParams
import executor.RequestExecutor

class ChatRoomRedPacketPresenter(
    lifecycleProvider: LifecycleProvider<*>
) : RequestExecutor(lifecycleProvider) {

    fun sendRedPacket(
        activity: Context?, descText: String, chatId: Long, totalAmount: Int,
        totalCount: Int, callback: ResponseCallback<String?>
    ) {
        val headers = RequestParams.RequestParamsBuilder().build(activity)
        val data = JsonBuilder.create().put("chat_room_id", chatId)
            .put("total_amount", totalAmount)
            .put("desc_text", descText)
            .put("total_count", totalCount)
            .put("uid", UserSession.getUid2())
            .json
        execute(
            HttpClient.getInstance().post(
                "api/auth/group/red_pack",
                data.toString(), headers, JsonRequest(
                    String::class.java
                )
            ), callback
        )
    }
}
