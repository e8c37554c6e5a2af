/*
 * Shows the star's roles as checkbox rows and lets the user add the member named by the ACCID
 * extra to a role, or take them out of it. The server's roles and the member's roles are kept in
 * two fields and merged by roleId into ServerRoleBean rows. Each tapped row sends one add or
 * remove request with the single-member accids list. Before any rows exist, both role queries must
 * have succeeded, one after the other.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.StarUserIdentityGroupsBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.ServerRoleBean
import cn.lannenia.peanut.module.qchat.adapter.StarUserIdentityGroupsListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatRoleService
import com.netease.nimlib.sdk.qchat.model.QChatServerRole
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesByAccidParam
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult
import com.lannenia.base.activity.BaseActivity
import app.util.ScreenUtils

/**
 * 星球成员的身份组列表
 *
 */
@Route(path = "/main/Q_CHAT_STAR_USER_IDENTITY_GROUPS")
class QChatStarUserIdentityGroupsListActivity : BaseActivity(), View.OnClickListener {
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        StarUserIdentityGroupsBinding.inflate(layoutInflater)
    }
    /**
     * Read from the star_id extra and sent unchanged in every role request; 0 when the extra is
     * missing.
     */
    private var starId = 0L
    /**
     * Same list object as the query result, minus its first role; null until the first role query
     * succeeds.
     */
    private var serverRoles: MutableList<QChatServerRole>? = null
    /**
     * Roles the member already holds; null until fetchUserRoles succeeds, and rows whose roleId
     * appears here start checked.
     */
    private var userRoles: MutableList<QChatServerRole>? = null
    private var accid = ""
    /**
     * One-element list wrapping accid, because the add and remove requests take a list of members.
     */
    private var accids: MutableList<String>? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
        }
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0L)
        accid = intent.getStringExtra("ACCID") ?: ""
        initTitleBar()
        // Starts the chain loadServerRoles, fetchUserRoles, buildRoleBeans, setupRecyclerView;
        // each step runs only from the previous step's success callback.
        loadServerRoles()
        accids = arrayListOf(accid)
    }

    private fun initTitleBar() {
        binding.titleBar.tvTitle.text = getString(R.string.txt_administrative_identity_group)
        // The title bar's own status-bar view is given the status bar height; a null layoutParams
        // leaves it unchanged.
        val layoutParams: ViewGroup.LayoutParams? = binding.titleBar.viewStatusBar.layoutParams
        layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.titleBar.btnBack.setOnClickListener(this)
    }

    override fun showLoading() {
        binding.loadView.startLoading()
    }

    override fun hideLoading() {
        binding.loadView.stopLoading()
    }


    private fun loadServerRoles() {
        NIMClient.getService(QChatRoleService::class.java)
            .getServerRoles(QChatGetServerRolesParam(starId, 0L, 100))
            .setCallback(object : RequestCallback<QChatGetServerRolesResult> {
                override fun onSuccess(param: QChatGetServerRolesResult) {
                    val roles = param.roleList
                    serverRoles = roles
                    // roles and serverRoles point to the same list, so removing index 0 here also
                    // removes it from serverRoles: a result of [A, B, C] leaves rows [B, C]. A
                    // null or empty result skips the removal.
                    if (roles != null && roles.size > 0) {
                        roles.removeAt(0)
                    }
                    // Runs even when roles is null; buildRoleBeans then returns without building
                    // rows.
                    fetchUserRoles()
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            })
    }

    private fun fetchUserRoles() {
        NIMClient.getService(QChatRoleService::class.java)
            .getServerRolesByAccid(
                QChatGetServerRolesByAccidParam(
                    starId,
                    accid,
                    System.currentTimeMillis(),
                    100
                )
            )
            .setCallback(object : RequestCallback<QChatGetServerRolesByAccidResult> {
                override fun onSuccess(param: QChatGetServerRolesByAccidResult) {
                    // Replaced on every success, so a reload after a failed toggle checks the rows
                    // against the member's current roles.
                    userRoles = param.roleList
                    buildRoleBeans()
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            })
    }

    /**
     * Needs both lists; if either is null, no rows are built and the list keeps its previous
     * adapter.
     */
    private fun buildRoleBeans() {
        if (serverRoles == null) {
            return
        }
        if (userRoles == null) {
            return
        }
        val serverRoleBeans: MutableList<ServerRoleBean> = ArrayList()
        // Each role becomes a bean whose isCheck is true when any user role has the same roleId.
        // With rows [B, C, D] and user roles [C], only C starts checked; an empty user role list
        // leaves every row unchecked.
        serverRoles?.forEachIndexed { index, serverRole ->
            val serverRoleBean = ServerRoleBean(
                serverRole.roleId,
                serverRole.serverId,
                serverRole.name,
                serverRole.icon,
                serverRole.extension,
                serverRole.resourceAuths,
                serverRole.type,
                serverRole.memberCount,
                serverRole.priority,
                serverRole.createTime,
                serverRole.updateTime
            )
            userRoles?.forEachIndexed { jndex, qchatServerRole ->
                if (serverRole.roleId == qchatServerRole.roleId) {
                    serverRoleBean.isCheck = true
                }
            }
            serverRoleBeans.add(serverRoleBean)
        }
        setupRecyclerView(serverRoleBeans)
    }

    private fun setupRecyclerView(serverRoleBeans: MutableList<ServerRoleBean>) {
        // A new layout manager and adapter are set on each call, so a reload replaces the whole
        // list and any local toggles.
        binding.starUserIdentityGroupsListRv.layoutManager = LinearLayoutManager(
            this@QChatStarUserIdentityGroupsListActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        val adapter = StarUserIdentityGroupsListAdapter(serverRoleBeans)
        binding.starUserIdentityGroupsListRv.adapter = adapter
        // Tapping the checkbox flips the state and redraws the row before the request is sent. The
        // callbacks hide the loading view; on failure or exception they reload the roles so the rows
        // show the state held on the server.
        adapter.setOnItemChildClickListener { ada, view, position ->
            if (ada == null) {
                return@setOnItemChildClickListener
            }
            when (view?.id) {
                R.id.cb_choose -> {
                    val serverRoleBean = ada.getItem(position)
                    if (serverRoleBean is ServerRoleBean) {
                        serverRoleBean.isCheck = !serverRoleBean.isCheck
                        adapter.notifyItemChanged(position)
                        // A bean without a roleId is sent as role 0.
                        val roleId = serverRoleBean.roleId ?: 0L
                        // The value after flipping picks the request: now checked means add, now
                        // unchecked means remove.
                        if (serverRoleBean.isCheck) {
                            addMemberToRole(roleId)
                        } else {
                            removeMemberFromRole(roleId)
                        }
                        showLoading()
                    }
                }
            }
        }
    }

    /**
     * Only success or failure is used; the returned result object is never read.
     */
    private fun addMemberToRole(roleId: Long) {
        if (accids == null) {
            return
        }
        NIMClient.getService(QChatRoleService::class.java)
            .addMembersToServerRole(
                QChatAddMembersToServerRoleParam(
                    starId,
                    roleId,
                    accids!!
                )
            )
            .setCallback(object : RequestCallback<QChatAddMembersToServerRoleResult> {
                override fun onSuccess(param: QChatAddMembersToServerRoleResult) {
                    hideLoading()
                }

                override fun onFailed(code: Int) {
                    hideLoading()
                    loadServerRoles()
                }

                override fun onException(exception: Throwable) {
                    hideLoading()
                    loadServerRoles()
                }
            })
    }

    /**
     * Works like addMemberToRole, but takes the member out of the role, with the same
     * hide-and-reload handling on failure.
     */
    private fun removeMemberFromRole(roleId: Long) {
        if (accids == null) {
            return
        }
        NIMClient.getService(QChatRoleService::class.java)
            .removeMembersFromServerRole(
                QChatRemoveMembersFromServerRoleParam(
                    starId,
                    roleId,
                    accids!!
                )
            )
            .setCallback(object : RequestCallback<QChatRemoveMembersFromServerRoleResult> {
                override fun onSuccess(param: QChatRemoveMembersFromServerRoleResult) {
                    hideLoading()
                }

                override fun onFailed(code: Int) {
                    hideLoading()
                    loadServerRoles()
                }

                override fun onException(exception: Throwable) {
                    hideLoading()
                    loadServerRoles()
                }
            })
    }
}
