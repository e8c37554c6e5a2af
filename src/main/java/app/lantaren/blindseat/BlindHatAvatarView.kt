package app.lantaren.blindseat

import app.lantaren.mike.SeatLayout

/**
 * blind 房间帽子麦位头像的处理
 * */
interface BlindHatAvatarView : SeatLayout {
    /**
     * 刷新帽子对应麦位头像
     */
    fun onAvatarsChanged(avatar: MutableMap.MutableEntry<String, String>)
}
