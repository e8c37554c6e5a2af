package util

/**
 * 接口里 0/1 表示的开关状态：1 为是
 */
fun isStatusOne(status: Int?): Boolean = status == 1
