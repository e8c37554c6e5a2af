package cn.lannenia.peanut.bean

/**
 * Body of creating a turtle game in a live room.
 */
class CreateTurtleGameBody(var turtle_id: Int = 0,//海龟汤id
                        var live_record_id: Long = 0//直播记录id
) {
}
