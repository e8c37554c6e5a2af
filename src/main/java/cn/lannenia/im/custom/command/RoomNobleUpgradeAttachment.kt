/*
 * Carries svg_url for a PRIVILEGE_UPGRADE_MSG room attachment of type 69, and its description is
 * null.
 */
package cn.lannenia.im.custom.command

/**
 * 贵族荣耀上升
 */
class RoomNobleUpgradeAttachment(
    val svg_url: String,
) : ChatRoomBaseAttachment() {

    override fun getDesc(isSelf: Boolean): String? = null

    override fun getMsgType(): String = "PRIVILEGE_UPGRADE_MSG"

    override fun getType(): Int = 69
}
