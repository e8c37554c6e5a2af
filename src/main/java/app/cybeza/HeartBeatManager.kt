package app.cybeza

/**
 * 麦位上的心动值，按麦位序号保存；没有心动值的麦位为 null。
 */
object HeartBeatManager {

    private val rates = mutableMapOf<Int, Rate>()

    @JvmStatic
    fun getRate(index: Int): Rate? = rates[index]
}
