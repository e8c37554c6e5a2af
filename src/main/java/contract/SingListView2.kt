package contract

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.ISing

import com.trello.rxlifecycle3.android.FragmentEvent

import mvp.MvpView

/**
 * Contract of a song list: one loaded page, or the failure, with whether it was a refresh.
 */
interface SingListView2 : MvpView<FragmentEvent> {
    fun onSingList(list: Result<BasePageBean<ISing>>, refresh: Boolean)
}
