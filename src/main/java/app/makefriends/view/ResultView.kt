package app.makefriends.view

import com.lannenia.base.mvp.MvpView
import com.lannenia.base.view.BaseUserView

interface ResultView : MvpView<BaseUserView> {
    /**
     * The result is typed Any, so implementers must check its type before use.
     */
    fun onResult(result: Any)
}
