/*
 * Holds a battle game invite as share data and a voice room creation result; either may be null.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.peanut.bean.room.ShareBean

data class QuickCreateGameVoiceRoom(
        val battle_game_invite: ShareBean?,
        val voice_room_create_result: VoiceRoomCombineInfo?,
)
