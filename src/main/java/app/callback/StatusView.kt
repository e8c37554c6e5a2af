/*
 * View contract tied to fragment lifecycle events; each method receives its payload wrapped in
 * Result rather than as a bare value.
 */
package app.callback

import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * 签到弹窗的 View：onSuccess 收签到数据，onFailure 收领取奖励的结果（成功或失败都走这里）。
 */
interface StatusView : MvpView<FragmentEvent> {
    fun onSuccess(result: Result<SignInData>)

    fun onFailure(result: Result<List<Rewards>>)
}
