/*
 * Drives the greeting strategy screen: it loads the strategy list, saves a created or edited
 * strategy, and changes a strategy's switch, all through one GreetingRepository. Results go to an
 * optional GreetingView, and every call into it is skipped when no view was given. Every error
 * shows a toast. Only a failed list load also tells the view; failed saves and switch changes
 * appear only as a toast.
 */
package app.selvoza

import app.sollatix.GreetingRepository
import contract.GreetingView
import mvp.BasePresenter
import callback.ApiCallback
import request.RequestCallback2
import app.toast2.ToastUtil
import cn.lannenia.peanut.bean.GreetingStrategyBean
import cn.lannenia.peanut.bean.GreetingStrategyListBean
import cn.lannenia.peanut.bean.PostGreetingBody
import ui2.showToast

/*
 * 搭讪策略管理页面 Presenter
 */
class GreetingStrategyPresenter(private val mView: GreetingView?) : BasePresenter {

    /**
     * Owned by this presenter and released in clear(); all three requests share it.
     */
    private val mISollatixMessageModel = GreetingRepository()

    override fun clear() {
        mISollatixMessageModel.release()
    }

    /**
     * 拉取搭讪策略列表页面数据
     */
    fun getSollatixStrategyList(uid: Long) {
        // The list load uses RequestCallback2 and overrides only onError and onResponse. The other
        // two requests use ApiCallback and leave its lifecycle hooks empty.
        mISollatixMessageModel.loadStrategy(uid, object : RequestCallback2<GreetingStrategyListBean>() {
            override fun onError(des: String?, code: String?) {
                showToast(des)
                // The same error text that the toast shows is passed to the view.
                mView?.onStrategyListFailed(des)
            }

            override fun onResponse(sollatixStrategyListBean: GreetingStrategyListBean?) {
                mView?.onStrategyListLoaded(sollatixStrategyListBean)
            }
        })
    }

    /**
     * 创建或修改搭讪策略
     * @param postSollatixBody 设置搭讪策略body
     */
    fun postSollatixStrategy(postSollatixBody: PostGreetingBody) {

        mISollatixMessageModel.saveStrategy(postSollatixBody, object : ApiCallback<GreetingStrategyBean>() {

            override fun onStart() {}

            override fun onFinish() {}

            override fun onCancel() {}

            override fun onComplete() {}

            override fun onResponse(sollatixStrategyBean: GreetingStrategyBean?) {
                // The saved strategy from the response may be null and is passed to the view as it
                // is.
                mView?.onStrategyPosted(sollatixStrategyBean)
            }

            override fun onError(des: String?, code: String?) {
                ToastUtil.showTextApp(des)

            }
        })
    }


    /**
     * 修改搭讪策略开关
     */
    fun postSollatixStrategySwitch(
        uid: Long,
        sollatix_status: Int,
        sollatix_level: Int,
        status: Boolean
    ) {
        // Only sollatix_status and sollatix_level are sent. The status flag stays local and is handed
        // back on success.
        mISollatixMessageModel.updateStrategy(
            uid,
            sollatix_status,
            sollatix_level,
            object : ApiCallback<Any>() {
                override fun onStart() {}

                override fun onFinish() {}

                override fun onCancel() {}

                override fun onComplete() {}

                override fun onError(des: String?, code: String?) {
                    ToastUtil.showTextApp(des)
                }

                override fun onResponse(o: Any?) {
                    // The raw response is passed through untouched, together with the status the
                    // caller gave.
                    mView?.onStrategySwitchPosted(o, status)
                }

            })
    }
}
