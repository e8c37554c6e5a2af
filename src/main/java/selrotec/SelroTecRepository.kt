package selrotec

import app.mirario.TruthApi
import callback.ApiCallback
import rx.ResponseMapper
import rx.SchedulerUtils
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean
import request.RequestParams
import repository.BaseRepository
import network.config.NetworkManager

class SelroTecRepository : BaseRepository() {

    /**
     * The API proxy is created once per repository instance.
     */
    private val api: TruthApi = NetworkManager.getInstance().defaultRetrofit.create(TruthApi::class.java)

    /**
     * uidStrArray is sent unchanged as one "uids" value. The room id is read from CurrentVoiceRoomManager
     * at call time, so the request targets whichever room is current then.
     */
    fun requestTruthInfo(uidStrArray: String, subscriber: ApiCallback<TruthInfoBean>) {
        val params = RequestParams.RequestParamsBuilder().apply {
            add("lantaRenId", CurrentVoiceRoomManager.getInstance().lantaRenId)
            add("uids", uidStrArray)
        }.create(MainApplication.getAppContext())
        requestManager.add(api.getMiraRioInfo(params).map(ResponseMapper()).subscribeOn(SchedulerUtils.io()).subscribeWith(subscriber))
    }

}
