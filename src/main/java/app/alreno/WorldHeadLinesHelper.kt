/*
 * Drives the chat area of the voice room: the room and world message lists, the tab pager that
 * switches between them, and the world headline banner with its two-phase countdown.
 * refreshWorldHeadLines decides whether the banner shows, binds the current headline and posts the
 * first tick to the caller's Handler. handleCountdownMessage then handles each tick and reposts
 * the next one a second later until the effective period ends. worldHeadState is shared between
 * the countdown and the tab listener from initTabs, which uses it to decide when the grab button
 * may show. Clicks on world messages or the banner become NewRoom events on the default EventBus.
 */
package app.alreno

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventTracker
import app.image.ImageLoaderHolder
import app.message.MessageSpaceFragment
import app.notice.filter.UserSession
import app.timeutil.DateTimeUtils
import app.ui.binding.VoiceRoomBinding
import app.ui.binding.WorldHeadLinesBinding
import listener.SimplePageChangeListener
import app.worldmessage.WorldMessageDialog
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.dividerBuilder
import pager.TabPagerAdapter
import pager.TabPagerConfig
import androidx.core.os.bundleOf
import ui2.ChannelUtil
import ui2.setColorfulNick
import ui2.defaultAvatarOptions
import ui2.goToUserHomePage
import org.greenrobot.eventbus.EventBus

// 世界头条倒计时阶段：1 为缓冲期，0 为缓冲期结束
var worldHeadState = 1

fun postNewRoom(lantaRenId: Long?) {
    // A null room id is posted as 0 rather than skipped.
    EventBus.getDefault().post(NewRoom(lantaRenId ?: 0))
}

//倒计时处理消息
fun handleCountdownMessage(
    binding: VoiceRoomBinding,
    worldHeadBind: WorldHeadLinesBinding,
    worldHandler: Handler,
    msg: Message,
) {
    // Expects what as the phase (0 buffer, 1 effective), arg1 as the seconds left in that phase
    // and, in phase 0, arg2 as the seconds left in the effective period, as set up by
    // refreshWorldHeadLines. A new Message carries the next tick because the delivered one is
    // still being dispatched and cannot be sent again.
    msg.arg1--
    val secondMessage = Message()
    secondMessage.arg1 = msg.arg1
    // The label shows the count after the decrement, e.g. 29 s for a message that arrived carrying
    // 30.
    worldHeadBind.worldHeadTimerTxt.setText(
        DateTimeUtils.formatMinuteSecond(
            msg.arg1 * 1000L
        )
    )
    when (msg.what) {
        0 -> {
            if (msg.arg1 > 0) {
                if (worldHeadState != 1) {
                    worldHeadState = 1
                }
                // arg2 counts down alongside arg1 so the remaining effective time is still known
                // at the handover, and the grab button stays hidden during the buffer.
                secondMessage.arg2 = msg.arg2 - 1
                if (worldHeadBind.worldHeadGrabIv.isShown) {
                    worldHeadBind.worldHeadGrabIv.isVisible = false
                }
            } else {
                // 更改状态
                worldHeadState = 0
                // Hands over to phase 1. With buffer 30 s and effective 300 s, the switch happens
                // on tick 30 and phase 1 starts at 270.
                secondMessage.what = 1
                secondMessage.arg1 = msg.arg2 - 1
            }
            worldHandler.sendMessageDelayed(secondMessage, 1000)
        }
        1 -> {
            if (msg.arg1 > 0) {
                // The grab button is shown only while the world tab, page 1, is selected.
                if (!worldHeadBind.worldHeadGrabIv.isShown
                    && binding.lantaRenMessageViewPager.currentItem == 1
                ) {
                    worldHeadBind.worldHeadGrabIv.isVisible = true
                }
                secondMessage.what = 1
                worldHandler.sendMessageDelayed(secondMessage, 1000)
            } else {
                // When the effective time runs out, no further tick is posted, the banner is
                // removed and the manager drops the headline; removing the root view also fires
                // its detach listener, which clears the handler.
                binding.lantaRenWorldHeadFl.removeAllViews()
                CurrentVoiceRoomManager.getInstance().clearWorldHeadLines()
            }
        }
    }
}

@SuppressLint("NotifyDataSetChanged")
fun initChatRecyclerView(activity: VoiceRoomActivity, binding: VoiceRoomBinding) {

    val rv = binding.rvMessage
    // Decorations are added only when none exist, so calling this again does not stack extra
    // spacing.
    if (rv.itemDecorationCount == 0) {
        rv.addItemDecoration(
            rv.context.dividerBuilder()
                .size(10, RecyclerView.VERTICAL)
                .color(0)
                .asSpace().build()
        )
    }
    rv.adapter = activity.messageAdapter
    rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Once scrolling stops with nothing further below, the tvScroll hint is hidden.
                if (!recyclerView.canScrollVertically(1)) {
                    binding.tvScroll.isVisible = false
                }
            }
        }
    })
    // Posting waits until the list is laid out before jumping to the last message.
    rv.post {
        scrollChatToBottom(binding, activity)
    }

    val youxiao = binding.lantaRenMessageWorldRv
    if (youxiao.itemDecorationCount == 0) {
        youxiao.addItemDecoration(
            youxiao.context.dividerBuilder()
                .size(10, RecyclerView.VERTICAL)
                .color(0)
                .asSpace().build()
        )
    }
    // Child clicks on the world list are handled here; for the room list, the activity itself
    // receives clicks and long clicks.
    activity.worldMessageAdapter.setOnItemChildClickListener { adapter, view, position ->
        onChatItemChildClick(activity, youxiao, adapter, view, position)
    }
    youxiao.adapter = activity.worldMessageAdapter
    activity.messageAdapter.setOnItemChildClickListener(activity)
    activity.messageAdapter.setOnItemChildLongClickListener(activity)
}

private fun scrollChatToBottom(binding: VoiceRoomBinding, activity: VoiceRoomActivity) {
    binding.rvMessage.layoutManager?.scrollToPosition(activity.messageAdapter.itemCount - 1)
}

//聊天列表项点击事件
private fun onChatItemChildClick(
    activity: VoiceRoomActivity,
    recyclerView: RecyclerView,
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int,
) {
    // Clicks on positions beyond the adapter's current data are ignored, in case the list shrank
    // after layout.
    if (position >= activity.worldMessageAdapter.data.size) {
        return
    }
    val item = activity.worldMessageAdapter.data[position]
    val message = item as IMessageWrapper
    when (view.id) {
        R.id.world_message_avatar_iv -> {
            goToUserHomePage(message.uid)
        }
        R.id.world_message_parent_cl -> {
            // On the KOC channel the room jump is suppressed; otherwise a message without a
            // parseable worldRoomId, or one that is not a ChatRoomMessageWrapper, posts room id 0.
            if (!TextUtils.equals(ChannelUtil.getChannel(recyclerView.context), "KOC")) {
                val wrapper = message as? ChatRoomMessageWrapper
                postNewRoom(wrapper?.worldRoomId?.toLongOrNull())
            }
        }
    }
}

//初始化选项卡
fun initTabs(activity: VoiceRoomActivity, binding: VoiceRoomBinding) {
    val mContext = binding.lantaRenMessageIndicator.context
    val roomName = mContext.getString(R.string.txt_room)
    val titles: ArrayList<String> = arrayListOf(roomName)

    val lantaRenManager = CurrentVoiceRoomManager.getInstance()

    val mIsPureSession = UserSession.isPure()
    val isFiveSeatRoom = lantaRenManager.isFiveSeatSleepRoom()
    // The world tab exists only outside the pure session and outside five-seat sleep rooms, so the
    // pager has one or two pages.
    if (!mIsPureSession && !isFiveSeatRoom) {
        titles.add(mContext.getString(R.string.txt_world))
    }

    // 配置数据
    val config = TabPagerConfig.TabPagerConfigBuilder(mContext)
        .apply {
            // 添加Tab，配置每一个tab，对应的fragment页面，tab的标题
            titles.forEach {
                // Every tab uses MessageSpaceFragment; the visible lists are the two RecyclerViews
                // in the binding, switched by page index in the listener below.
                this.add(it, MessageSpaceFragment::class.java)
            }
        }.build()

    IndicatorHelper.setup(
        binding.lantaRenMessageIndicator.context,
        binding.lantaRenMessageIndicator,
        binding.lantaRenMessageViewPager,
        titles,
        false,
        R.color.white_90,
        -1,
        R.color.white_60,
        R.color.white_90,
        0,
        Typeface.DEFAULT,
        R.dimen.dimen_7_5_dp,
        false,
        13F,
        13F
    )

    // 设置视图
    // 给ViewPager设置Adapter
    binding.lantaRenMessageViewPager.adapter = TabPagerAdapter(activity.getPagerFragmentManager(), config)

    //监听viewpager滚动的监听
    binding.lantaRenMessageViewPager.addOnPageChangeListener(object : SimplePageChangeListener {
        override fun onPageSelected(i: Int) {
            super.onPageSelected(i)
            // Auto-scroll and the room list belong to page 0, the world list to page 1.
            lantaRenManager.setAutoScroll(i == 0)
            binding.rvMessage.isVisible = i == 0
            binding.lantaRenMessageWorldRv.isVisible = i == 1
            if (TextUtils.equals(ChannelUtil.getChannel(mContext), "KOC")) {
                // On the KOC channel the whole banner shows only away from page 0. Elsewhere the
                // grab button is hidden on page 0 while a banner exists and on page 1 while the
                // banner is in its buffer phase (worldHeadState 1), so on page 1 it appears after
                // the handover.
                binding.lantaRenWorldHeadFl.isVisible = i != 0
            } else {
                val iv = binding.lantaRenWorldHeadFl.findViewById<ImageView>(R.id.world_head_grab_iv)
                iv?.isVisible =
                    !((i == 0 && binding.lantaRenWorldHeadFl.childCount > 0) || (i == 1 && binding.lantaRenWorldHeadFl.childCount > 0 && worldHeadState == 1))
            }
            // The tracked click id depends only on whether page 0 was selected.
            val pagerId = if (i == 0) {
                -804L
            } else {
                -803L
            }
            EventTracker.logClick(mContext, pagerId, 25)
        }
    })
}

//绑定世界头条点击事件
fun bindWorldHeadClicks(
    worldHeadBind: WorldHeadLinesBinding,
    fm: FragmentManager,
    worldInfo: WorldHeadLinesVoBean,
) {
    // Each listener captures worldInfo, and setOnClickListener replaces any earlier listener, so a
    // refresh with a new headline rebinds all three clicks.
    worldHeadBind.containerView.setOnClickListener { view: View ->
        onWorldHeadParentClick(worldInfo, view)
    }
    worldHeadBind.worldHeadAvatarIv.setOnClickListener { view: View ->
        onWorldHeadAvatarClick(worldInfo, view)
    }
    worldHeadBind.worldHeadGrabIv.setOnClickListener { view: View ->
        onWorldHeadGrabClick(fm, worldHeadBind, worldInfo, view)
    }
}

//世界头条父点击事件
private fun onWorldHeadParentClick(worldInfo: WorldHeadLinesVoBean, view: View) {
    if (!TextUtils.equals(ChannelUtil.getChannel(view.context), "KOC")) {
        postNewRoom(worldInfo.voice_room_id)
    }
}

// 个人主页
// 世界头条头像点击事件
private fun onWorldHeadAvatarClick(worldInfo: WorldHeadLinesVoBean, view: View) {
    goToUserHomePage(worldInfo.uid)
}

//世界头条抢头条点击事件
private fun onWorldHeadGrabClick(
    fragmentManager: FragmentManager,
    worldHeadBind: WorldHeadLinesBinding,
    worldInfo: WorldHeadLinesVoBean,
    view: View,
) {
    val worldMessageDialog = WorldMessageDialog()
    // The dialog receives the grab flag 1 and the headline's current diamond count.
    worldMessageDialog.arguments = bundleOf(
        Pair("grab_world_head", 1),
        Pair("bundle_grab_diamonds", worldInfo.diamonds)
    )
    worldMessageDialog.show(fragmentManager, WorldMessageDialog::class.java.simpleName)
    EventTracker.logClick(
        worldHeadBind.worldHeadGrabIv.context,
        -805L,
        25
    )
}

// 绑定世界标题
fun bindWorldHeadLines(worldHeadBind: WorldHeadLinesBinding, bean: WorldHeadLinesVoBean) {
    ImageLoaderHolder.instance.loadWithOptions(
        worldHeadBind.worldHeadAvatarIv.context,
        worldHeadBind.worldHeadAvatarIv,
        bean.avatar,
        defaultAvatarOptions()
    )
    worldHeadBind.worldHeadNikeNameTxt.text = bean.nick_name
    setColorfulNick(
        worldHeadBind.worldHeadNikeNameTxt,
        bean.colorful_nick
    )
    worldHeadBind.worldHeadDiamondsTxt.text = bean.diamonds.toString()
    // Selecting the content text lets it marquee if its layout sets marquee ellipsizing.
    worldHeadBind.worldHeadContentTxt.isSelected = true
    worldHeadBind.worldHeadContentTxt.text = bean.head_lines_text
    if (TextUtils.equals(bean.vip_type, "SSVIP")) {
        worldHeadBind.bgView.setBackgroundResource(R.drawable.bg_world_head_lines_cjwj)
        worldHeadBind.vipTagView.setImageResource(R.drawable.room_word_tag_cjwj)
    } else {
        worldHeadBind.bgView.setBackgroundResource(R.drawable.bg_world_head_lines)
        // The plain branch clears the tag image with resource 0, because the same binding is
        // reused and may still show the SSVIP tag.
        worldHeadBind.vipTagView.setImageResource(0)
    }
}

fun refreshWorldHeadLines(
    binding: VoiceRoomBinding,
    worldHeadBind: WorldHeadLinesBinding,
    worldHandler: Handler,
    fm: FragmentManager,
) {
    val lantaRenManager = CurrentVoiceRoomManager.getInstance()
    // These early returns leave the banner and any pending ticks as they are.
    if (lantaRenManager.isScreenClosed) return
    // 如果是清爽模式就直接返回
    if (UserSession.isPure()) {
        return
    }
    //如果处于游戏中，直接返回
    if (lantaRenManager.isSupportedGame()) {
        return
    }
    if (lantaRenManager.isFiveSeatSleepRoom())
        return
    // 世界头条
    val worldHeadLines = lantaRenManager.worldHeadLines
    // Times are compared in whole seconds; a null headline counts as expiry 0, so it always takes
    // the hide path.
    val isHide = System.currentTimeMillis() / 1000 > (worldHeadLines?.expired_effective_time ?: 0)
    if (isHide) {
        // 清除世界头条view
        val worldHeadLinesContainer = binding.lantaRenWorldHeadFl
        if (worldHeadLinesContainer.childCount > 0) {
            worldHeadLinesContainer.removeAllViews()
        }
        if (worldHeadLinesContainer.isVisible) {
            worldHeadLinesContainer.isVisible = false
        }
        return
    }
    if (TextUtils.equals(ChannelUtil.getChannel(binding.lantaRenWorldHeadFl.context), "KOC")) {
        // 隐藏世界头条view
        binding.lantaRenWorldHeadFl.isVisible = false
        return
    }
    // 如果还没添加世界头条view，初始化view然后添加
    if (binding.lantaRenWorldHeadFl.childCount == 0) {
        binding.lantaRenWorldHeadFl.addView(worldHeadBind.rootView)
        worldHeadBind.rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                worldHandler.removeCallbacksAndMessages(null)
            }
        })
    } else {
        worldHandler.removeCallbacksAndMessages(null)
    }
    // A null headline already returned through isHide; this check lets the code below use it as
    // non-null.
    if (worldHeadLines == null) {
        return
    }
    bindWorldHeadLines(worldHeadBind, worldHeadLines)
    // 绑定世界头条单击事件
    bindWorldHeadClicks(
        worldHeadBind,
        fm,
        worldHeadLines
    )

    val timeMessage = Message()
    // 倒计时秒数
    val timerS =
        if (System.currentTimeMillis() / 1000 >= worldHeadLines.expired_buffer_time) {
            timeMessage.what = 1
            val times =
                DateTimeUtils.secondsUntil(worldHeadLines.expired_effective_time)
                    .toInt()
            timeMessage.arg1 = times
            times
        } else {
            timeMessage.what = 0
            val times = DateTimeUtils.secondsUntil(worldHeadLines.expired_buffer_time)
                .toInt()
            val timeByEffective =
                DateTimeUtils.secondsUntil(worldHeadLines.expired_effective_time)
                    .toInt()
            timeMessage.arg1 = if (times <= 0) 0 else times
            timeMessage.arg2 = timeByEffective
            times
        }
    // The label shows the full count at once; the first tick arrives a second later.
    worldHeadBind.worldHeadTimerTxt.text =
        DateTimeUtils.formatMinuteSecond(timerS * 1000L)
    worldHandler.sendMessageDelayed(
        timeMessage,
        1000L
    )
    // 如果没有显示，则显示世界头条
    if (!binding.lantaRenWorldHeadFl.isShown) {
        // A newly shown banner starts with the grab button hidden; the countdown and the tab
        // listener reveal it later.
        binding.lantaRenWorldHeadFl.isVisible = true
        worldHeadBind.worldHeadGrabIv.isVisible = false
    }
}
