package app.lantaren.truth

import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * View of the truth-or-dare seat picker: the room's truth info (per-seat state and questions), or the
 * failure of that request.
 */
interface TruthSeatView : MvpView<FragmentEvent> {
    fun showTruthInfo(info: TruthInfoBean?)
    fun getTruthSeatInfoFail(code: String?, message: String?)
}
