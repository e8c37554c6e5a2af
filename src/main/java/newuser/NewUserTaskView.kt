package newuser

import view.BaseView
import mvp.MvpView

/**
 * Both callbacks take an untyped Result; the implementation casts the success value.
 */
interface NewUserTaskView:MvpView<BaseView> {
    fun showTasks(data: Result<Any>)
    fun showReward(data: Result<Any>)

}
