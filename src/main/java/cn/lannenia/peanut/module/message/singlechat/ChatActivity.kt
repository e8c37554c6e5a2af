/*
 * Shows a one-to-one chat with a user whose nickname, avatar, IM id and uid come from the intent
 * extras. The page finishes if the IM id is empty. After creation it builds the title bar and
 * loads the relation with that user. The loaded relation fills in VIP, online and profile details
 * and, for non-friends, shows a card with accept and dismiss buttons. The more menu leads either
 * to removing the friend through a confirm dialog or to reporting and blocking the user. Both
 * paths delete the conversation and close the page.
 */
package cn.lannenia.peanut.module.message.singlechat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.chat.ui.RecentContactFragment
import app.chat2.NimMessageHelper
import app.image.ImageLoaderHolder
import app.user.RoomJumpHelper
import app.user.UserInfoCache
import app.user.relation.RelationViewModel
import app.util3.LogBuffer
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.ReportDialog
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.ui.SingleChatActivity
import cn.lannenia.peanut.bean.Relation
import cn.lannenia.peanut.dialog.BottomDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.netease.nimlib.sdk.msg.model.IMMessage
import ui2.defaultAvatarOptions
import ui2.getSmallUrl
import ui2.goToUserHomePage
import ui2.setNickHighlight
import ui2.setVipVisible

/**
 * app. 单聊页面
 *
 */
class ChatActivity : SingleChatActivity(), RoomJumpHelper {

    /**
     * These start empty and are filled by readIntentExtras, and isFriend stays false until a
     * relation arrives.
     */
    private var nickName: String? = ""
    private var avatarUrl: String? = ""
    private var imId: String? = ""
    private var userId: Long = 0
    private var isFriend: Boolean = false

    /**
     * 取消好友后删除会话并关闭页面
     */
    private fun onBlockResult(activity: ChatActivity, isSuccess: Boolean?) {
        // Only a true result clears the friend flag, deletes the conversation and closes the
        // page.
        if (isSuccess != true) return
        activity.isFriend = false
        RecentContactFragment.deleteConversation(activity.imId)
        activity.finish()
    }

    override fun onReceiveMessage(message: IMMessage) {

    }

    private fun acceptFriendRequest() {

    }

    /**
     * The remove-friend entry is offered only while isFriend is true. Report-and-block is always
     * added, and its addItem result is used to show the dialog.
     */
    override fun showMoreDialog() {
        val dialog = BottomDialog(this)
        if (isFriend) {
            dialog.addItem(getString(R.string.remove_friend)) { onRemoveFriendClick(this, it) }
        }
        dialog.addItem(getString(R.string.txt_report_and_black)) { onReportClick(this, it) }.show()
    }

    /**
     * app. 取消好友
     */
    private fun blockUser() {
        // This is reached only from the confirm dialog's action, and its result is passed to
        // onBlockResult.
        ViewModelProvider(this)[RelationViewModel::class.java].fetchFriendStatus(this, userId)
            .observe(this) { this.onBlockResult(this, it) }
    }

    /**
     * app. 初始化发起会话 页面所需参数
     */
    private fun readIntentExtras() {
        intent ?: return
        nickName = intent.getStringExtra("PARAMS_NICK_NAME")
        avatarUrl = intent.getStringExtra("PARAMS_AVATAR")
        imId = intent.getStringExtra("PARAMS_IM_ID")
        // A missing uid leaves 0, which onReportClick rejects.
        userId = intent.getLongExtra("PARAMS_UID", 0)
    }

    private fun loadRelation() {
        ViewModelProvider(this)[RelationViewModel::class.java].fetchRelation(this, userId)
            .observe(this,) { this.onRelationLoaded(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        // finish does not stop onCreate, so the listener below is still added and is removed by
        // onPause once the activity is finishing.
        if (TextUtils.isEmpty(imId)) {
            finish()
        }
        UserInfoCache.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Removal happens only when the pause ends the activity, so the listener stays registered
        // across ordinary pauses.
        if (isFinishing) {
            UserInfoCache.removeListener(this)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The title bar is inflated here, after the base onCreate. Its views are looked up with
        // safe calls because the layout may not supply every id.
        layoutInflater.inflate(R.layout.include_im_title, findViewById(R.id.fl_contain))
        findViewById<TextView>(R.id.tv_name)?.let {
            it.text = nickName
            it.setOnClickListener { v -> onNicknameClick(this, v) }
        }
        findViewById<NetImageView>(R.id.iv_avatar)?.let {
            it.setOnClickListener { v -> onAvatarClick(this, v) }
            ImageLoaderHolder.getInstance().loadWithOptions(this, it, avatarUrl.getSmallUrl(),
                    defaultAvatarOptions())
        }
        // Loaded after the title views exist, because onRelationLoaded looks up tv_name, iv_vip
        // and the status and info views.
        loadRelation()
    }

    /**
     * app. 处理用户与我的关系信息
     */
    private fun onRelationLoaded(activity: ChatActivity, relation: Relation?) {
        if (relation == null) return
        // Only friend == 1 counts as a friend, and that same value skips the super-like card.
        activity.isFriend = relation.friend == 1
        activity.bindRelation(relation)
        if (relation.friend != 1) {
            // The card is inflated into top_tips with its close and accept buttons wired to the
            // handlers below.
            activity.layoutInflater.inflate(R.layout.layout_im_super_like, activity.findViewById(R.id.top_tips))
            activity.findViewById<View>(R.id.iv_super_like_close).setOnClickListener { onDismissSuperLikeClick(activity, it) }
            activity.findViewById<View>(R.id.tv_accept).setOnClickListener { onAcceptClick(activity, it) }
        }
    }

    private fun bindRelation(relation: Relation) {
        val nameTV = findViewById<TextView>(R.id.tv_name)
        val vipTv = findViewById<ImageView>(R.id.iv_vip)
        nameTV.setNickHighlight(relation.vip())
        vipTv.setVipVisible(relation.vip())


        /**
         * base info
         */
        val subTitleTV = findViewById<TextView>(R.id.tv_online_status)
        subTitleTV?.let {
            it.text = relation.active_status_desc
            // The status pill is hidden when the description is null or empty, and active_status
            // == 1 picks the first background, any other value the second.
            it.visibility = if (relation.active_status_desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.setBackgroundResource(if (relation.active_status == 1) R.drawable.shape_06d1b8_r8 else R.drawable.shape_d9d9d9_r8)
        }

        /**
         * other info
         */
        val userInfoTV = findViewById<TextView>(R.id.tv_user_info)
        // The shared builder is cleared before use and again after it is assigned, so no text
        // carries in from or out to other users of it.
        val builder: StringBuilder = LogBuffer.builder
        builder.clear()
        // For example, sex 1, age 25 and constellation "Leo" give the male string, " | ", the age
        // text for 25, " | ", then "Leo". Any sex other than 1 gives the female string, and an age
        // of 0 or an empty constellation drops that part.
        builder.append(getString(if (relation.sex == 1) R.string.male else R.string.female))
        if (relation.age != 0) {
            builder.append(" | ").append(getString(R.string.age_holder, relation.age))
        }
        if (!relation.constellation.isNullOrEmpty()) {
            builder.append(" | ").append(relation.constellation)
        }
        userInfoTV?.text = builder
        builder.clear()
    }


    /**
     * app. 用户点击搭讪提示卡片 的取消按钮
     */
    private fun onDismissSuperLikeClick(activity: ChatActivity, view: View) {
        // Dismissing empties the whole top_tips container, card included.
        activity.findViewById<ViewGroup>(R.id.top_tips).removeAllViews()
    }
    /**
     * app. 用户点击搭讪提示卡片 的接受按钮
     */
    private fun onAcceptClick(activity: ChatActivity, view: View) {
        activity.acceptFriendRequest()
    }

    private fun onNicknameClick(activity: ChatActivity, view: View) {
        activity.userId.goToUserHomePage()
    }

    private fun onAvatarClick(activity: ChatActivity, view: View) {
        activity.userId.goToUserHomePage()
    }

    private fun onRemoveFriendClick(activity: ChatActivity, view: View) {
        // Confirming the dialog runs BlockDialogCallback, which calls blockUser.
        this@ChatActivity?.let {
            CommonDialog(it)
                .withTitleText(activity.getString(R.string.hint))
                .withMessageText(activity.getString(R.string.delete_friend_hint))
                .withMessageCentered(true)
                .withListener(BlockDialogCallback(activity))
                .showDialog()
        }
    }

    /**
     * Holds the activity so the dialog's confirm action can call its private blockUser.
     */
    class BlockDialogCallback(private val activity: ChatActivity) : DefaultActionListener() {
        override fun onAction() {
            super.onAction()
            activity.blockUser()
        }
    }

    private val dialogCallback = object : ReportDialog.ReportCallback {
        override fun onDismiss() = Unit
        // On submit the IM id is added to the block list, the conversation is deleted and the page
        // closes.
        override fun onSubmit() {
            NimMessageHelper.addToBlackList2(imId)
            RecentContactFragment.deleteConversation(imId)
            this@ChatActivity.finish()
        }
    }

    private fun onReportClick(activity: ChatActivity, view: View) {
        // The report dialog opens only for a positive uid.
        if (activity.userId <= 0) return
        // 举报并拉黑
        ReportDialog.newInstanceBasic(System.currentTimeMillis(), activity.supportFragmentManager, activity.userId.toString(), "User", activity.dialogCallback)
    }
}
