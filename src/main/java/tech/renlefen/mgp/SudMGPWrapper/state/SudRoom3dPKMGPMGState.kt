/*
 * Holds the string keys for the states of the 3D room PK game: room destroy, config, user info,
 * leave room, countdown, PK progress, gift description and game over. It has no instance state, so
 * the constants are reached through the companion object.
 */
package tech.renlefen.mgp.SudMGPWrapper.state

import java.io.Serializable

/**
 * 3D房间PK游戏状态
 */
class SudRoom3dPKMGPMGState : Serializable {
    /**
     * Each value is the plain string key of one state, so comparisons against these keys must
     * match exactly, including case.
     */
    companion object {
        /**
         * 房间关闭
         */
        const val MG_3D_ROOM_PK_DESTROY = "room_destroy"

        /**
         * 普通配置
         */
        const val MG_3D_ROOM_PK_CONFIG = "config"

        /**
         * 用户信息
         */
        const val MG_3D_ROOM_PK_USER_INFO = "user_info"

        /**
         * 离开房间
         */
        const val MG_3D_ROOM_PK_LEAVE_ROOM = "leave_room"

        /**
         * 倒计时
         */
        const val MG_3D_ROOM_PK_COUNTDOWN = "countdown"

        /**
         * PK进度条
         */
        const val MG_3D_ROOM_PK_UPDATE_PROGRESS = "update_pk_progress"

        /**
         * 礼物描述
         */
        const val MG_3D_ROOM_PK_SHOW_GIFT_DESCRIPTION = "show_gift_description"

        /**
         * 游戏结束
         */
        const val MG_3D_ROOM_PK_GAME_OVER = "game_over"
    }
}
