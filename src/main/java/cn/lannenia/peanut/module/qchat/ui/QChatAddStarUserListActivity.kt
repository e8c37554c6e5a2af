/*
 * Lets the user choose server members to add to a role. On create it fetches one page of up to 100
 * server members, then one page of up to 100 members already in the role, and merges them into
 * userBeans; existing role members get isCheck 2 and cannot be unticked. Taps switch isCheck
 * between 0 and 1 and copy the new value into userBeans by accid, while checkedCount sets the
 * complete button's enabled state and label. Typing a keyword replaces the list with server-side
 * search results, which take their check state from userBeans. Tapping complete sends every accid
 * with isCheck 1 or 2 in one add request and closes the screen on success.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.text.Editable
import android.text.TextUtils
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ActivityAddStarUserListBinding
import app.util.ScreenUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatServerUserBean
import cn.lannenia.peanut.module.qchat.adapter.AddStarUserListAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult
import com.lannenia.base.activity.BaseActivity

import ui2.showToast
import watcher.SimpleTextWatcher

@Route(path = "/main/Q_CHAT_ADD_STAR_USER")
class QChatAddStarUserListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the intent extras in onCreate; both are 0 when the extra is missing, and every
     * request below is built from them.
     */
    private var starId: Long = 0
    private var roleId: Long = 0
    private var adapter: AddStarUserListAdapter? = null
    private var serverMembers: MutableList<QChatServerMember>? = null
    /**
     * Must be set before toUserBeans runs, because toUserBeans reads this field to mark members
     * who are already in the role.
     */
    private var roleMembers: MutableList<QChatServerRoleMember>? = null
    /**
     * Master list holding the check state of every loaded member; search results copy state from
     * it and toggles write back to it. It stays null until both loads succeed.
     */
    private var userBeans: MutableList<QChatServerUserBean>? = null
    /**
     * Changed only by toggles between 0 and 1, so members preset to 2 are never counted; the
     * button stays disabled until at least one new member is ticked.
     */
    private var checkedCount = 0 //已选中成员数

    private val searchWatcher: SimpleTextWatcher = object : SimpleTextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            super.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Runs on every keystroke, so each typed character can start its own search request.
            applyFilter()
        }

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
        }
    }
    /**
     * Rebuilt on each complete tap; selectMembers is the list sent to the server, and
     * unselectMembers receives the accids with isCheck 0.
     */
    private val selectMembers: MutableList<String> = ArrayList()
    private val unselectMembers: MutableList<String> = ArrayList()
    /**
     * Inflated once, on first access in setContentView.
     */
    private val binding by lazy { ActivityAddStarUserListBinding.inflate(layoutInflater) }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0)
        roleId = intent.getLongExtra("ROLE_ID", 0)
        initViews()
        // initViews runs first, so the button is already disabled while the two requests are in
        // flight.
        loadServerMembers()
    }

    private fun initViews() {
        binding.viewStatusBar.layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.btnBack.setOnClickListener(this)
        binding.completeTv.setOnClickListener(this)
        binding.starUserKeywordEt.addTextChangedListener(searchWatcher)
        // Disabled at start because checkedCount begins at 0.
        setCompleteEnabled(false)
    }

    private fun applyFilter() {
        val searchStr = binding.starUserKeywordEt.text.toString()
        // An empty keyword restores the full userBeans list, which already holds the latest check
        // states because toggles are written back to it.
        if (TextUtils.isEmpty(searchStr)) {
            //清除搜索,重新显示所有数据
            val size = userBeans?.size ?: 0
            if (size > 0) {
                binding.emptyView.hide()
            } else {
                binding.emptyView.showEmpty()
            }
            // While the adapter is still null, because the loads have not finished or returned
            // nothing, this call has no effect.
            adapter?.setNewData(userBeans)
        } else {
            //根据关键字搜索
            val param = QChatSearchServerMemberByPageParam(searchStr, starId)
            NIMClient.getService(QChatServerService::class.java).searchServerMemberByPage(param).setCallback(object : RequestCallback<QChatSearchServerMemberByPageResult> {
                override fun onSuccess(result: QChatSearchServerMemberByPageResult) {
                    // Drops stale responses. For example, if "ab" is typed and then "abc", a reply
                    // for "ab" that arrives later fails this check, so the list always matches the
                    // current text.
                    if (searchStr != binding.starUserKeywordEt.text.toString()) {
                        return
                    }
                    val list = result.members
                    val size = list.size
                    var beans: MutableList<QChatServerUserBean>? = null
                    if (size > 0) {
                        binding.emptyView.hide()
                        // toUserBeans first marks role members as 2, then the loop below
                        // overwrites each matching accid with its state from userBeans.
                        beans = toUserBeans(list)
                        //更新所有数据是否选中标识，防止重置操作
                        userBeans?.forEach { userBean ->
                            beans.forEach {
                                // Matches by accid in a nested loop, so a value of 2 is also
                                // copied; results that are not in userBeans keep the state that
                                // toUserBeans gave them.
                                if (it.accid == userBean.accid) {
                                    //更新
                                    it.isCheck = userBean.isCheck
                                }
                            }
                        }
                    } else {
                        // beans stays null here, and that null is handed to the adapter below.
                        binding.emptyView.showEmpty()
                    }
                    //搜索结果
                    adapter?.setNewData(beans)
                }

                override fun onFailed(code: Int) {
                    // On failure the currently shown list is left unchanged.
                    showToast(getString(R.string.server_error))
                }

                override fun onException(exception: Throwable) {
                    showToast(getString(R.string.server_error))
                }
            })
        }
    }

    /**
     *获取服务器全部成员
     */
    private fun loadServerMembers() {
        // Passes the current time, a page size of 100 and starId; only this single page is
        // requested.
        val param = QChatGetServerMembersByPageParam(starId, System.currentTimeMillis(), 100)
        NIMClient.getService(QChatServerService::class.java).getServerMembersByPage(param).setCallback(object : RequestCallback<QChatGetServerMembersByPageResult> {
            override fun onSuccess(result: QChatGetServerMembersByPageResult) {
                serverMembers = result.serverMembers
                // The role query starts only after the server members arrive, so the two requests
                // run one after the other.
                loadRoleMembers(serverMembers)
            }

            override fun onFailed(code: Int) {
                // On failure the role query is never started and userBeans stays null, so tapping
                // complete returns at once.
                binding.emptyView.showEmpty()
                showToast(getString(R.string.server_error))
            }

            override fun onException(exception: Throwable) {
                binding.emptyView.showEmpty()
                showToast(getString(R.string.server_error))
            }
        })
    }

    /**
     *获取身份组里的成员，再转换服务器成员列表
     */
    private fun loadRoleMembers(serverMembers: MutableList<QChatServerMember>?) {
        // The role members are also limited to one page of 100.
        val param = QChatGetMembersFromServerRoleParam(starId, roleId, System.currentTimeMillis(), 100)
        NIMClient.getService(QChatRoleService::class.java).getMembersFromServerRole(param).setCallback(object : RequestCallback<QChatGetMembersFromServerRoleResult> {
            override fun onSuccess(result: QChatGetMembersFromServerRoleResult) {
                roleMembers = result.roleMemberList
                // roleMembers is assigned on the line before, because toUserBeans reads it when it
                // builds the beans.
                userBeans = toUserBeans(serverMembers)
                showMembers(userBeans)
            }

            override fun onFailed(code: Int) {
                binding.emptyView.showEmpty()
                showToast(getString(R.string.server_error))
            }

            override fun onException(exception: Throwable) {
                binding.emptyView.showEmpty()
                showToast(getString(R.string.server_error))
            }
        })
    }

    /**
     * Returns an empty list for null input. For every other member it builds a bean and sets
     * isCheck to 2 when the accid is also in roleMembers.
     */
    private fun toUserBeans(serverMembers: List<QChatServerMember>?): MutableList<QChatServerUserBean> {
        if (serverMembers == null) {
            return mutableListOf()
        }
        val userBeans = mutableListOf<QChatServerUserBean>()
        serverMembers.forEach {
            // A null custom value becomes an empty string. Every other field is copied straight
            // from the server member.
            val userBean = QChatServerUserBean(it.serverId, it.accid, it.nick, it.avatar, it.custom ?: "", it.type, it.joinTime, it.inviter, it.isValid, it.createTime, it.updateTime)
            //身份组成员，针对已选中成员
            roleMembers?.forEach { roleMember ->
                if (it.accid == roleMember.accid) {
                    //身份组人员，默认不可取消
                    userBean.isCheck = 2
                }
            }
            // For example, a member whose accid appears in roleMembers is added with isCheck 2,
            // and all others keep the bean's default.
            userBeans.add(userBean)
        }
        return userBeans
    }

    /**
     *加载成员列表
     */
    private fun showMembers(members: MutableList<QChatServerUserBean>?) {
        // The adapter is created only here and only for a non-empty list; otherwise it stays null
        // and later adapter calls do nothing.
        if (!members.isNullOrEmpty()) {
            binding.emptyView.hide()
            binding.starUserListRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            adapter = AddStarUserListAdapter(members)
            binding.starUserListRv.adapter = adapter
            // Taps on the checkbox and on the row root both go to toggleItemCheck.
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view?.id) {
                    R.id.cb_choose,
                    R.id.root_cl,
                    -> {
                        toggleItemCheck(adapter, position)
                    }
                }
            }
        } else {
            binding.emptyView.showEmpty()
        }
    }

    /**
     * RecyclerView item checkBox状态切换
     * 状态：0 未选中，1 选中，2 已在身份组中（不可取消）
     */
    private fun toggleItemCheck(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        if (adapter == null) {
            return
        }
        // The adapter is generic, so the item is type-checked before the cast; any other item type
        // is ignored.
        if (adapter.getItem(position) is QChatServerUserBean) {
            val data = adapter.getItem(position) as QChatServerUserBean
            // Role members (2) return early, so they cannot be unticked and checkedCount is not
            // touched.
            if (data.isCheck == 2) {
                return
            }
            // 0 becomes 1 and 1 becomes 0.
            data.isCheck = if (data.isCheck == 0) 1 else 0
            adapter.notifyItemChanged(position)
            //更新所有数据是否选中标识，防止重置操作
            userBeans?.forEach {
                // The item may come from a search result list, so the new state is written back to
                // userBeans by accid; this keeps it after the search is cleared.
                if (data.accid == it.accid) {
                    //更新
                    it.isCheck = data.isCheck
                }
            }
            //更新选中成员数量
            updateCheckedCount(data.isCheck == 1)
        }
    }

    /**
     *每次只需更新选中状态的成员数量
     */
    private fun updateCheckedCount(isChecked: Boolean) {
        // For example, ticking two members gives 2 and the label complete_number with 2; unticking
        // both brings it back to 0, which disables the button and restores the plain label.
        if (isChecked) checkedCount++ else checkedCount--
        if (checkedCount > 0) {
            setCompleteEnabled(true)
            binding.completeTv.text = getString(R.string.complete_number, checkedCount)
        } else {
            setCompleteEnabled(false)
            binding.completeTv.text = getString(R.string.complete)
        }
    }

    /**
     * 设置完成按钮是否可点击
     */
    private fun setCompleteEnabled(enabled: Boolean) {
        binding.completeTv.isEnabled = enabled
        // The text colour follows the enabled state.
        binding.completeTv.setTextColor(ContextCompat.getColor(this, if (enabled) R.color.color_43dbd1 else R.color.white_40))
    }

    private fun showLoading4() {
        binding.loadView.startLoading()
    }

    private fun dismissLoading() {
        binding.loadView.stopLoading()
    }

    /**
     * The layout has its own status bar view, whose height is set in initViews.
     */
    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }

            R.id.complete_tv -> {
                // Null means the loads have not both succeeded, so there is nothing to submit.
                if (userBeans == null) {
                    return
                }
                showLoading4()
                // Both lists are cleared so that repeated taps, for example after a failed submit,
                // do not add duplicate accids.
                selectMembers.clear()
                unselectMembers.clear()
                // Members with isCheck 2 go into selectMembers as well, so existing role members
                // are sent again together with the new ones.
                userBeans?.let {
                    it.forEach { user ->
                        if (user.isCheck == 1 || user.isCheck == 2) {
                            //添加身份组人员
                            selectMembers.add(user.accid)
                        } else {
                            unselectMembers.add(user.accid)
                        }
                    }
                }
                submitAddToRole(selectMembers)
            }
        }
    }

    /**
     * 向身份组中批量添加成员
     */
    private fun submitAddToRole(accids: MutableList<String>) {
        // All accids go in one request built from starId and roleId.
        NIMClient.getService(QChatRoleService::class.java).addMembersToServerRole(QChatAddMembersToServerRoleParam(starId, roleId, accids)).setCallback(object : RequestCallback<QChatAddMembersToServerRoleResult> {
            override fun onSuccess(result: QChatAddMembersToServerRoleResult) {
                val successAccids: List<String> = result.successAccids
                val failedAccids: List<String> = result.failedAccids
                // The loading view is stopped before the toast and finish.
                dismissLoading()
                showToast(getString(R.string.text_add_success))
                finish()
            }

            override fun onFailed(code: Int) {
                // On failure the screen stays open, so the user can tap complete again and the
                // lists are rebuilt.
                dismissLoading()
                showToast(getString(R.string.text_add_failed))
            }

            override fun onException(exception: Throwable) {
                dismissLoading()
                showToast(getString(R.string.text_add_failed))
            }

        })

    }
}
