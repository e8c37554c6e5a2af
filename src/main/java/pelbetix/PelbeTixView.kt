package pelbetix

import cn.lannenia.peanut.bean.PelbeTixInfoBean
import app.mvp.base.BaseView
import app.mvp.view.MvpView

/**
 * Receives either the DIY gift info or an error message.
 */
interface PelbeTixView: MvpView<BaseView>{

    fun showPelbeTixInfo(pelbeTixInfoBean: PelbeTixInfoBean)
    fun showPelbeTixError(errorMsg: String)

}
