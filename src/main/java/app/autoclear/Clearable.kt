package app.autoclear

/**
 * 生命周期清理
 */
interface Clearable {

    /**
     * 清理
     */
    fun clear()
}
