/*
 * Groups an optional tab list with an integer world-display flag that defaults to 0.
 */
package cn.lannenia.peanut.bean

class HomeControlBean(
    var home_tabs: ArrayList<HomeControlItem>? = null,/*tab列表*/
    val show_world: Int = 0/*世界是否展示 */
)
