/*
 * Shows a full-screen list of server members from which the user picks one member, or everyone, to
 * mention. When the view is created it loads one page of up to 100 members from the NIM QChat
 * server service and caches it in members. Each text change in the search field either restores
 * that cached list (empty text) or sends a keyword search whose results replace the shown list. A
 * click on a row or on the everyone entry goes through returnSelected, which reports to the
 * SelectionListener and then dismisses. The companion opener closes any earlier copy of the dialog
 * that is found under the class-name tag before it shows a new one.
 */
package fenreria

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.qchat.presenter.SimpleStarPresenter
import watcher.SimpleTextWatcher
import app.ui.binding.AddAtUserListBinding
import widget.EmptyView2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.qchat.adapter.AddAtUserItemAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterListFragment
import qchat.QChatStarView

//艾特功能弹窗
class AddAtUserDialog(
    private val serverId: Long,
    private val categoryId: Long,
    private val listener: SelectionListener?
) :
    PresenterListFragment<SimpleStarPresenter, QChatStarView, QChatServerMember, DefaultViewHolder>(),
    QChatStarView, View.OnClickListener {

    /**
     * Null until the first load succeeds. After that it holds only that first page, which both the
     * empty-search restore and the everyone entry reuse.
     */
    private var members: List<QChatServerMember>? = null
    /**
     * Inflated on first access. getView returns this root, so initViews works on the same view
     * instance that is on screen.
     */
    private val mBinding by lazy {
        AddAtUserListBinding.inflate(layoutInflater)
    }

    /**
     * Starts empty, and rows appear only through onDataSuccess.
     */
    override fun getAdapter() = AddAtUserItemAdapter(ArrayList())

    /**
     * Returns 0 because getView supplies the inflated binding root instead.
     */
    override fun getLayout() = 0
    override fun getView(inflater: LayoutInflater, container: ViewGroup?) = mBinding.root
    override fun getPresenterClass() = SimpleStarPresenter::class.java

    override fun getViewClass() = QChatStarView::class.java

    override fun getStyle() = R.style.dialog_bottom_anim

    /**
     * Ignores isRefresh, page and isVisibleToUser, and always asks for the same single page: the
     * current time and a limit of 100 for this serverId.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isVisibleToUser: Boolean) {
        //执行获取用户列表
        NIMClient.getService(QChatServerService::class.java)
            .getServerMembersByPage(
                QChatGetServerMembersByPageParam(
                    serverId,
                    System.currentTimeMillis(),
                    100
                )
            ).setCallback(object : RequestCallback<QChatGetServerMembersByPageResult> {
                override fun onSuccess(result: QChatGetServerMembersByPageResult) {
                    members = result.serverMembers
                    // A null member list counts as a failure, so the list is never filled with
                    // null.
                    members?.let { onDataSuccess(it, true) } ?: onDataFail()
                }

                override fun onFailed(code: Int) {
                    // The error code and the exception are both dropped, and every failure looks
                    // the same to the base list.
                    onDataFail()
                }

                override fun onException(exception: Throwable) {
                    onDataFail()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before the first load is started.
        initViews()
        startLoadData()
    }

    private fun initViews() {
        mBinding.includeTitleBar.tvTitle.text = getString(R.string.add_at_people)
        mBinding.includeTitleBar.btnBack.setOnClickListener(this)
        mBinding.atAllCl.setOnClickListener(this)
        mBinding.starSearchUserEt.addTextChangedListener(textWatcher)
    }


    private fun searchMembers() {
        val text = mBinding.starSearchUserEt.text.toString()
        // Clearing the field shows the cached first page again without a new request.
        if (TextUtils.isEmpty(text)) {
            // If nothing has loaded yet, the elvis return leaves the list as it is.
            onDataSuccess(members ?: return, false)
        } else {
            //执行搜索
            val searchParam = QChatSearchServerMemberByPageParam(text, serverId)
            // Each keystroke sends its own search for the full field text, for example typing "ab"
            // sends "a" and then "ab".
            NIMClient.getService(QChatServerService::class.java)
                .searchServerMemberByPage(searchParam)
                .setCallback(object : RequestCallback<QChatSearchServerMemberByPageResult> {
                    override fun onSuccess(result: QChatSearchServerMemberByPageResult) {
                        onDataSuccess(result.members, false)
                    }

                    override fun onFailed(code: Int) {
                        onDataFail()
                    }

                    override fun onException(exception: Throwable) {
                        onDataFail()
                    }

                })
        }
    }

    /**
     * Callers pass exactly one non-null argument, so the listener gets either the whole list or a
     * single member. The dialog always closes, even when both are null, for example choosing
     * everyone before the load has finished.
     */
    private fun returnSelected(
        members: List<QChatServerMember>?,
        member: QChatServerMember?,
    ) {
        if (members != null) {
            listener?.onSelected(members, null)
        }
        if (member != null) {
            listener?.onSelected(null, member)
        }
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            // Overrides the base attributes so the window fills the screen and plays no window
            // animation.
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            it.windowAnimations = R.style.windowNoAnimationStyle
        }
    }

    override fun canPullRefresh(): Boolean {
        // Pull-to-refresh is turned off, so the member list is loaded only from onViewCreated.
        return false
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView(
            mContext, getString(R.string.txt_star_user_null), R.drawable.default_img_no_people_dark
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // A null adapter or a row that is not a QChatServerMember is ignored and the dialog stays
        // open.
        adapter ?: return
        val item = adapter.getItem(position)
        if (item is QChatServerMember) {
            returnSelected(null, item)
        }
    }

    private val textWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // The search runs on every change, and afterTextChanged only calls super.
            searchMembers()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> dismiss()
            // Sends the cached first page, not the current search results, and sends nothing if it
            // is still null.
            R.id.at_all_cl -> returnSelected(members, null)
        }
    }

    companion object {
        fun showDialog(
            serverId: Long,
            categoryId: Long,
            mFragmentManager: FragmentManager,
            listener: SelectionListener?,
        ) {
            var fragment: DialogFragment? =
                mFragmentManager.findFragmentByTag(AddAtUserDialog::class.java.name) as? AddAtUserDialog
            // Only an existing AddAtUserDialog under this tag is closed, allowing state loss so it
            // works after onSaveInstanceState.
            fragment?.dismissAllowingStateLoss()
            fragment = AddAtUserDialog(serverId, categoryId, listener)
            try {
                fragment.show(mFragmentManager, AddAtUserDialog::class.java.name)
            } catch (ex: Exception) {
                // An exception from show is printed, and the new dialog is then not shown.
                ex.printStackTrace()
            }
        }
    }

    /**
     * Called once per selection, with members set for everyone or member set for a single row.
     */
    interface SelectionListener {
        fun onSelected(
            members: List<QChatServerMember>?,
            member: QChatServerMember?,
        )
    }
}
