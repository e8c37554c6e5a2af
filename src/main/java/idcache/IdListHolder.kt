/*
 * Holds one process-wide nullable list of Long ids, and getIds() returns a fresh empty list when
 * it is unset.
 */
package idcache

/**
 * 全局保存的一份 id 列表
 */
object IdListHolder {
    @JvmField
    var ids: ArrayList<Long>? = null

    /**
     * 未设置时返回新的空列表
     */
    fun getIds(): ArrayList<Long> {
        return ids ?: ArrayList()
    }

    fun setIds(list: ArrayList<Long>?) {
        ids = list
    }
}
