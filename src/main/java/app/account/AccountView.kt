package app.account

import dv.BaseView
import nv.MvpView

/*
    账号切换 View 层
 */
interface AccountView : MvpView<BaseView> {
    fun onGetAccountBaseInfo(data: Any?)

    fun onGetAccountsList(data: Any?)

    fun onLoginSubAccount(data: Any?)

    fun onLoginSubAccountForStopCancel(data: Any?)

    fun onStopCancelAccount(data: Any?)
}
