package contract

import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.SingGuide

import com.trello.rxlifecycle3.android.FragmentEvent

import mvp.MvpView

/**
 * Contract of the song-pick dialogs: the result of paying for the picked songs (the new wallet)
 * and the loaded sing guide.
 */
interface SingSelectView : MvpView<FragmentEvent> {
    fun onPickResult(result: Result<WalletBean>)
    fun onSingGuide(result: Result<SingGuide>)
}
