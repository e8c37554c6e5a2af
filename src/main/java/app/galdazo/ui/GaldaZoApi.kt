package app.galdazo.ui

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.GameGiftCell
import cn.lannenia.peanut.bean.room.PushInfo
import e40.f_2
import e40.u_2
import i00.i_2

interface GaldaZoApi {

    /**
     * 打赏命令礼物列表
     */
    @f_2("api/auth/rooms/games/command/gifts")
    fun fetchGameGifts(@u_2 params: Map<String, Any>): i_2<HttpResponse<List<GameGiftCell>>>

    /**
     * Supplies the push address, key and game code that PushInfoDialog shows for copying.
     */
    @f_2("api/auth/rooms/battle/games/stream")
    fun fetchStreamPushInfo(@u_2 params: Map<String, Any>): i_2<HttpResponse<PushInfo>>
}
