package app.gift

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.SendGardaNorBean
import gardanor.GardaNorView
import mvp.BasePresenter
import request.RequestCallback2
import zallavio.GardaNorPresenter

/**
 * 房间送礼记录（礼物流水）：页由 GardaNorPresenter 取，结果交给 view。
 */
class GiftRunningWaterPresenter(val mView: GardaNorView) : BasePresenter {
    private val model = GardaNorPresenter()

    override fun clear() {
        model.release()
    }

    fun getRoomGiftRunningWater(page: Int) {
        model.fetchSendGiftRecords(page, object : RequestCallback2<BasePageBean<SendGardaNorBean>>() {
            override fun onSuccess(data: BasePageBean<SendGardaNorBean>?) {
                mView.showGiftRecords(data)
            }

            override fun onError(desc: String?, code: String?) {
                mView.getGiftRunningWaterFail(desc, code)
            }
        })
    }
}
