/*
 * Handles greeting records: it sends delete and paged-list requests to a GreetingRepository it
 * owns and passes the results back to the GreetingRecordView. Errors from either request are shown
 * as a toast. A failed list load also notifies the view, but a failed delete does not. clear()
 * releases the repository.
 */
package app.selvoza

import app.sollatix.GreetingRepository
import app.brataren.GreetingRecordView
import mvp.BasePresenter
import callback.ApiCallback
import app.toast2.ToastUtil
import cn.lannenia.peanut.bean.GreetingRecordListBean
import cn.lannenia.peanut.bean.BasePageBean

class GreetingRecordPresenter(val mView: GreetingRecordView) : BasePresenter {

    /**
     * Created along with the presenter and released in clear(); both requests go through this one
     * instance.
     */
    private val mISollatixMessageModel = GreetingRepository()

    override fun clear() {
        mISollatixMessageModel.release()
    }

    /**
     * 删除搭讪记录
     */
    fun deleteSollatixRecordItem(
        uid: Long,
        send_sollatix_ids: Long,
        record_type: String,
        delete_type: String
    ) {
        // The response body is ignored: success reaches the view as onRecordDeleted with no
        // arguments. A failure only shows a toast.
        mISollatixMessageModel.deleteRecord(
            uid,
            send_sollatix_ids,
            record_type,
            delete_type,
            object : ApiCallback<Any>() {
                override fun onStart() {}

                override fun onFinish() {}

                override fun onCancel() {}

                override fun onComplete() {}

                override fun onError(des: String?, code: String?) {
                    ToastUtil.showTextApp(des)
                }

                override fun onResponse(any: Any) {
                    mView.onRecordDeleted()
                }
            })
    }

    /**
     * 拉取搭讪记录列表
     */
    fun getSollatixRecordList(
        uid: Long,
        page: Int,
        pageSize: Int,
        record_type: String,
        isRefresh: Boolean
    ) {
        // isRefresh is not sent with the request. The callback captures it and hands it back
        // unchanged with the loaded page.
        mISollatixMessageModel.loadRecords(
            uid,
            page,
            pageSize,
            record_type,
            object : ApiCallback<BasePageBean<GreetingRecordListBean>>() {

                override fun onStart() {}

                override fun onFinish() {}

                override fun onCancel() {}

                override fun onComplete() {}

                override fun onResponse(basePageBean: BasePageBean<GreetingRecordListBean>?) {
                    mView.onRecordListLoaded(basePageBean, isRefresh)

                }

                // Unlike a delete error, a list error reaches the view as well, after the toast.
                override fun onError(des: String, code: String) {
                    ToastUtil.showTextApp(des)
                    mView.onRecordListFailed()
                }
            })
    }
}
