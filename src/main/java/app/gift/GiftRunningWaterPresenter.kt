/*
 * One model is held for the presenter's lifetime. Each call requests one page and passes the data,
 * which may be null, to showGiftRecords, or passes desc and code to getGiftRunningWaterFail. clear
 * releases the model.
 */
package app.gift

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import gardanor.GiftRecordView
import mvp.BasePresenter
import request.RequestCallback2
import zallavio.GiftRecordPresenter

/**
 * 房间送礼记录（礼物流水）：页由 GiftRecordPresenter 取，结果交给 view。
 */
class GiftRunningWaterPresenter(val mView: GiftRecordView) : BasePresenter {
    private val model = GiftRecordPresenter()

    override fun clear() {
        model.release()
    }

    /**
     * The page number is passed through unchanged, so the caller keeps track of paging.
     */
    fun getRoomGiftRunningWater(page: Int) {
        model.fetchSendGiftRecords(page, object : RequestCallback2<BasePageBean<SendGiftRecordBean>>() {
            override fun onSuccess(data: BasePageBean<SendGiftRecordBean>?) {
                mView.showGiftRecords(data)
            }

            override fun onError(desc: String?, code: String?) {
                mView.getGiftRunningWaterFail(desc, code)
            }
        })
    }
}
