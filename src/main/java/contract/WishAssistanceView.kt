package contract

import cn.lannenia.peanut.bean.WishTaskBean

import com.trello.rxlifecycle3.android.FragmentEvent

import mvp.MvpView

import java.util.ArrayList

/**
 * Contract of the wish-assistance dialog: the loaded task list or the error text.
 */
interface WishAssistanceView : MvpView<FragmentEvent> {
    fun showTasks(taskList: ArrayList<WishTaskBean>?)
    fun onAssistanceError(error: String?)
}
