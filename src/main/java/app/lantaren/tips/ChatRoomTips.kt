/*
 * Helpers for the current voice room's chat: they clear two managers, test a command type, show a
 * count in a TextView and post a highlighted local tip message.
 */
package app.lantaren.tips

import android.widget.TextView
import app.timeutil.DateTimeUtils
import app.lantaren.commandworld.CommandWorldManager
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import lantaren.worship.WorshipManager

fun releaseResources() {
    WorshipManager.clear()
    CommandWorldManager.clear()
}

/**
 * A null receiver is compared as an empty string, so it yields false.
 */
fun String?.isWorldCommand() = (this ?: "") in listOf("COMMAND_WORLD", "SUPREME_WORSHIP")

fun TextView?.showCoinCount(count: Long) {
    this?.let {
        it.text = DateTimeUtils.formatMinuteSecond(count)
    }
}

fun sendHighlightTip(userNickname: String?, msgContext: String, giftName: String? = "", countCaption: String? = "") {
    val tipList = arrayListOf<HighLightBean>()
    // The nickname is always added, even when null. The gift name is added only when it is
    // non-blank, so the list holds one or two entries.
    tipList.add(HighLightBean(userNickname, "#FAC556"))
    if (giftName?.isNotBlank() == true) {
        tipList.add(HighLightBean(giftName, "#FAC556"))
    }
    CurrentVoiceRoomManager.getInstance()
        .addLocalMessage(ChatRoomMultiTipAttachment(msgContext, tipList, countCaption), false)
}
