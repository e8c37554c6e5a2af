/*
 * Callback contract for a fragment-scoped MVP view that receives either a page of sent-gift
 * records or a failure with an optional code and message.
 */
package gardanor

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface GiftRecordView : MvpView<FragmentEvent> {

    /**
     * 获取礼物流水失败
     */
    fun getGiftRunningWaterFail(
            errCode: String? = "",
            errMessage: String? = ""
    )

    fun showGiftRecords(page: BasePageBean<SendGiftRecordBean>?)
}
