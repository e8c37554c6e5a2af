/*
 * Hosts a ChannelDetailFragment for one channel and passes it a copy of the launching intent's
 * extras. The title bar is set up from those extras, and its right icon opens the channel details
 * route with the same extras. While the screen is alive it listens for system notifications and
 * closes when a CHANNEL_REMOVE notification names this star and this channel; the listener is
 * added in onCreate and removed in onDestroy. A method marked RxProduce, registered through
 * LogUtil, replaces the title when a StarChannelInfo arrives.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

import app.deeplink.AppRouter
import app.share.ChannelDetailFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.qchat.QChatServiceObserver
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification

import rxthread.ThreadMode2
import qchat.model.StarChannelInfo
import rxbus.annotation.RxProduce

import ui2.LogUtil

/**
 * description ：子区页面
 */
@Route(path = "/main/Q_CHAT_CHANNEL")
class QChatChannelActivity : BaseFragmentActivity() {
    //服务器id
    private var starId: Long = 0L

    //子区分类id
    private var categoryId: Long = 0L

    //子区id
    private var channelId: Long = 0L

    //子区名称
    private var nick = ""

    //申请模式
    private var applyMode: Int = 0

    //是否为所有者
    private var isOwner: Boolean = false

    /**
     * Each notification in the batch is checked, and both serverId and channelId must match, so
     * removing a channel on another server is ignored.
     */
    private val systemNotificationObserver = Observer<List<QChatSystemNotification>> { list ->
        list.forEach {
            if (it.type == QChatSystemNotificationType.CHANNEL_REMOVE) {
                if (it.serverId == starId && it.channelId == channelId) finish()
            }
        }
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        val fragment = ChannelDetailFragment()
        fragment.arguments = buildArguments()
        return fragment
    }

    /**
     * Copies the extras into a new Bundle, which is empty when there are no extras; the fragment
     * and the details route both use it.
     */
    private fun buildArguments(): Bundle {
        val bundle = Bundle()
        if (null != intent.extras) bundle.putAll(intent.extras)
        return bundle
    }

    private fun observeSystemNotifications(observe: Boolean) {
        NIMClient.getService(QChatServiceObserver::class.java).observeReceiveSystemNotification(systemNotificationObserver, observe)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent? = intent
        // Even when it finishes here, the observer and the LogUtil registration below still run,
        // and onDestroy later undoes both.
        if (null == intent) {
            finish()
        } else {
            nick = intent.getStringExtra("nick") ?: ""
            starId = intent.getLongExtra("star_id", 0L)
            categoryId = intent.getLongExtra("STAR_CATEGORY_ID", 0L)
            channelId = intent.getLongExtra("channel_id", 0L)
            applyMode = intent.getIntExtra("STAR_APPLY_MODE", 0)
            isOwner = intent.getBooleanExtra("STAR_OWNER", false)

            setTitle(nick, 16)
            showStatusBarSpace()
            setRightIconVisible(true)
            setRightIconResource(R.drawable.icon_star_img_gd_gray)
            onBtnMoreRightClick { AppRouter.navigate("/main/CHANNEL_DETAILS", buildArguments()) }
        }

        // Paired with the false call in onDestroy, which removes the observer again.
        observeSystemNotifications(true)
        LogUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        observeSystemNotifications(false)
        LogUtil.unregister(this)
    }

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(channelInfo: StarChannelInfo?) {
        // A null event is ignored and the current title stays.
        if (channelInfo == null) return
        nick = channelInfo.starChannelName
        setTitle(nick, 16)
    }
}
