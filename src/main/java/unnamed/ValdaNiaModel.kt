package unnamed

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import network.config.NetworkManager
import request.RequestCallback2
import request.RequestParams
import rx.ResponseMapper
import rx.SchedulerUtils

class ValdaNiaModel {

    /**
     * Every load is added here, so dispose() cancels all pending loads at once.
     */
    private val disposables = l00.a_2()
    private val api = NetworkManager.instance.buildClient().b(OperatorRecordApi::class.java)

    fun dispose() {
        disposables.d()
    }

    fun loadRecords(
        type: String,
        page: Int,
        subscriber: RequestCallback2<BasePageBean<ValdaNiaRecordBean>>
    ) {
        // The room id is read from the current voice room each time a page is loaded. Each page
        // holds 20 records.
        val params = RequestParams.RequestParamsBuilder()
            .add("room_id", LantaRenManager.INSTANCE_HOLDER.get2().lantaRenId)
            .add("type", type)
            .add("page", page)
            .add("size", 20)
            .build(MainApplication.instance)
        disposables.b(
            api.getOperateRecords(params)
                .t(ResponseMapper())
                .i(SchedulerUtils.scheduler())
                .E(k00.b_2.c())
                .U(subscriber)
        )
    }


}
