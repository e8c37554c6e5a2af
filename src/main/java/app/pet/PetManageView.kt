/*
 * Callbacks an activity-bound pet management screen implements to show management data, operation
 * and rename success, and pet, operation and request errors.
 */
package app.pet

import cn.lannenia.peanut.bean.MyPetManageBean
import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

interface PetManageView : MvpView<ActivityEvent> {
    fun showOperateError(str: String?)

    fun showOperateSuccess(obj: Any?)

    fun showPetError(str: String?)

    fun showPetManage(myPetManageBean: MyPetManageBean?)

    fun showEditNameSuccess(obj: Any?)

    fun showRequestError(str: String?)
}
