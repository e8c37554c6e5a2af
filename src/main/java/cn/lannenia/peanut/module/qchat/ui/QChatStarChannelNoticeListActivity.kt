/*
 * Lets the user choose how push notifications for one star server arrive: all messages, mentions
 * only, or none. On create it reads the server id from the intent and builds three option rows
 * with type codes 1, 2 and 4. It then asks the NIM QChat server service for the user's stored push
 * config to decide which row is checked. The list is shown only after that request succeeds. Row
 * clicks keep a single row checked, and the complete button sends each checked row's type as a
 * push config update, closing the screen on success.
 */
package cn.lannenia.peanut.module.qchat.ui

import app.notice.filter.UserSession
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StarChannelNoticeBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatStarChannelNoticeBean
import cn.lannenia.peanut.module.qchat.adapter.StarChannelNoticeListAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatServerService
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType
import com.netease.nimlib.sdk.qchat.param.QChatGetUserServerPushConfigsParam
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserServerPushConfigParam
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult
import com.lannenia.base.activity.BaseActivity
import ui2.showToast
import app.util.ScreenUtils

/**
 * 设置消息通知
 */
@Route(path = "/main/Q_CHAT_STAR_CHANNEL_NOTICE")
class QChatStarChannelNoticeListActivity : BaseActivity(), View.OnClickListener {
    private var adapter: StarChannelNoticeListAdapter? = null
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later use
     * shares that one view tree.
     */
    private val binding: StarChannelNoticeBinding by lazy {
        StarChannelNoticeBinding.inflate(layoutInflater)
    }

    /**
     * Stays 0 when the star_id extra is absent, and that 0 is then sent in both the query and the
     * update.
     */
    @JvmField
    var starId: Long = 0L
    /**
     * The adapter is built on this same list, so checks set here before display are what the user
     * first sees.
     */
    private var noticeList: MutableList<QChatStarChannelNoticeBean> = ArrayList()

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Read before loadNoticeOptions, because the rows and the config query both use it.
        starId = intent.getLongExtra("star_id", 0L)
        initTitleBar()
        loadNoticeOptions()
    }

    private fun hideLoadView() {
        binding.loadView.stopLoading()
    }

    private fun showLoadView() {
        binding.loadView.startLoading()
    }

    // 加载通知设置
    private fun loadNoticeOptions() {
        // Type codes 1, 2 and 4 are compared with pushMsgType.value from the server and mapped
        // back to enum values in updatePushConfig. The first row starts checked as the default.
        noticeList.add(
            QChatStarChannelNoticeBean(
                starId,
                getString(R.string.txt_all_message_notication),
                1,
                true
            )
        )
        noticeList.add(
            QChatStarChannelNoticeBean(
                starId,
                getString(R.string.txt_a_t_message_notication),
                2,
                false
            )
        )
        noticeList.add(
            QChatStarChannelNoticeBean(
                starId,
                getString(R.string.txt_no_notication),
                4,
                false
            )
        )

        // 获取用户推送配置
        val starList: MutableList<Long> = ArrayList()
        starList.add(starId)
        val useServerPushConfigsParam =
            QChatGetUserServerPushConfigsParam(starList)
        NIMClient.getService(QChatServerService::class.java)
            .getUserServerPushConfigs(useServerPushConfigsParam)
            .setCallback(object : RequestCallback<QChatGetUserPushConfigsResult> {
                override fun onSuccess(result: QChatGetUserPushConfigsResult) {
                    val userPushConfigs = result.userPushConfigs
                    // With an empty result the defaults stay, leaving the all-messages row
                    // checked.
                    if (userPushConfigs.size > 0) {
                        for (noticeBean in noticeList) {
                            for (config in userPushConfigs) {
                                // The flag is reassigned for every config, so the last config
                                // decides each row. Example: one config for the current uid with
                                // value 2 checks only the mention row and clears the other two,
                                // while a config for another account clears all three.
                                noticeBean.isCheck =
                                    config.accid == UserSession.getUid2().toString() && config.pushMsgType.value == noticeBean.type
                            }
                        }
                    }
                    // Only the success path builds the list and adapter. After a failure the
                    // adapter stays null, so the complete button does nothing.
                    initRecyclerView()
                }

                override fun onFailed(code: Int) {
                    showToast(getString(R.string.txt_setting_fail))
                }

                override fun onException(exception: Throwable) {
                    showToast(getString(R.string.txt_setting_fail))
                }

            })

    }

    private fun initTitleBar() {
        binding.includeTitleBar.tvTitle.text = getString(R.string.txt_notice_set) //设置标题
        val layoutParams = binding.includeTitleBar.viewStatusBar.layoutParams
        layoutParams?.let {
            // Sizes the title bar's status bar view to the real status bar height.
            it.height = ScreenUtils.getStatusBarHeight(this)
        }
        binding.includeTitleBar.tvRightTitle.visibility = View.VISIBLE
        with(binding.includeTitleBar.tvRightTitle) {
            text = getString(R.string.complete)
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(ContextCompat.getColor(this@QChatStarChannelNoticeListActivity, R.color.color_43dbd1))
        }
        binding.includeTitleBar.btnBack.setOnClickListener(this)
        binding.includeTitleBar.tvRightTitle.setOnClickListener(this)
    }

    private fun initRecyclerView() {
        binding.starUserIdentityGroupsListRv.layoutManager = LinearLayoutManager(this@QChatStarChannelNoticeListActivity, RecyclerView.VERTICAL, false)
        adapter = StarChannelNoticeListAdapter(noticeList)
        binding.starUserIdentityGroupsListRv.adapter = adapter
        // Single choice: tapping a row's checkbox checks that row, clears every other row, and
        // then redraws the whole list.
        adapter?.setOnItemChildClickListener { itemAdapter, view, position ->
            if (itemAdapter == null) {
                return@setOnItemChildClickListener
            }
            if (view?.id == R.id.cb_choose) {
                if (itemAdapter.getItem(position) is QChatStarChannelNoticeBean) {
                    val data = itemAdapter.data
                    data.forEachIndexed { index, any ->
                        (any as QChatStarChannelNoticeBean).isCheck = (position == index)
                    }
                    itemAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun updatePushConfig(type: Int) {
        val pushMsgType: QChatPushMsgType
        // Maps row codes to push types: 2 to HIGH_MID_LEVEL, 4 to NONE, and anything else,
        // including 1, to ALL.
        when (type) {
        2 -> {
            pushMsgType = QChatPushMsgType.HIGH_MID_LEVEL
        }
        4 -> {
            pushMsgType = QChatPushMsgType.NONE
        }
        else -> {
            pushMsgType = QChatPushMsgType.ALL
        }
        }
        val updateUserServerPushConfigParam =
            QChatUpdateUserServerPushConfigParam(starId, pushMsgType)
        NIMClient.getService(QChatServerService::class.java)
            .updateUserServerPushConfig(updateUserServerPushConfigParam)
            .setCallback(object : RequestCallback<Void?> {
                // The screen closes only after the server accepts the update, while failures keep
                // it open so the user can try again.
                override fun onSuccess(param: Void?) {
                    showToast(getString(R.string.setting_success))
                    hideLoadView()
                    finish()
                }

                override fun onFailed(code: Int) {
                    showToast(getString(R.string.txt_setting_fail))
                    hideLoadView()
                }

                override fun onException(exception: Throwable) {
                    showToast(getString(R.string.txt_setting_fail))
                    hideLoadView()
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.tv_right_title -> {
                // Nothing is sent before the options have loaded.
                adapter ?: return
                // The loading view is hidden only by the update callbacks.
                // One update request is sent for each checked row. The click handler keeps at most
                // one row checked.
                adapter?.data?.forEach {
                    val model = it
                    if (model.isCheck) {
                        showLoadView()
                        updatePushConfig(model.type)
                    }
                }
            }
        }
    }
}
