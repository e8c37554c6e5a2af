/*
 * Shows a star's privacy settings as lists of categories and saves the chosen options.
 * StarPrivacyPresenter loads the list for the star id from the intent. showIdentityDetail then
 * builds the adapter and a click handler that makes the options within each category single-choice
 * between OPEN and CLOSE. Any change enables the complete button, whose tap flattens every item's
 * status and type into the privacys field of a QChatStarUpdateBody for putUpdateStar. The list is
 * loaded only once, in onCreate, and a successful save disables the button through
 * showStarIdentity.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.StarPrivacyBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.AuthsBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarUpdateBody
import cn.lannenia.peanut.module.qchat.adapter.StarPermissionsItemAdapter
import cn.lannenia.peanut.module.qchat.adapter.StarPermissionsListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import ui2.showToast
import app.qchat.presenter.StarPrivacyPresenter
import qchat.QChatIdentifyStarView
import app.util.ScreenUtils

/**
 * @Description: 星球  隐私
 */
@Route(path = "/main/STAR_PRIVACY")
class QChatStarPrivacyActivity :
    MVPBaseActivity<StarPrivacyPresenter, QChatIdentifyStarView>(),
    QChatIdentifyStarView,
    View.OnClickListener {

    /**
     * Read from the "star_id" extra and 0 when missing; used for both the load and server_id on
     * submit.
     */
    private var starId = 0L
    private var permissionsAdapter: StarPermissionsListAdapter? = null
    /**
     * Shared buffer for the submit body, cleared and refilled on each submit.
     */
    private var auths: MutableList<AuthsBean> = mutableListOf()
    private val binding by lazy { StarPrivacyBinding.inflate(layoutInflater) }

    override fun getPresenterClass(): Class<StarPrivacyPresenter> {
        return StarPrivacyPresenter::class.java
    }

    override fun getViewClass(): Class<QChatIdentifyStarView> {
        return QChatIdentifyStarView::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        starId = intent.getLongExtra("star_id", 0)
        initViews()
        loadPrivacy()
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    private fun loadPrivacy() {
        presenter.getPrivacyList(starId)
    }

    /**
     * A null bean or an empty list of categories leaves the list unbuilt and permissionsAdapter
     * null.
     */
    override fun showIdentityDetail(bean: QChatIdentifyDetailInfoBean?) {
        if (bean == null) return
        if (!bean.categorys.isNullOrEmpty()) {
            binding.permissionsList.layoutManager =
                object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean = false
                    override fun canScrollHorizontally(): Boolean = false
                }
            // Built in "privacy" mode, where the permissions screen passes "permissions".
            permissionsAdapter = StarPermissionsListAdapter(bean.categorys, "privacy")
            binding.permissionsList.adapter = permissionsAdapter
            permissionsAdapter?.setOnItemChildClickListener { adp, vsd, position ->
                if (null == adp) return@setOnItemChildClickListener

                // Only cb_choose clicks are handled. adp.data holds the rows of one category, so
                // other categories keep their statuses. For example, [OPEN, CLOSE, CLOSE] with
                // index 2 tapped becomes [CLOSE, CLOSE, OPEN], and tapping a row that is already
                // OPEN leaves it OPEN while the others become CLOSE.
                if (adp is StarPermissionsItemAdapter && vsd.id == R.id.cb_choose) {
                    //单选：点中的项开启，其余关闭
                    adp.data.forEachIndexed { index, categoryItem ->
                        if (index == position) {
                            if (categoryItem.status == "OPEN") {
                                categoryItem.status = "OPEN"
                            } else if (categoryItem.status == "CLOSE") {
                                categoryItem.status = "OPEN"
                            }
                        } else {
                            categoryItem.status = "CLOSE"
                        }
                    }
                    // Every row of the category is redrawn, because rows other than the tapped one
                    // may have changed.
                    adp.notifyDataSetChanged()
                    // Any selection counts as an unsaved change.
                    updateSubmitState(enabled = true)
                }
            }
        }
    }

    private fun initViews() {
        binding.titleBar.statusBar.layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.titleBar.titleTv.text = getString(R.string.text_star_privacy)
        binding.titleBar.rightTitleTv.visibility = View.VISIBLE
        binding.titleBar.rightTitleTv.text = getString(R.string.complete)
        binding.titleBar.rightTitleTv.typeface = Typeface.DEFAULT_BOLD
        // The button stays disabled until the first selection.
        updateSubmitState(false)
        binding.titleBar.rightTitleTv.setOnClickListener(this)
        binding.titleBar.btnBack.setOnClickListener(this)
    }

    private fun updateSubmitState(enabled: Boolean) {
        // Enabled and disabled states differ in text color as well as in isEnabled.
        binding.titleBar.rightTitleTv.setTextColor(
            if (enabled) ContextCompat.getColor(
                this@QChatStarPrivacyActivity, R.color.color_43dbd1
            ) else ContextCompat.getColor(this@QChatStarPrivacyActivity, R.color.white_30)
        )
        binding.titleBar.rightTitleTv.isEnabled = enabled
        // The bold typeface is set again on every state change.
        binding.titleBar.rightTitleTv.typeface = Typeface.DEFAULT_BOLD
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.tv_right_title -> {
                //提交
                val updateData = QChatStarUpdateBody()
                // When no list was built, the privacys field of the body is left unassigned.
                if (null != permissionsAdapter) {
                    if (permissionsAdapter?.data!!.size > 0) {
                        auths.clear()
                        // Flattens all categories in order. For example, categories with 3 and 2
                        // items give 5 AuthsBean entries, and a category with null or empty items
                        // adds none.
                        for (category in permissionsAdapter!!.data) {
                            if (category.items != null && category.items.size > 0) {
                                for (item in category.items) {
                                    val auth = AuthsBean(item.status, item.type)
                                    auths.add(auth)
                                }
                            }
                        }
                        updateData.privacys = auths
                    }
                }
                updateData.server_id = starId
                presenter.putUpdateStar(updateData)
            }
        }
    }

    /**
     * When isShow is true, the server message is shown, or server_error if that message is null or
     * empty. When it is false, the network-check text is shown.
     */
    override fun onIdentityError(msg: String?, isShow: Boolean) {
        if (isShow) {
            showToast(if (TextUtils.isEmpty(msg)) getString(R.string.server_error) else msg)
        } else {
            showToast(getString(R.string.check_net))
        }
    }

    /**
     * Save failures use the same split as load failures.
     */
    override fun onStarIdentityError(msg: String?, isShow: Boolean) {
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
    override fun showStarIdentity(bean: QChatStarInfoBean?) {
        if (null == bean) return
        showToast(getString(R.string.txt_update_success))
        updateSubmitState(false)
    }
}
