package cn.lannenia.peanut.module.lantaren

import android.os.Bundle
import android.view.View
import app.im.ChatRoomManager
import app.lantaren.dialog.MentionInputDialog
import app.ui.binding.LantaRenBinding
import app.userprofile.UserProfileDialog
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.bean.keep.LantaRenUserEnterOrLeaveBean
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.peanut.bean.LantaRenEndBean
import cn.lannenia.peanut.bean.LantaRenOnlineUserWrapper
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

/**
 * 语音房页面：进入时把房间交给 LantaRenManager，显示房间名、房间号和在线人数。
 */
@Route(path = "/chat/voice_room")
class LantaRenActivity : BaseActivity() {

    private lateinit var binding: LantaRenBinding
    private val manager = LantaRenManager.getInstance()
    private var entered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LantaRenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val info = intent.getParcelableExtra<LantaRenCombineInfo>("bundle_voice_room_combine_info")
        if (info == null) {
            // 没有房间信息时只能回到正在进行的房间
            if (manager.roomInfo == null) {
                finish()
                return
            }
        } else if (info.voice_room?.voice_room_id != manager.lantaRenId) {
            manager.enterRoom(info)
        }
        manager.attachView(this)
        refreshRoomInfo()
        enterLive()
    }

    /** 通知服务端进入房间，之后刷新在线人数 */
    private fun enterLive() {
        if (entered) return
        entered = true
        val info = manager.roomInfo ?: return
        LantaRenApi(this, lifecycleProvider).enterOrLeaveLive(
            true, manager.liveRecordId, manager.chatRoomId, info.voice_room?.password,
            object : ResponseCallback2<LantaRenUserEnterOrLeaveBean>() {
                override fun onSuccess(data: LantaRenUserEnterOrLeaveBean?) {
                    super.onSuccess(data)
                    data?.voice_room_dynamic_data?.let { info.voice_room_dynamic_data = it }
                    refreshOnlineCount()
                }
            })
    }

    fun refreshOnlineCount() {
        LantaRenApi(this, lifecycleProvider).getOnlineUsers(
            1, manager.liveRecordId, manager.lantaRenId, 0,
            object : ResponseCallback2<LantaRenOnlineUserWrapper>() {
                override fun onSuccess(data: LantaRenOnlineUserWrapper?) {
                    super.onSuccess(data)
                    if (data != null) {
                        updateCount(data.online_user_cnt)
                    }
                }
            })
    }

    /** 房间名、房间号 */
    fun refreshRoomInfo() {
        val room = manager.roomInfo?.voice_room ?: return
        binding.tvChatRoomName.text = room.room_name
        binding.tvChatRoomId.text = getString(R.string.txt_room_id, room.voice_room_id.toString())
    }

    fun updateCount(count: Int) {
        binding.tvOnlineNum.text = count.toString()
    }

    /** 房间热度和热度排名；rankOnly 时（H5 的 voice_room_rank）只更新排名 */
    fun updateHeatViews(heat: Float, rank: String?, rankOnly: Boolean) {
        val info = manager.roomInfo ?: return
        if (!rankOnly) {
            info.heat = heat
        }
        info.heat_rank = rank
    }

    /** 主播结束直播：页面显示结束信息 */
    fun onRoomEnded(message: String?, data: LantaRenEndBean?) {
        binding.tvChatRoomName.text = data?.room_name ?: binding.tvChatRoomName.text
        binding.tvOnlineNum.text = data?.participate_user_cnt ?: ""
        binding.rootContainer.visibility = View.GONE
    }

    /** 关闭房间页面上打开的弹窗 */
    fun dismissDialogs() {
        supportFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>()
            .forEach { it.dismissAllowingStateLoss() }
    }

    /** @某人：打开输入框（带上被 @ 的人），输入的文字发到聊天室 */
    fun showAtMessage(bean: AtBean) {
        MentionInputDialog.show(supportFragmentManager, bean, null, object : MentionInputDialog.MentionListener {
            override fun onSend(content: String?, atBean: AtBean?) {
                val roomId = manager.nimChatRoomId ?: return
                if (content.isNullOrBlank()) return
                ChatRoomManager.sendTextMessage(roomId, content, true, false, null, null)
            }
        })
    }

    /** 房间里点某人：弹出他的资料卡（在麦上时带上他的麦位） */
    fun showRoomDialog(uid: Long) {
        UserProfileDialog.show(supportFragmentManager, uid, manager.findSeatByUid(uid))
    }

    /** 已离开房间：通知服务端 */
    fun onLeaveRoom() {
        if (!entered) return
        entered = false
        LantaRenApi(this).enterOrLeaveLive(
            false, manager.liveRecordId, manager.chatRoomId, null,
            object : ResponseCallback2<LantaRenUserEnterOrLeaveBean>() {})
    }

    override fun onDestroy() {
        manager.detachView(this)
        super.onDestroy()
    }
}
