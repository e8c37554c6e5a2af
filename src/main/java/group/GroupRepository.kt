package group

import callback.ApiCallback
import cn.lannenia.peanut.MainApplication
import app.gift4.GiftGroupApi
import network.config.NetworkManager
import reactive.ResponseMapper
import reactive.SchedulerUtils
import request.RequestParams

class GroupRepository {
    /**
     * Created lazily, so a repository that never fetches never builds it.
     */
    private val apiClient: l00.a_2 by lazy { l00.a_2() }
    private val groupApi: GiftGroupApi =
        NetworkManager.getInstance().buildClient().b(GiftGroupApi::class.java)

    fun cancelRequests() {
        apiClient.d()
    }

    fun fetchGroup(groupId: Long, subscriber: ApiCallback<Any>) {
        // group_id is the only parameter added before the shared builder fields.
        val params = RequestParams.RequestParamsBuilder()
            .put("group_id", groupId)
            .build(MainApplication.getInstance())
        apiClient.b(
            groupApi.createGiftGroup(params)
                .t(ResponseMapper<Any>())
                .i(SchedulerUtils.scheduler())
                .E(k00.b_2.c())
                .U(subscriber)
        )
    }
}
