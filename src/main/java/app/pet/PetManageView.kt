package app.pet

import cn.lannenia.peanut.bean.MyPetManageBean
import contract.BaseListView
import mvp.MvpView

/**
 * Callbacks for pet management: operation results, pet load errors, loaded data and refresh
 * results.
 */
interface PetManageView : MvpView<BaseListView> {
    fun showOperateError(str: String)

    fun showOperateSuccess(obj: Any)

    fun showPetError(str: String)

    fun showPetManage(myPetManageBean: MyPetManageBean)

    fun showRefreshResult(obj: Any)

    fun showToast3(str: String)
}
