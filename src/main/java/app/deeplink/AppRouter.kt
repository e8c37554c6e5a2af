/*
 * Collects navigation helpers that turn typed arguments into a Bundle and hand a route path to
 * ARouter, either through navigate or through navigateForResult with a request code. The chat
 * helpers all funnel into the full openChat, which picks the route from isFriend and builds its
 * Bundle with ChatBundles.chatArgs. openMakeFriendsInfo skips ARouter and starts activities
 * directly, and link checks and handling are passed on to DeepLinkRouter. The object keeps no
 * state of its own, so calls can be made in any order.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.notice.filter.UserSession
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.module.home.makefriends.ui.EditMakeFriendsInfoActivity
import cn.lannenia.peanut.module.home.makefriends.ui.MakeFriendsAppealActivity
import com.alibaba.android.arouter.launcher.ARouter
import androidx.core.os.bundleOf
import bundles.ChatBundles

/**
 * 页面跳转统一入口，把携带参数的路由跳转收口到一处。
 */
object AppRouter {
    /**
     * 校验链接是否受支持。
     */
    fun isNumberValid(url: String?): Boolean {
        // Answers from DeepLinkRouter.isSupportedUrl alone; no other check is made on url here.
        return DeepLinkRouter.isSupportedUrl(url)
    }
    fun showToast(url: String?){
        // Passes url to DeepLinkRouter.handleUrl with a null second argument; no toast is shown by
        // this method itself.
        DeepLinkRouter.handleUrl(url, null)
    }
    fun navigateForResult(
        activity: Activity?,
        route: String?,
        args: Bundle?,
        requestCode: Int
    ) {
        // The result comes back to the given activity under requestCode, so callers awaiting
        // several routes need a distinct code for each.
        ARouter.getInstance().build(route).with(args).navigation(activity, requestCode)
    }

    fun navigate(
        route: String?,
        args: Bundle?
    ) {
        ARouter.getInstance().build(route).with(args).navigation()
    }

    fun openBindPhone(fromRegister: Boolean) {
        navigate("/me/bind/phone", bundleOf("from_register" to fromRegister))
    }

    fun openChat(
        targetId: String?,
        targetNick: String?,
        targetUid: Long,
        trace: Boolean = false
    ) {
        // Fills the full openChat with the friend route, single chat and isAccessed false; the tag
        // is targetUid as text (uid 1001 gives "1001"), and trace goes into isFlag rather than
        // isDetails.
        openChat(true, false, true, targetId, targetNick, targetUid.toString(), targetUid, false, 0, trace)
    }

    fun openSingleChat(targetId: String?, targetNick: String?, targetSid: String?, targetUid: Long) {
        openChatFull(true, false, true, targetId, targetNick, targetSid, targetUid, false)
    }

    fun openSingleChat(
        targetId: String?,
        targetNick: String?,
        targetSid: String?,
        targetUid: Long,
        isVoice: Boolean
    ) {
        openChatFull(true, false, true, targetId, targetNick, targetSid, targetUid, isVoice)
    }

    fun openFriendChat(
        isSingle: Boolean,
        targetId: String?,
        targetNick: String?,
        sid: String?,
        targetUid: Long
    ) {
        openChatFull(true, false, isSingle, targetId, targetNick, sid, targetUid, false)
    }

    fun openChat(
        isFriend: Boolean,
        isAccessed: Boolean,
        isSingle: Boolean,
        targetId: String?,
        targetNick: String?,
        tag: String?,
        targetUid: Long,
        isDetails: Boolean = false,
        isIntoClass: Int = 0,
        isFlag: Boolean = false,
        source: String = ""
    ) {
        // The route is "/chat/single" for friends and "/chat/stranger" otherwise; the eighth
        // chatArgs value is true when UserSession has no phone (null or empty), read at call time.
        navigate(
            if (isFriend) "/chat/single" else "/chat/stranger", ChatBundles.chatArgs(
                isSingle, targetId, targetNick,
                tag, targetUid, isAccessed, "", TextUtils.isEmpty(UserSession.getPhone()), isDetails, isIntoClass,
                isFlag, source
            )
        )
    }

    fun openChatFull(
        isFriend: Boolean,
        isAccessed: Boolean,
        isSingle: Boolean,
        targetId: String?,
        targetNick: String?,
        sid: String?,
        targetUid: Long,
        trace: Boolean
    ) {
        // Positional call, so trace lands in isDetails and isIntoClass is 0, while isFlag and
        // source keep their defaults.
        openChat(
            isFriend,
            isAccessed,
            isSingle,
            targetId,
            targetNick,
            sid,
            targetUid,
            trace,
            0
        )
    }
    fun openChatRoom(
        groupId: Long,
        imGroupId: Long,
        groupName: String?) {
        val bundle = Bundle()
        bundle.putLong("room_id", groupId)
        bundle.putLong("im_room_id", imGroupId)
        bundle.putString("nick", groupName)
        navigate("/chat/chat_room", bundle)
    }
    fun openValneVoDetail(targetUid: Long, contractInfoWrapper: ContractInfoWrapper, forceRemove: Int) {
        navigate(
            "/me/contract_wall_detail", bundleOf(
                "bundle_target_id" to targetUid,
                "bundle_force_remove" to forceRemove,
                "bundle_contract_info_wrapper" to contractInfoWrapper
            )
        )
    }

    fun openValneVo(
        activity: Activity?,
        targetUid: Long,
        requestCode: Int,
        userHead: String?,
        userNick: String?
    ) {
        val bundle = Bundle()
        bundle.putLong("uid", targetUid)
        bundle.putString("avatar", userHead)
        bundle.putString("nick", userNick)
        navigateForResult(activity, "/me/contract_wall", bundle, requestCode)
    }

    fun openMakeFriendsInfo(context: Context) {
        val userInfo = UserSession.getUserInfo()
        // A null accompany, null tags or an empty tag list all lead to the appeal screen; only a
        // non-empty tag list opens the edit screen.
        if (!userInfo.accompany?.tags.isNullOrEmpty()) {
            context.startActivity(Intent(context, EditMakeFriendsInfoActivity::class.java))
        } else {
            context.startActivity(Intent(context, MakeFriendsAppealActivity::class.java))
        }
    }

    fun openPrinoLia(userId: Long, position: Int, from: String?) {
        val bundle = Bundle()
        bundle.putLong("uid", userId)
        // position is widened to Long, so the receiving screen has to read it with getLong.
        bundle.putLong("position", position.toLong())
        bundle.putString("arg_gift_wall_from", from)
        navigate("/me/gift_wall", bundle)
    }

    fun openGuardList(uid: Long) {
        val bundle = Bundle()
        bundle.putLong("uid", uid)
        navigate("/me/gurad_list", bundle)
    }

    fun openChannel(
        channelId: Long,
        channelName: String?,
        channelOwnerUid: Long,
        channelGroupId: Long,
        channelType: Int,
        isFromLantaRen: Boolean,
        channelVendor: String?
    ) {
        navigate(
            "/main/Q_CHAT_CHANNEL", ChatBundles.channelArgs(
                channelId, channelName, channelOwnerUid, channelGroupId,
                channelType, isFromLantaRen, channelVendor
            )
        )
    }

    fun openUserInfo(targetUid: Long) {
        navigate("/me/info", ChatBundles.buildUidBundle(targetUid))
    }

    fun openLantaRen(
        info: VoiceRoomCombineInfo?,
        roomId: Long,
        bundle: Bundle?,
        interceptor: RouteInterceptor?
    ) {
        // A null interceptor never blocks; when shouldIntercept returns true the navigation is
        // dropped with no fallback.
        if (interceptor != null && interceptor.shouldIntercept()) {
            return
        }
        navigate("/chat/voice_room", ChatBundles.lantaRenArgs(info, roomId, bundle))
    }

    fun buildTrendUrl(targetUid: Long, isHost: Boolean): String {
        return Uri.parse("dbeat://trend/user")
            .buildUpon()
            .appendQueryParameter("uid", targetUid.toString())
            .appendQueryParameter("pop", if (isHost) "1" else "0")
            .toString()
    }

    /**
     * 跳转拦截回调。
     */
    interface RouteInterceptor {
        /**
         * Return true to stop openLantaRen from navigating.
         */
        fun shouldIntercept(): Boolean
    }
}
