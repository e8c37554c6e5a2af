/*
 * Visitor page for a star the user has not joined. onCreate reads the star id, avatar and name
 * from the intent, publishes them as QChatStarState.primaryStar and asks StarVisitPresenter for
 * visit info. Whether that succeeds (showStarHome) or fails (onHomeError), refreshAfterApply shows
 * or hides the join bar from QChatStarState.primaryStarType and places a PlanetDetailFragment in
 * the container. Tapping join either opens ApplyAddStarDialog or posts a join request, depending
 * on applyMode, and onRefreshComplete marks the user as joined. Bus events can replace the star
 * fields after creation.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import app.analytics.EventTracker
import app.notice.filter.QChatStarState
import app.notice.filter.UserSession
import app.qchat.presenter.StarVisitPresenter
import app.share.PlanetDetailFragment
import app.ui.binding.ActivityNotAddStarBinding
import app.util.ScreenUtils
import fenreria.ApplyAddStarDialog
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatApplyAddStarBody
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import qchat.QChatStarHomeView
import qchat.model.FinishActivityEvent
import qchat.model.StarInfoWithFlag
import qchat.model.UserRankInfo
import rxbus.annotation.RxProduce
import rxthread.ThreadMode2
import ui2.LogUtil

@Route(path = "/main/not_add_star")
class NotAddStarActivity : MVPBaseActivity<StarVisitPresenter, QChatStarHomeView>(), QChatStarHomeView {

    private val binding by lazy {
        ActivityNotAddStarBinding.inflate(layoutInflater)
    }
    private var starId: Long = 0L
    private var starAvatar: String = ""
    private var starName: String = ""
    /**
     * 1 routes joining through ApplyAddStarDialog; any other value, including the default 0, posts
     * the request directly.
     */
    private var applyMode: Int = 0

    override fun getPresenterClass(): Class<StarVisitPresenter> = StarVisitPresenter::class.java

    override fun getViewClass(): Class<QChatStarHomeView> = QChatStarHomeView::class.java

    private fun checkFromCreator() {
        intent.getBooleanExtra("is_from_creator", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Missing extras fall back to 0L and empty strings, which then flow unchanged into
        // primaryStar and the title.
        starId = intent.getLongExtra("star_id", 0L)
        starAvatar = intent.getStringExtra("STAR_AVATAR") ?: ""
        starName = intent.getStringExtra("STAR_NAME") ?: ""
        initViews()
        loadStarVisitInfo()
        LogUtil.eventBus.register(this)
        updateStarInfoBean()
        checkFromCreator()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared visitor type to -1, so later readers of QChatStarState see -1 rather
        // than this star's type.
        QChatStarState.primaryStarType = -1
        LogUtil.eventBus.unregister(this)
    }

    private fun loadStarVisitInfo() {
        presenter.getStarVisitInfo(starId)
    }

    private fun initViews() {
        binding.includeTitleBar.titleTv.text = starName
        binding.includeTitleBar.titleTv.gravity = Gravity.CENTER_VERTICAL
        binding.includeTitleBar.statusBarView.layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        binding.includeTitleBar.backView.setOnClickListener {
            onBackClick(it)
        }
        binding.addStarButtonTv.setOnClickListener {
            onApplyClick(it)
        }
    }

    private fun addChannelFragment() {
        val channelFragment = PlanetDetailFragment()
        val channelId = intent.getLongExtra("channel_id", 0L)
        // A zero channel id leaves the fragment without arguments rather than passing 0.
        if (channelId != 0L) {
            channelFragment.arguments = bundleOf("channel_id" to channelId)
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Uses replace rather than add, so a refresh after each presenter callback still leaves
        // only one fragment in the container.
        transaction.replace(R.id.container, channelFragment, channelFragment.javaClass.name)
        transaction.commit()
    }

    /**
     * 刷新申请按钮并添加频道页面
     */
    private fun refreshAfterApply() {
        updateApplyButtonVisibility()
        addChannelFragment()
    }

    private fun updateStarInfoBean() {
        val starInfo = QChatStarInfoBean().apply {
            this.server_id = starId
            this.icon = starAvatar
            this.name = starName
        }
        QChatStarState.primaryStar = starInfo
    }

    private fun updateApplyButtonVisibility() {
        // Only type 1 shows the join bar, and it logs a view with the same pair of values that
        // onApplyClick logs as a click; 0, -1 or any other value hides the bar.
        if (QChatStarState.primaryStarType == 1) {
            EventTracker.logView(this, -104L, 31)
            binding.addStarCl.visibility = View.VISIBLE
        } else {
            binding.addStarCl.visibility = View.GONE
        }
    }

    /**
     * 处理加入成功后的逻辑
     */
    private fun handleJoinSuccess() {
        // Setting 0 before updateApplyButtonVisibility is what hides the join bar.
        QChatStarState.primaryStarType = 0
        updateApplyButtonVisibility()
        // Posts whatever secondaryStar holds, which showStarHome filled from the response's server
        // field if one arrived.
        LogUtil.eventBus.post(StarInfoWithFlag(QChatStarState.secondaryStar))
    }

    /**
     * 接口返回异常数据
     */
    override fun onHomeError(errorMsg: String?, showToast: Boolean) {
        // With showToast true and a null or empty message, the generic server_error text is shown.
        // With showToast false, the network hint is shown whatever the message says.
        if (showToast) {
            ui2.showToast(if (TextUtils.isEmpty(errorMsg)) getString(R.string.server_error) else errorMsg!!)
        } else {
            ui2.showToast(getString(R.string.check_net))
        }
        // The page still refreshes on failure, so the channel fragment appears with the join bar
        // state left from earlier.
        refreshAfterApply()
    }

    /**
     * 获取设置主会成功
     */
    override fun showStarHome(bean: QChatStarHomeInfoBean?) {
        // Both values are copied only when present. A response without user_scheme.visitor keeps
        // the previous primaryStarType, for example -1 after another instance's onDestroy.
        // Example: visitor 1 shows the join bar.
        bean?.server?.let { QChatStarState.secondaryStar = it }
        val starVisitType = bean?.user_scheme?.visitor
        if (starVisitType != null) {
            QChatStarState.primaryStarType = starVisitType
        }
        refreshAfterApply()
    }

    /**
     * 申请加入成功
     */
    override fun onRefreshComplete() {
        ui2.showToast(getString(R.string.join_success))
        handleJoinSuccess()
    }

    /**
     * Unlike onHomeError, this only shows a toast and leaves the page as it is.
     */
    override fun onError(errorMsg: String?, showToast: Boolean) {
        if (showToast) {
            ui2.showToast(if (TextUtils.isEmpty(errorMsg)) getString(R.string.server_error) else errorMsg!!)
        } else {
            ui2.showToast(getString(R.string.check_net))
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onApplyClick(view: View) {
        EventTracker.logClick(this, -104L, 31)
        if (applyMode == 1) {
            ApplyAddStarDialog.showDialog(
                starId,
                supportFragmentManager,
                null
            )
        } else {
            // Direct join request with an empty message for the current user id.
            val applyBody = QChatApplyAddStarBody().apply {
                this.msg = ""
                this.server_id = starId
                this.uid = UserSession.getUid2()
            }
            presenter.postApplyAddStar(applyBody)
        }
    }


    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onFinishActivityEvent(event: FinishActivityEvent?) {
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume because primaryStarType lives in the shared QChatStarState
        // and can change while this screen is paused.
        updateApplyButtonVisibility()
    }

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onStarApplyModeEvent(rankInfo: UserRankInfo?) {
        rankInfo ?: return
        // A null rank becomes 0, which selects the direct request in onApplyClick. The new id,
        // avatar and name also replace primaryStar through updateStarInfoBean.
        applyMode = rankInfo.rank ?: 0
        starAvatar = rankInfo.avatarUrl ?: ""
        starName = rankInfo.name ?: ""
        starId = rankInfo.userId ?: 0L
        binding.includeTitleBar.titleTv.text = starName
        updateStarInfoBean()
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }
}
