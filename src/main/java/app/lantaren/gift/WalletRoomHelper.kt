/*
 * Handles room data that arrives with a wallet response. createRoomKey builds a pair of a type
 * string and a sorted set holding one id. applyWalletUpdate passes the wallet's dynamic data and
 * any PK matching info to the current voice room.
 */
@file:JvmName("WalletRoomHelper")

package app.lantaren.gift

import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import app.pk2.PkRoomManager
import java.util.TreeSet

/*
 * 聊天室钱包顺路数据处理.
 */

/**
 * 按是否语音房生成礼物墙Key.
 */
fun createRoomKey(
    isLantaRen: Boolean,
    lantaRenIds: Long
): Pair<String, TreeSet<Long>> {
    // For example, isLantaRen = true with id 42 gives ("VOICE_ROOM", [42]); false gives
    // ("GIFT_WALL", [42]).
    val type = if (isLantaRen) {
        "VOICE_ROOM"
    } else {
        "GIFT_WALL"
    }
    val uids = TreeSet<Long>()
    uids.add(lantaRenIds)
    return Pair(type, uids)
}

/**
 * 处理钱包顺路携带的动态数据与PK匹配信息.
 */
fun applyWalletUpdate(lantaRenIds: Long, walletBean: WalletBean?) {
    // An id of 0 stops the method before any room call is made.
    if (lantaRenIds == 0L) return
    // This runs even when walletBean is null, in which case null dynamic data is passed for the
    // room id.
    CurrentVoiceRoomManager.getInstance().handleDynamicData(
        walletBean?.voice_room_dynamic_data,
        lantaRenIds
    )
    if (walletBean == null) return
    // A match attachment is sent only when matching_infos is non-null; matching_result is passed
    // through as is.
    walletBean.matching_infos?.let { matchingInfos ->
        CurrentVoiceRoomManager.getInstance().sendAttachmentMessage(
            PkRoomManager.buildMatchAttachment(matchingInfos, walletBean.matching_result),
            true,
            true,
            null
        )
    }
}
