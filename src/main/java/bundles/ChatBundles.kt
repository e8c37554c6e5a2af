/*
 * Builds the argument Bundles for navigating to other pages. Each builder uses the exact key
 * strings the receiving page reads, so renaming a key here leaves that page without its value.
 * Several builders are shortcuts: buildMediaViewerBundle, buildTrendDetail and forTrendDetail fill
 * defaults into a fuller builder, and chatArgs starts from buildChatBundle and adds its entry
 * flags.
 */
package bundles

import android.os.Bundle
import android.os.Parcelable

/**
 * 页面跳转参数：键与接收页读取的 extra 一致
 * （/web/activity 读 webUrl，/me/info 读 uid，/chat/single 读 PARAMS_*，/setting/media_viewer 读 media_list*，
 * /trend/trend_detail 读 trend_id / uid / attention，/main/main 读 tab_selected，/main/fans_attentions 读 position）。
 */
object ChatBundles {

  /** 网页地址 */
  @JvmStatic
  fun webBundle(url: String?): Bundle = Bundle().apply { putString("webUrl", url) }

  /** 用户主页 */
  @JvmStatic
  fun buildUidBundle(uid: Long): Bundle = Bundle().apply { putLong("uid", uid) }

  /** 私聊：云信账号、昵称、头像、uid；needBind 为 true 时提示先绑定手机 */
  @JvmStatic
  fun buildChatBundle(nickName: String?, avatar: String?, accid: String?, uid: Long, needBind: Boolean): Bundle =
    Bundle().apply {
      putString("PARAMS_IM_ID", accid)
      putString("PARAMS_NICK_NAME", nickName)
      putString("PARAMS_AVATAR", avatar)
      putLong("PARAMS_UID", uid)
      putBoolean("PARAMS_NEED_BIND", needBind)
    }

  /** 大图浏览：列表与起始位置；canSave 为 true 时显示保存 */
  @JvmStatic
  fun mediaViewerBundle(media: List<Parcelable>?, position: Int, canSave: Boolean): Bundle = Bundle().apply {
    // orEmpty turns a null list into an empty one, and copying into an ArrayList gives
    // putParcelableArrayList the ArrayList type it requires.
    putParcelableArrayList("media_list", ArrayList(media.orEmpty()))
    putInt("media_list_position", position)
    putBoolean("media_list_down", canSave)
  }

  /**
   * Same as mediaViewerBundle with canSave false, so the viewer offers no save option.
   */
  @JvmStatic
  fun buildMediaViewerBundle(media: List<Parcelable>?, position: Int): Bundle = mediaViewerBundle(media, position, false)

  /** 关注 / 粉丝页的初始 tab */
  @JvmStatic
  fun buildFansBundle(position: Int): Bundle = Bundle().apply { putInt("position", position) }

  /** 动态详情 */
  @JvmStatic
  @JvmOverloads
  fun trendDetailBundle(trendId: Long, uid: Long = 0L, attention: Int = 0): Bundle = Bundle().apply {
    putLong("trend_id", trendId)
    // uid and attention default to 0 when the caller omits them, and @JvmOverloads gives Java
    // callers the same shortcuts.
    putLong("uid", uid)
    putInt("attention", attention)
  }

  @JvmStatic
  fun buildTrendDetail(trendId: Long, uid: Long): Bundle = trendDetailBundle(trendId, uid)

  /**
   * Passes only the trend id, so uid and attention are written as 0.
   */
  @JvmStatic
  fun forTrendDetail(trendId: Long): Bundle = trendDetailBundle(trendId)

  /** 首页选中的 tab */
  @JvmStatic
  fun createTabBundle(tab: Int): Bundle = Bundle().apply { putInt("tab_selected", tab) }

  /**
   * 私聊页（/chat/single）：键与 SingleChatExActivity 读取的一致。avatar 为空串时由聊天页自己取头像；
   * needBind 为 true 时发消息前提示绑定手机；speedDating、chatUpSollatix、activeClickGame 对应速配、搭讪、游戏邀请入口。
   * 参数顺序同 AppRouter 的调用方：昵称、头像、IM 账号、uid（AppRouter 把它们叫 targetId、targetNick、tag）；
   * extra 它传空串，不读。
   */
  @JvmStatic
  fun chatArgs(
    isSingle: Boolean,
    nickName: String?,
    avatar: String?,
    accid: String?,
    uid: Long,
    isAccessed: Boolean,
    extra: String?,
    needBind: Boolean,
    speedDating: Boolean,
    chatUpSollatix: Int,
    activeClickGame: Boolean,
    source: String?
  ): Bundle = buildChatBundle(nickName, avatar, accid, uid, needBind).apply {
    // These keys are added on top of the five PARAMS_* keys from buildChatBundle; isSingle,
    // isAccessed and extra are not written.
    putBoolean("IS_CP_SPEED_DATING", speedDating)
    putInt("IS_CHAT_UP_SOLLATIX", chatUpSollatix)
    putBoolean("IS_ACTIVE_CLICK_GAME", activeClickGame)
    putString("source", source)
  }

  /** 星球频道页（/main/Q_CHAT_CHANNEL）：键与 QChatChannelActivity / 频道详情页读取的一致 */
  @JvmStatic
  fun channelArgs(
    channelId: Long,
    channelName: String?,
    starId: Long,
    categoryId: Long,
    applyMode: Int,
    isOwner: Boolean,
    password: String?
  ): Bundle = Bundle().apply {
    putLong("channel_id", channelId)
    // The channel name is stored under the key "nick".
    putString("nick", channelName)
    putLong("star_id", starId)
    putLong("STAR_CATEGORY_ID", categoryId)
    putInt("STAR_APPLY_MODE", applyMode)
    putBoolean("STAR_OWNER", isOwner)
    putString("STAR_PASSWORD", password)
  }

  /** 星球页（/main/not_add_star）：键与 NotAddStarActivity 读取的一致 */
  @JvmStatic
  fun buildStarBundle(starId: Long?, starName: String?, avatar: String?, channelId: Long): Bundle = Bundle().apply {
    // A null starId is written as 0 rather than left out, so the star_id key is always present.
    putLong("star_id", starId ?: 0L)
    putString("STAR_NAME", starName)
    putString("STAR_AVATAR", avatar)
    putLong("channel_id", channelId)
  }

  /**
   * 房间设置（VoiceRoomOpenActivity）：isEdit 为编辑已有房间，要带直播记录 id；
   * 页面按 room_id 自己加载房间信息，info 不放进去
   */
  @JvmStatic
  fun build(info: Parcelable?, liveRecordId: Long, roomId: Long, isEdit: Boolean): Bundle = Bundle().apply {
    // info is not stored; the page loads the room itself from room_id.
    putBoolean("room_info_edit", isEdit)
    putLong("voice_room_LIVE_RECORD_ID", liveRecordId)
    putLong("room_id", roomId)
  }

  /** 语音房：房间信息、房间 id，extra 里的其它进房参数（from、enter_type …）一并带上 */
  @JvmStatic
  fun lantaRenArgs(info: Parcelable?, roomId: Long, extra: Bundle?): Bundle = Bundle().apply {
    // extra is copied first, so the info and room_id written after it override same-named keys in
    // extra. For example, extra holding room_id 5 with roomId 9 yields 9.
    if (extra != null) putAll(extra)
    putParcelable("bundle_voice_room_combine_info", info)
    putLong("room_id", roomId)
  }
}
