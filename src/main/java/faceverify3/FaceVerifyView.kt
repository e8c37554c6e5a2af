package faceverify3

import com.trello.rxlifecycle3.android.ActivityEvent
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import mvp.MvpView

/**
 * showVerifyInfo and showError both accept null arguments, so implementations must handle them.
 */
interface FaceVerifyView : MvpView<ActivityEvent> {

    /**
     * 开始验证
     */
    fun onVerifyStart()

    /**
     * 展示验证信息
     */
    fun showVerifyInfo(info: FaceVerifyInfoBean?)

    /**
     * 验证完成
     */
    fun onVerifyDone()

    /**
     * 验证失败
     * @param code 失败码
     * @param error 失败原因
     */
    fun showError(code: String?, error: String?)
}
