/*
 * Shows one identity group of a star and lets the user edit it: its name, its member count and a
 * list of permission categories whose items switch between allow and deny. The star id, role id
 * and role type come from intent extras, and PermissionPresenter fetches the detail with the two
 * ids. The result comes back through showIdentifyDetail, which builds the list and wires the
 * switch handler. Every edit, whether to the name or to a switch, enables the complete button.
 * Tapping it flattens the name and all item statuses into a QChatIdentifyUpdateBody for
 * putPermissionsInfo, and a successful save returns through showIdentityStatus, which disables the
 * button again.
 */
package cn.lannenia.peanut.module.qchat.ui

import app.notice.filter.UserSession
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.StarPermissionsBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.AuthsBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyUpdateBody
import cn.lannenia.peanut.module.qchat.adapter.StarPermissionsItemAdapter
import cn.lannenia.peanut.module.qchat.adapter.StarPermissionsListAdapter
import cn.lannenia.peanut.module.qchat.dialog.EditContentDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import ui2.LogUtil
import ui2.showToast
import qchat.model.NamedEntry
import app.qchat.presenter.PermissionPresenter
import qchat.QChatIdentifyDetailView
import app.deeplink.AppRouter
import app.util.ScreenUtils

/**
 * @Description: 星球  身份组权限
 */
@Route(path = "/main/STAR_PERMISSIONS")
class QChatStarPermissionsActivity :
    MVPBaseActivity<PermissionPresenter, QChatIdentifyDetailView>(),
    QChatIdentifyDetailView,
    View.OnClickListener {

    /**
     * Read from the "star_id" extra and 0 when that extra is missing; sent as server_id on submit.
     */
    private var starId = 0L
    /**
     * Read from the "ROLE_ID" extra and 0 when missing; used both to load the detail and as
     * role_id on submit.
     */
    private var roleId = 0L
    private var permissionsAdapter: StarPermissionsListAdapter? = null
    /**
     * Set in every onPause and cleared after the reload in onResume, so the first onResume after
     * onCreate does not load a second time.
     */
    private var needsRefresh: Boolean = false
    /**
     * Empty when the extra is missing; the value "EVERYONE" blocks opening the member list.
     */
    private var roleType: String = ""
    /**
     * Mirrors nameTv and is changed only through setRoleNameText; this is the name sent on submit.
     */
    private var roleName: String = ""
    /**
     * Shared buffer for the submit body, cleared and refilled on each tap of the complete button.
     */
    private var auths: MutableList<AuthsBean> = mutableListOf()
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { StarPermissionsBinding.inflate(layoutInflater) }

    override fun getPresenterClass(): Class<PermissionPresenter> {
        return PermissionPresenter::class.java
    }

    override fun getViewClass(): Class<QChatIdentifyDetailView> {
        return QChatIdentifyDetailView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The extras must be read before loadPermissions, because the request uses starId and
        // roleId.
        starId = intent.getLongExtra("star_id", 0)
        roleId = intent.getLongExtra("ROLE_ID", 0)
        roleType = intent.getStringExtra("ROLE_TYPE") ?: ""
        initViews()
        loadPermissions()
    }

    override fun onPause() {
        super.onPause()
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        //返回页面时重新加载
        if (needsRefresh) {
            // A reload runs showIdentifyDetail again, which replaces the adapter with freshly
            // fetched data.
            loadPermissions()
            needsRefresh = false
        }
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    private fun loadPermissions() {
        presenter.getPermissions(starId, roleId)
    }

    /**
     * A null bean returns without touching the views; a bean with null or empty categories updates
     * the name and count but builds no list, so permissionsAdapter stays null.
     */
    override fun showIdentifyDetail(bean: QChatIdentifyDetailInfoBean?) {
        if (null == bean) return
        setRoleNameText(bean.name)
        binding.memberModifyTv.text = "${bean.member_number}"
        if (!bean.categorys.isNullOrEmpty()) {
            // This layout manager reports that it cannot scroll in either direction.
            binding.permissionsRv.layoutManager =
                object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean = false
                    override fun canScrollHorizontally(): Boolean = false
                }
            // The privacy screen builds the same adapter with "privacy"; here the "permissions"
            // mode is passed.
            permissionsAdapter = StarPermissionsListAdapter(bean.categorys, "permissions")
            binding.permissionsRv.adapter = permissionsAdapter
            // Child clicks arrive with the adapter of the clicked row as adp; only clicks on
            // star_permissions_sc inside a StarPermissionsItemAdapter are handled.
            permissionsAdapter?.setOnItemChildClickListener { adp, vsd, position ->
                if (null == adp) return@setOnItemChildClickListener

                if (adp is StarPermissionsItemAdapter && vsd.id == R.id.star_permissions_sc) {
                    //权限开关
                    var status = ""
                    // The flipped value is written into the item bean itself, which is what the
                    // submit loop later reads.
                    when (adp.getItem(position)?.status) {
                        "allow" -> {
                            status = "deny"
                        }
                        "deny" -> {
                            status = "allow"
                        }
                    }
                    adp.getItem(position)?.status = status
                    // Any switch counts as an unsaved change.
                    setSubmitEnabled(true)
                }
            }
        }
    }

    private fun initViews() {
        binding.titleBar.statusBar.layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.titleBar.titleTv.text = getString(R.string.text_identity_groups)
        binding.titleBar.rightTitleTv.visibility = View.VISIBLE
        binding.titleBar.rightTitleTv.text = getString(R.string.complete)
        binding.titleBar.rightTitleTv.setTextColor(
            ContextCompat.getColor(
                this@QChatStarPermissionsActivity, R.color.color_17d2de
            )
        )
        // The button stays disabled until the first edit.
        setSubmitEnabled(false)
        binding.titleBar.rightTitleTv.setOnClickListener(this)
        binding.titleBar.btnBack.setOnClickListener(this)

        binding.nameTv.setOnClickListener(this)
        binding.nameHintTv.setOnClickListener(this)

        binding.memberModifyTv.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.icon_star_more, 0
        )
        binding.memberModifyTv.setOnClickListener(this)
        binding.memberModifyHintTv.setOnClickListener(this)
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        // A disabled button is drawn at half opacity.
        binding.titleBar.rightTitleTv.alpha = if (enabled) 1f else 0.5f
        binding.titleBar.rightTitleTv.isEnabled = enabled
    }

    private fun setRoleNameText(name: String) {
        binding.nameTv.text = name
        roleName = name
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                finish()
            }
            // The dialog opens with the current roleName, and a confirm changes only the local
            // name. Nothing is sent until the complete button is tapped.
            R.id.name_tv, R.id.name_hint_tv -> {
                EditContentDialog.show(
                    starId, roleName, "EDIT_IDENTITY_GROUPS_NAME",
                    supportFragmentManager, object : EditContentDialog.OnConfirmListener {
                        override fun onConfirm(updateContent: String) {
                            setRoleNameText(updateContent)
                            setSubmitEnabled(true)
                        }

                    })
            }
            R.id.member_modify_tv, R.id.member_modify_hint_tv -> {
                //查看身份组成员
                if (roleType == "EVERYONE") return

                // Forwards the same three values this screen received, under the same keys.
                val bundle = Bundle()
                bundle.putLong("star_id", starId)
                bundle.putLong("ROLE_ID", roleId)
                bundle.putString("ROLE_TYPE", roleType)
                AppRouter.navigate("/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER", bundle)
            }
            R.id.tv_right_title -> {
                //提交
                val updateData = QChatIdentifyUpdateBody()
                updateData.name = roleName
                // When no list was built, the auths field of the body is left unassigned.
                if (null != permissionsAdapter) {
                    // Flattens every category's items in order. For example, categories with 2 and
                    // 3 items give 5 AuthsBean entries, each holding that item's status and type.
                    // A category with null or empty items adds nothing.
                    if (permissionsAdapter?.data!!.size > 0) {
                        auths.clear()
                        for (category in permissionsAdapter!!.data) {
                            if (category.items != null && category.items.size > 0) {
                                for (item in category.items) {
                                    val auth = AuthsBean(item.status, item.type)
                                    auths.add(auth)
                                }
                            }
                        }
                        updateData.auths = auths
                    }
                }
                updateData.server_id = starId
                updateData.role_id = roleId
                // The body also carries the uid that UserSession.getUid2 returns.
                updateData.uid = UserSession.getUid2()
                presenter.putPermissionsInfo(updateData)
            }
        }
    }

    /**
     * When isShow is true, the server message is shown, or server_error if that message is null or
     * empty. When it is false, the network-check text is shown.
     */
    override fun onDetailError(msg: String?, isShow: Boolean) {

        if (isShow == true) {
            showToast(if (TextUtils.isEmpty(msg)) getString(R.string.server_error) else msg)
        } else {
            showToast(getString(R.string.check_net))
        }
    }

    /**
     * Save failures use the same split as load failures.
     */
    override fun onDetailSaveError(msg: String?, isShow: Boolean) {
        if (isShow == true) {
            showToast(if (TextUtils.isEmpty(msg)) getString(R.string.server_error) else msg)
        } else {
            showToast(getString(R.string.check_net))
        }
    }

    /**
     * Runs after a successful save. A null bean returns early, with no toast, and the button stays
     * enabled.
     */
    override fun showIdentityStatus(bean: QChatIdentifyInfoBean?) {
        if (null == bean) return
        showToast(getString(R.string.txt_update_success))
        setSubmitEnabled(false)

        // The name from the response replaces the local one in both the label and roleName.
        setRoleNameText(bean.name)
        // Posts the saved role id and name as a NamedEntry to LogUtil.logger.
        LogUtil.logger.post(NamedEntry(bean.role_id, bean.name))
    }
}
