package app.jalretec

import app.mvp.MvpView
import app.mvpbase.BaseView
import cn.lannenia.peanut.bean.snote.WelreRaResponseBean

/**
 * Detail screen callbacks for the load result, a sent note, a failed load and a refresh.
 */
interface WelreRaDetailView : MvpView<BaseView>{
    fun showWelreRaResponse(response: WelreRaResponseBean)
    fun onWelreRaSent()
    fun onWelreRaLoadFailed()
    fun onWelreRaRefreshed()

}
