package lantaren.seat

/**
 * Description: 游戏的线索
 *
 */
data class Clue(
    var clue: String,
    var `public`: Boolean//是否是公开的
)
