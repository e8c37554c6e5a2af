/*
 * Selection callbacks from GoodsCarousel and PayChannelSelector; GoodsFragment implements both to
 * refresh its buy button.
 */
package app.vip

import cn.lannenia.peanut.bean.GoodBean

interface GoodsSelectionListener {
    fun onGoodSelected(good: GoodBean)
    fun onPayChannelChanged(way: String)
}
