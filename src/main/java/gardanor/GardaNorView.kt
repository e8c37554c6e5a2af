package gardanor

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.SendGardaNorBean
import app.mvp.base.BaseView
import app.mvp.view.MvpView

/**
 * Failure arguments default to empty strings, so callers may omit either one.
 */
interface GardaNorView : MvpView<BaseView> {

    /**
     * 获取礼物流水失败
     */
    fun getGiftRunningWaterFail(
            errCode: String = "",
            errMessage: String = ""
    )

    fun showGiftRecords(page: BasePageBean<SendGardaNorBean>)
}
