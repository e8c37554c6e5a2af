package cn.lannenia.peanut.bean

/**
 * 房间蹦迪上报数据
 */

data class VoiceRoomDiscoInteractionBody(

    /**
     * 对应数据库 z_discos_record的id
     */
    var discos_record_id: Long,
    /**
     * 直播id
     */
    var live_record_id: Long,

    /**
     * 同 LantaRenDiscoInteractionEvent#discosRecordBean operate_type ，MULTI_CLICK 时候 传 SHOCK
     */
    var operate_type :String

)
