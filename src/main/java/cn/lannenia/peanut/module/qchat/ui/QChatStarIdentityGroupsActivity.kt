/*
 * Shows a star's identity groups in two lists, default and custom, and lets the user open a
 * group's permissions or create, delete and reorder custom groups. onCreate reads the star id and
 * asks the presenter for the groups. The presenter answers through showIdentify, showIdentifyInfo
 * and onIdentifyResult. Each of these updates identityItems and rebuilds the custom list with
 * setupRecyclerView, which swaps in a new adapter and touch helper. The edit button flips
 * editMode: entering it marks the rows editable, and leaving it sends the current role_id order to
 * the presenter. onSortChannelEvent renames a matching custom row in place.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import app.qchat.presenter.IdentityGroupPresenter
import app.ui.binding.StarIdentityGroupsBinding
import app.util.ScreenUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.IdentifyItemBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBody
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBodyBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import cn.lannenia.peanut.module.qchat.adapter.StarIdentityGroupsListAdapter
import cn.lannenia.peanut.module.qchat.dialog.EditContentDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import itemtouch.DragSortCallback
import listener.OnMove
import qchat.QChatIdentifyView
import qchat.model.NamedEntry
import rxbus.annotation.RxProduce
import rxthread.ThreadMode2
import ui2.LogUtil
import ui2.showToast
import java.util.Collections

/**
 * 星球身份组设置
 */
@Route(path = "/main/STAR_IDENTITY_GROUPS")
class QChatStarIdentityGroupsActivity : MVPBaseActivity<IdentityGroupPresenter, QChatIdentifyView>(), QChatIdentifyView, View.OnClickListener {

    /**
     * Inflated lazily on first access. setContentView in onCreate is that first access, so every
     * later view lookup uses the same hierarchy.
     */
    private val binding by lazy { StarIdentityGroupsBinding.inflate(layoutInflater) }

    /**
     * Read from the "star_id" intent extra and stays 0 if the extra is absent. It is sent with
     * each presenter request and navigation from this screen.
     */
    private var starId = 0L

    /**标记是否是编辑模式 */
    private var editMode = false

    /**
     * Holds only the custom list's adapter; the default list's adapter is a local in showIdentify.
     * So edit mode, order saving and renaming touch custom groups only.
     */
    private var adapter: StarIdentityGroupsListAdapter? = null
    /**
     * Kept so the previous helper can be detached before a new one is attached.
     */
    private var touchHelper: ItemTouchHelper? = null
    /**自定义的身份组数据*/
    private var identityItems: MutableList<IdentifyItemBean> = mutableListOf()


    override fun getPresenterClass(): Class<IdentityGroupPresenter> {
        return IdentityGroupPresenter::class.java
    }

    override fun getViewClass(): Class<QChatIdentifyView> {
        return QChatIdentifyView::class.java
    }

    /**
     * A null bean is ignored. A null or empty default list hides both the default header and its
     * list. A null or empty custom list hides only the custom list and leaves identityItems with
     * its earlier contents.
     */
    override fun showIdentify(identifyBean: QChatIdentifyBean?) {
        if (identifyBean == null) return
        identifyBean.default_items?.let {
            if (it.isNotEmpty()) {
                binding.starDefaultIdentityGroupsTv.visibility = View.VISIBLE
                binding.starDefaultIdentityGroupsRv.visibility = View.VISIBLE
                binding.starDefaultIdentityGroupsRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                val adapter = StarIdentityGroupsListAdapter(it)
                binding.starDefaultIdentityGroupsRv.adapter = adapter
                // Tapping a default row opens the permissions screen with the star id, role id and
                // type. Rows flagged isEdit are skipped.
                adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
                    val item = baseQuickAdapter.getItem(i)
                    if (item is IdentifyItemBean) {
                        if (item.isEdit) return@setOnItemClickListener
                        val bundle = Bundle()
                        bundle.putLong("star_id", starId)
                        bundle.putLong("ROLE_ID", item.role_id)
                        bundle.putString("ROLE_TYPE", item.type)
                        AppRouter.navigate("/main/STAR_PERMISSIONS", bundle)
                    }
                }
            } else {
                binding.starDefaultIdentityGroupsRv.visibility = View.GONE
                binding.starDefaultIdentityGroupsTv.visibility = View.GONE
            }
        } ?: run {
            binding.starDefaultIdentityGroupsRv.visibility = View.GONE
            binding.starDefaultIdentityGroupsTv.visibility = View.GONE
        }
        identifyBean.custom_items?.let {
            if (it.isNotEmpty()) {
                // identityItems becomes the server's list object itself, so later adds and removes
                // change that list.
                identityItems = it
                setupRecyclerView(binding.starCustomIdentityGroupsRv, identityItems)
            } else {
                binding.starCustomIdentityGroupsRv.visibility = View.GONE
            }
        } ?: run {
            binding.starCustomIdentityGroupsRv.visibility = View.GONE
        }
    }

    /**
     * The result comes back through showIdentify, or through onIdentifyError on failure.
     */
    private fun loadIdentityGroups() {
        presenter.getIdentityGroups(starId)
    }

    /**
     * Runs after a create succeeds. The new group is appended last with isEdit false, and edit
     * mode is reset along with the button label before the list is rebuilt.
     */
    override fun showIdentifyInfo(identifyInfo: QChatIdentifyInfoBean?) {
        if (identifyInfo == null) return
        getString(R.string.txt_create_success).showToast()
        identityItems.add(IdentifyItemBean(identifyInfo.name, identifyInfo.role_id, identifyInfo.type, false))
        binding.editStarIdentityGroupsTv.text = getString(R.string.edit)
        editMode = false
        setupRecyclerView(binding.starCustomIdentityGroupsRv, identityItems)

    }

    /**
     * position is the row index that was passed to deleteIdentityGroups. For example, deleting the
     * second of three rows passes 1, which removes identityItems[1] and leaves two rows. The guard
     * only checks that the list is not empty.
     */
    override fun onIdentifyResult(result: Any?, position: Int) {
        getString(R.string.text_delete_success).showToast()
        binding.editStarIdentityGroupsTv.text = getString(R.string.edit)
        editMode = false
        position.let {
            if (identityItems.size > 0) {
                identityItems.removeAt(it)
                setupRecyclerView(binding.starCustomIdentityGroupsRv, identityItems)
            }
        }
    }

    /**
     * Sizes the title bar's status-bar view to the device status bar height. It routes the back,
     * member-management, edit and create controls to onClick.
     */
    private fun initTitleBar() {
        binding.titleBar.statusBarView.layoutParams?.apply {
            height = ScreenUtils.getStatusBarHeight(this@QChatStarIdentityGroupsActivity)
        }
        binding.titleBar.titleTv.text = getString(R.string.text_identity_groups)
        binding.titleBar.rightTitleTv.visibility = View.VISIBLE
        binding.titleBar.rightTitleTv.text = getString(R.string.text_members_management)
        binding.titleBar.backBtn.setOnClickListener(this)
        binding.titleBar.rightTitleTv.setOnClickListener(this)
        binding.editStarIdentityGroupsTv.setOnClickListener(this)
        binding.createIdentityGroupsMoreIv.setOnClickListener(this)
    }

    /**
     * Each rebuild shows the list, clears isEdit on every item so the list starts out of edit
     * mode, and stores the new adapter in the field. Callers that come from edit mode set editMode
     * to false first.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView, list: MutableList<IdentifyItemBean>) {
        recyclerView.visibility = View.VISIBLE
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.forEach {
            it.isEdit = false
        }
        val adapter = StarIdentityGroupsListAdapter(list)
        this.adapter = adapter
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val item = baseQuickAdapter.getItem(i)
            if (item is IdentifyItemBean) {
                // Rows shown in edit mode do not navigate, so taps during delete or reorder stay
                // on this screen.
                if (item.isEdit) {
                    return@setOnItemClickListener
                }
                val bundle = Bundle()
                bundle.putLong("star_id", starId)
                bundle.putLong("ROLE_ID", item.role_id)
                bundle.putString("ROLE_TYPE", item.type)
                AppRouter.navigate("/main/STAR_PERMISSIONS", bundle)
            }
        }
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val item = baseQuickAdapter.getItem(i)
            if (item is IdentifyItemBean) {
                when (view.id) {
                    // The row index is passed along so onIdentifyResult can remove the same entry
                    // after the server confirms.
                    R.id.delete_iv -> presenter.deleteIdentityGroups(starId, item.role_id, i)
                }
            }
        }
        // A new touch helper replaces the previous one on every rebuild. Drags only reorder while editMode is
        // true, and the order in the adapter data is what gets saved.
        val mCallback = DragSortCallback(object : OnMove {
            override fun move(srcPosition: Int, dstPos: Int) {
                if (editMode) {
                    // 使用当前的适配器，列表可能已被重建
                    this@QChatStarIdentityGroupsActivity.adapter!!.let {
                        // Swapping the data entries keeps the order that the edit button later
                        // reads in step with what is shown. notifyItemMoved animates the move
                        // without rebinding every row.
                        Collections.swap(it.data, srcPosition, dstPos)
                        it.notifyItemMoved(srcPosition, dstPos)
                    }
                }
            }
        })
        // Detaching the old helper leaves only the new one driving the custom list.
        touchHelper?.attachToRecyclerView(null)
        touchHelper = ItemTouchHelper(mCallback).apply { attachToRecyclerView(binding.starCustomIdentityGroupsRv) }
    }

    /**
     * Copies the already-flipped editMode into each row's isEdit and redraws the list. It does
     * nothing when there is no adapter or the list is empty.
     */
    private fun toggleEditMode() {
        adapter?.let {
            if (it.data.size > 0) {
                it.data.forEach { item ->
                    item.isEdit = editMode
                }
                it.notifyDataSetChanged()
            }
        }
    }

    /**
     * Server failures show the server's message, or the generic server error text when that
     * message is empty. Any other failure shows the network check text.
     */
    override fun onIdentifySubmitError(errorMessage: String?, isServerError: Boolean) {
        if (isServerError) {
            (if (TextUtils.isEmpty(errorMessage)) {
                getString(R.string.server_error)
            } else {
                errorMessage
            })?.showToast()
        } else {
            getString(R.string.check_net).showToast()
        }
    }

    /**
     * Uses the same message choice as onIdentifySubmitError.
     */
    override fun onIdentifyStatusError(errorMessage: String?, isServerError: Boolean) {
        if (isServerError) {
            (if (TextUtils.isEmpty(errorMessage)) {
                getString(R.string.server_error)
            } else {
                errorMessage
            })?.showToast()
        } else {
            getString(R.string.check_net).showToast()
        }
    }

    /**
     * Uses the same message choice as onIdentifySubmitError. It also covers a failed group load.
     */
    override fun onIdentifyError(errorMessage: String?, isServerError: Boolean) {
        if (isServerError) {
            (if (TextUtils.isEmpty(errorMessage)) {
                getString(R.string.server_error)
            } else {
                errorMessage
            })?.showToast()
        } else {
            getString(R.string.check_net).showToast()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> finish()
            R.id.tv_right_title -> {//成员管理
                val bundle = Bundle()
                bundle.putLong("star_id", starId)
                AppRouter.navigate("/main/STAR_USER_LIST", bundle)
            }
            R.id.edit_star_identity_groups_tv -> {
                // Leaving edit mode sends the role ids in their current adapter order. For
                // example, dragging group c above a and b sends [c, a, b] with starId.
                if (editMode) {
                    binding.editStarIdentityGroupsTv.text = getString(R.string.edit)
                    adapter?.let {
                        val roleIds = mutableListOf<Long>()
                        it.data.forEach { item ->
                            roleIds.add(item.role_id)
                        }
                        presenter.putUpdateIdentityGroups(QChatIdentifyBodyBean(roleIds, starId))
                    }
                } else {
                    binding.editStarIdentityGroupsTv.text = getString(R.string.complete)
                }
                // The flip happens after the branch above, which reads the old value.
                // toggleEditMode then applies the new value.
                editMode = !editMode
                toggleEditMode()

            }
            R.id.create_identity_groups_more_iv -> {
                // Opens the dialog with empty text. The confirmed text becomes the new custom
                // group's name.
                EditContentDialog.show(
                    starId,
                    "",
                    "IDENTITY_GROUPS_NAME",
                    supportFragmentManager,
                    object : EditContentDialog.OnConfirmListener {
                        override fun onConfirm(updateContent: String) {
                            createCustomIdentityGroup(updateContent)
                        }
                    }
                )
            }

        }
    }

    /**
     * starId is set before loadIdentityGroups, so the first request carries it. LogUtil is
     * registered here and unregistered in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0L)
        initTitleBar()
        loadIdentityGroups()
        LogUtil.register(this)

    }

    /**
     * The request body marks the group as CUSTOM for this star and the current user. Success
     * arrives in showIdentifyInfo.
     */
    private fun createCustomIdentityGroup(updateContent: String) {
        val body = QChatIdentifyBody()
        body.name = updateContent
        body.type = "CUSTOM"
        body.server_id = starId
        body.uid = UserSession.getUid2()
        presenter.postCreateIdentityGroups(body)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.unregister(this)
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    /**
     * Finds custom rows whose role_id equals entryId, renames them, and refreshes the last one
     * matched. When nothing matches, nothing changes.
     */
    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onSortChannelEvent(identifyItem: NamedEntry?) {
        identifyItem ?: return
        adapter?.let {
            var position = -1
            it.data.forEachIndexed { index, item ->
                if (identifyItem.entryId == item.role_id) {
                    item.name = identifyItem.name
                    position = index
                }
            }
            if (position > -1) {
                adapter?.notifyItemChanged(position)
            }
        }
    }
}
