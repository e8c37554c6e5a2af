/*
 * Shows a paged list of greeting records for the current user, filtered by a type argument that
 * defaults to "TODAY". onViewCreated reads the type and an optional progress text, adds a header
 * for TODAY, then starts loading. Pages of 20 come back through the GreetingRecordView callbacks
 * into the base class's success and failure handling. Tapping a row opens a chat, and a long press
 * offers deletion. Every confirmed delete goes to the same presenter call, and onRecordDeleted
 * toasts and calls startLoadData.
 */
package app.zendario

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.selvoza.GreetingRecordPresenter
import app.brataren.GreetingRecordView
import app.chat.ui.ChatTab
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import app.lantaren.dialog.DefaultActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GreetingRecordListBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.sollatix.adapter.GreetingRecordListAdapter
import cn.lannenia.peanut.view.EmptyStateView
import cn.lannenia.peanut.view.PopupMenuHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import widget.EmptyView2

class GreetingRecordFragment : PresenterRecyclerFragment<GreetingRecordPresenter, GreetingRecordView, GreetingRecordListBean, BaseViewHolder>(), GreetingRecordView {

    /**
     * type is sent with every list and delete request, so onViewCreated sets it before calling
     * startLoadData.
     */
    private var type = "TODAY"
    private var progressDesc = "" //进行中进度描述文案
    private val pageSize = 20


    override fun onRecordListFailed() {
        onDataFail()
    }

    /**
     * After confirmation, asks the presenter to delete every record of the current type, sending
     * id 0 together with the "ALL" mode.
     */
    fun showDeleteAllDialog() {
        CommonDialog(mContext).run {
            withTitleText(getString(R.string.hint))
            withMessageText(getString(R.string.txt_delete_all_sollatix_record))
            withMessageCentered(true)
            withListener(object : DefaultActionListener() {
                override fun onAction() {
                    super.onAction()
                    mPresenter.deleteSollatixRecordItem(UserSession.getUid2(), 0, type, "ALL")
                }
            })
            show()
        }
    }

    /**
     * Popup menu entry for one record: getTask returns the entry itself, and running it opens the
     * single-delete confirmation for uid.
     */
    inner class DeleteRecordAction(private val mContext: Context, private val uid: Long) :ChatTab,
        Runnable {

        override fun getTitle(): String {
           return mContext.getString(R.string.delete_recent_contact)
        }

        override fun getTask(): Runnable? {
            return this
        }

        override fun run() {
            showDeleteSingleDialog(mContext, uid)
        }
    }

    private fun showDeleteSingleDialog(context: Context, id: Long) {
        CommonDialog(context).run {
            withTitleText(getString(R.string.hint))
            withMessageText(getString(R.string.txt_delete_conversation_delete_record))
            withMessageCentered(true)
            withListener(object : DefaultActionListener() {
                override fun onAction() {
                    super.onAction()
                    mPresenter.deleteSollatixRecordItem(UserSession.getUid2(), id, type, "SINGLE")
                }
            })
            show()
        }

    }

    /**
     * A null page counts as a failure; otherwise the content, the refresh flag and has_next go to
     * onDataSuccess.
     */
    override fun onRecordListLoaded(basePage: BasePageBean<GreetingRecordListBean>?, isRefresh: Boolean) {
        if (basePage != null) {
            onDataSuccess(
                basePage.content,
                isRefresh,
                basePage.has_next
            )
        }
        else {
            onDataFail()
        }
    }

    override fun onRecordDeleted() {
        ToastUtil.showTextApp(getString(R.string.text_delete_success))
        startLoadData()
    }

    override fun getAdapter(): BaseQuickAdapter<GreetingRecordListBean, BaseViewHolder> {
        return GreetingRecordListAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView.createEmptyAboutMessage(
            mContext,
            getString(R.string.not_sollatix_info)
        )
    }

    override fun getPresenterClass(): Class<GreetingRecordPresenter> {
        return GreetingRecordPresenter::class.java
    }

    override fun getViewClass(): Class<GreetingRecordView> {
        return GreetingRecordView::class.java
    }

    /**
     * Every request carries the current uid, the fixed page size of 20 and the current type;
     * isFirstPage is not forwarded.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isFirstPage: Boolean) {
        mPresenter.getSollatixRecordList(UserSession.getUid2(), page, pageSize, type,isRefresh)
    }

    /**
     * If no record exists at the position, nothing happens. Otherwise it opens a friend chat with
     * the record's nickname, avatar and uid, passing false and an empty string for the remaining
     * arguments.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        getItemWithoutHeader(position)?.let {
            AppRouter.openFriendChat(
                false,
                it.nick_name,
                it.avatar,
                "",
                it.uid.toLong(),

            )
        }
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // When no record sits at the position, the base class decides the result; otherwise a
        // popup with the delete action is shown and true marks the long press as handled.
        val data = getItemWithoutHeader(position) ?: return super.onItemLongClick(
            adapter,
            view,
            position
        )

        PopupMenuHelper.show(
                mContext, view,
                DeleteRecordAction(mContext, data.uid.toLong())
        )

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = arguments?.getString("type") ?: "TODAY"
        progressDesc = arguments?.getString("progress_desc") ?: ""
        // The header appears only for the TODAY list with a non-empty description; inflating with
        // mRecyclerView as parent but attachToRoot false gives it that parent's layout params
        // without attaching it, so addHeaderView can add it.
        if (progressDesc.isNotEmpty() && type == "TODAY") {
            val headView = layoutInflater.inflate(R.layout.layout_sollatix_record_head, mRecyclerView,false)
            headView.findViewById<TextView>(R.id.tv_hint_trumpet).text = progressDesc
            mAdapter.addHeaderView(headView)
        }
        startLoadData()
    }


}
