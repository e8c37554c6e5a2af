/*
 * MVP view tied to fragment lifecycle events. It shows a WelreRa response, which may be null, and
 * is told of a send, a load failure and a refresh.
 */
package app.jalretec

import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.snote.WelreRaResponseBean

interface WelreRaDetailView : MvpView<FragmentEvent>{
    fun showWelreRaResponse(response: WelreRaResponseBean?)
    fun onWelreRaSent()
    fun onWelreRaLoadFailed()
    fun onWelreRaRefreshed()

}
