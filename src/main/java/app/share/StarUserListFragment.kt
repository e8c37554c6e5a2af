/*
 * Lists the members of a star, either those holding one role or everyone in the star, and loads
 * them straight from the NIM QChat SDK rather than through the presenter. Arguments are read in
 * onCreate, and getAdapter, loadData and getEmptyView depend on them. Row taps can open a profile,
 * open a menu to kick the member or manage their roles, or remove the member from the role. Kicks
 * go through QChatKickPresenter, which reports back via showMemberMessage or onMemberError. Role
 * removals call the SDK directly and are handled by RemoveMemberCallback. Returning after a pause
 * triggers a delayed reload.
 */
package app.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import app.qchat.presenter.QChatKickPresenter
import widget.EmptyView2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatStarUserKickBody
import cn.lannenia.peanut.dialog.BottomDialog
import cn.lannenia.peanut.dialog.WhiteBottomDialog
import cn.lannenia.peanut.module.qchat.adapter.StarUserListAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import qchat.QChatStarMemberView
import ui2.showFragmentMessage

class StarUserListFragment : PresenterRecyclerFragment<QChatKickPresenter, QChatStarMemberView, Any, DefaultViewHolder>(), QChatStarMemberView {
    var starId: Long = 0//圈 id
    var roleId: Long = 0 //身份组 id
    var isUserList = false //是否是圈用户列表
    var paused = false//fragment是否停止
    /**
     * Only handed to the adapter, which decides what it controls.
     */
    var memberAdmin = 0//成员管理员的查看权限
    /**
     * This is kept as a single instance so that onDestroyView can remove exactly the callback that
     * onResume posted.
     */
    val refreshTask = Runnable { startLoadData() }
    var roleType = ""//身份组的类型

    /**
     * The keys mix cases and must match them exactly. With no arguments, every field keeps its
     * default: starId 0 and roleType "", so loadData takes the whole-star branch.
     */
    fun readArguments() {
        if (arguments != null) {
            starId = requireArguments().getLong("star_id", 0)
            roleId = requireArguments().getLong("ROLE_ID", 0)
            roleType = requireArguments().getString("ROLE_TYPE") ?: ""
            memberAdmin = requireArguments().getInt("member_admin", 0)
            isUserList = requireArguments().getBoolean("IS_USER_LIST")
        }
    }

    override fun getPresenterClass(): Class<QChatKickPresenter> {
        return QChatKickPresenter::class.java
    }

    override fun getViewClass(): Class<QChatStarMemberView> {
        return QChatStarMemberView::class.java
    }

    override fun getAdapter(): BaseQuickAdapter<Any, DefaultViewHolder> {
        return StarUserListAdapter(ArrayList(), isUserList, memberAdmin)
    }

    /**
     * Only roleType "CUSTOM" or "CREATOR" lists role members; any other value, including "", lists
     * every star member. Both requests use the current time as anchor with a limit of 100, and
     * page and loadMore are not used, so every load asks for the same first window. Results go
     * into a List<Any> because the adapter holds both member types.
     */
    override fun loadData(refresh: Boolean, page: Int, loadMore: Boolean) {
        /*自定义身份组的用户列表*/
        if ("CUSTOM" == roleType || "CREATOR" == roleType) {
            NIMClient.getService(QChatRoleService::class.java).getMembersFromServerRole(
                QChatGetMembersFromServerRoleParam(
                    starId, roleId,
                    System.currentTimeMillis(), 100
                )
            ).setCallback(object : RequestCallback<QChatGetMembersFromServerRoleResult> {
                override fun onSuccess(result: QChatGetMembersFromServerRoleResult) {
                    // A null list counts as failure, while an empty list is passed on as a success
                    // with no rows.
                    if (result.roleMemberList != null) {
                        val list = ArrayList<Any>()
                        list.addAll(result.roleMemberList)
                        onDataSuccess(list, refresh)
                    } else {
                        onDataFail()
                    }
                }

                // The error code and the exception are dropped, and every failure ends in
                // onDataFail with nothing more.
                override fun onFailed(code: Int) {
                    onDataFail()
                }

                override fun onException(exception: Throwable) {
                    onDataFail()
                }
            })
        } else {
            /*圈用户列表*/
            NIMClient.getService(QChatServerService::class.java).getServerMembersByPage(
                QChatGetServerMembersByPageParam(starId, System.currentTimeMillis(), 100)
            ).setCallback(object : RequestCallback<QChatGetServerMembersByPageResult> {
                override fun onSuccess(result: QChatGetServerMembersByPageResult) {
                    if (result.serverMembers != null) {
                        val list = ArrayList<Any>()
                        list.addAll(result.serverMembers)
                        onDataSuccess(list, refresh)
                    } else {
                        onDataFail()
                    }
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

    /*移除用户的身份组*/
    fun removeMembersFromRole(list: List<String>, helper: BaseQuickAdapter<*, *>?, position: Int) {
        // The call uses the fragment's current starId and roleId. The result comes back through
        // RemoveMemberCallback, which holds the adapter and the tapped position.
        NIMClient.getService(QChatRoleService::class.java).removeMembersFromServerRole(
            QChatRemoveMembersFromServerRoleParam(starId, roleId, list)
        ).setCallback(RemoveMemberCallback(helper, position, this))
    }

    /**
     * This is a nested class rather than an inner one, so it reaches the fragment only through the
     * fragment field passed in.
     */
    class RemoveMemberCallback(
        private val helper: BaseQuickAdapter<*, *>?,
        private val position: Int,
        private val fragment: Fragment) :
        RequestCallback<QChatRemoveMembersFromServerRoleResult> {

        /**
         * The row is captured when the request is made, before any result arrives. getOrNull gives
         * null for a null helper or an out-of-range position.
         */
        private val item: Any? = helper?.data?.getOrNull(position)

        override fun onSuccess(result: QChatRemoveMembersFromServerRoleResult) {
            val successAccids = result.successAccids
            val failedAccids = result.failedAccids
            // Once the fragment is no longer added, nothing is touched, because getString and the
            // message need an attached fragment.
            if (helper == null || !fragment.isAdded) {
                return
            }
            // The row changes only when every accid succeeded. For example, sending ["123"] and
            // getting success ["123"] with failed [] removes the row. Any failed id leaves the
            // list as it is and shows no message.
            if (successAccids.isNotEmpty() && failedAccids.isEmpty()) {
                // The row is looked up again by the item captured at click time, since the list
                // may have changed before the result arrives.
                val index = helper.data.indexOfFirst { it === item }
                if (index > -1) {
                    helper.data.removeAt(index)
                    helper.notifyDataSetChanged()
                }
                showFragmentMessage(fragment, fragment.getString(R.string.text_add_success))
            }
        }

        /**
         * The code is ignored; every failure shows the same text.
         */
        override fun onFailed(code: Int) {
            if (!fragment.isAdded) return
            showFragmentMessage(fragment, fragment.getString(R.string.text_add_failed))
        }

        override fun onException(exception: Throwable) {
            if (!fragment.isAdded) return
            showFragmentMessage(fragment, fragment.getString(R.string.text_add_failed))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must be read here, before onViewCreated starts the first load, which uses
        // them.
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadData()
    }

    override fun onResume() {
        super.onResume()
        // The first resume after creation does nothing, because paused is still false; only a
        // resume that follows onPause schedules a reload.
        if (paused) {//是否停止过
            // For example, leaving for a profile page and coming back reloads the list 500 ms
            // after onResume.
            view?.postDelayed(refreshTask, 500)
            paused = false
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onDestroyView() {
        // Removing the task stops a pending delayed reload from running once the view is gone.
        if (view != null) {
            view!!.removeCallbacks(refreshTask)
        }
        super.onDestroyView()
    }

    /**
     * This is the presenter's success callback for a kick. The success message is shown even when
     * no row matches. A match is looked for by accid across both member types, and if several rows
     * match, the last one is removed.
     */
    override fun showMemberMessage(accid: String?) {
        if (mAdapter == null) {
            return
        }
        showFragmentMessage(this, getString(R.string.txt_kick_out_success))
        var position = -1
        mAdapter.data.forEachIndexed { index, obj ->
            if (obj is QChatServerMember && obj.accid == accid
                || obj is QChatServerRoleMember && obj.accid == accid
            ) {
                position = index
            }
        }

        if (position > -1) {
            mAdapter.data.removeAt(position)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same rule as the guide screen: server errors show str or a generic text, and other errors
     * always show the network hint.
     */
    override fun onMemberError(str: String?, isServerError: Boolean) {
        if (isServerError) {
            showFragmentMessage(this, if (TextUtils.isEmpty(str)) getString(R.string.server_error) else str)
        } else {
            showFragmentMessage(this, getString(R.string.check_net))
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter == null) return
        when (view?.id) {
            //头像
            R.id.avatar_iv -> {
                // accid stays empty for any other item type, and then no profile is opened.
                var accid = ""
                if (adapter.getItem(position) is QChatServerRoleMember) {
                    accid = (adapter.getItem(position) as QChatServerRoleMember).accid
                } else if (adapter.getItem(position) is QChatServerMember) {
                    accid = (adapter.getItem(position) as QChatServerMember).accid
                }
                // toLong throws for a non-numeric accid. The exception is caught and printed, so
                // the tap does nothing.
                try {
                    if (!TextUtils.isEmpty(accid)) {
                        AppRouter.openUserInfo(accid.toLong())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //更多按钮
            R.id.more_iv -> {
                var accid = ""
                if (adapter.getItem(position) is QChatServerRoleMember) {
                    accid = (adapter.getItem(position) as QChatServerRoleMember).accid
                } else if (adapter.getItem(position) is QChatServerMember) {
                    accid = (adapter.getItem(position) as QChatServerMember).accid
                }
                // The menu can receive an empty accid. A kick with it then fails in toLong and is
                // caught.
                showStarUserMenu(accid)
            }
            //删除按钮
            R.id.delete_tv -> {
                // The list stays empty when the item is neither member type, but it is still sent
                // to the SDK.
                val accids = ArrayList<String>()
                if (adapter.getItem(position) is QChatServerRoleMember) {
                    val accid = (adapter.getItem(position) as QChatServerRoleMember).accid
                    accids.add(accid)
                } else if (adapter.getItem(position) is QChatServerMember) {
                    val accid = (adapter.getItem(position) as QChatServerMember).accid
                    accids.add(accid)
                }
                removeMembersFromRole(accids, adapter, position)
            }
        }
    }

    //展示菜单
    fun showStarUserMenu(accid: String) {
        // There are two entries: kicking the member and managing their roles. The clicked view
        // passed to each handler is not used.
        val dialog: BottomDialog = WhiteBottomDialog(mContext)
        dialog.addItem(getString(R.string.txt_delete_star), View.OnClickListener {
            kickStarUser(accid, this@StarUserListFragment, it)
        })
        dialog.addItem(getString(R.string.txt_administrative_identity_group), View.OnClickListener {
            openIdentityGroups(this@StarUserListFragment, accid, it)
        }).show()
    }

    /**
     * The body carries the kicked user, the star and the current uid from UserSession. Any
     * exception, such as a non-numeric accid, is printed and no request is sent.
     */
    private fun kickStarUser(accid: String, fragment: StarUserListFragment, it: View?) {
        try {
            val body = QChatStarUserKickBody()
            body.kicked_uid = accid.toLong()
            body.server_id = fragment.starId
            body.uid = UserSession.getUid2()
            fragment.mPresenter.postKickStar(body, accid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //显示身份组
    private fun openIdentityGroups(fragment: StarUserListFragment, accid: String, it: View?) {
        // The route only receives the star id and the accid under these keys.
        val bundle = Bundle()
        bundle.putLong("star_id", fragment.starId)
        bundle.putString("ACCID", accid)
        AppRouter.navigate("/main/Q_CHAT_STAR_USER_IDENTITY_GROUPS", bundle)
    }

    override fun getEmptyView(): EmptyView2 {
        // The text depends on isUserList, not on roleType.
        return EmptyStateView(
            mContext,
            if (isUserList) getString(R.string.txt_star_user_null)
            else getString(R.string.txt_no_identity_group_user),
            R.drawable.default_img_no_people_dark
        )
    }
}
