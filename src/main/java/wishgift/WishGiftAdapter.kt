/*
 * Splits the gift list into ViewPager pages, each a RecyclerView grid with its own GiftAdapter
 * over a copy of that page's slice. Live page adapters are tracked by position so a tap can push
 * the new selection to all of them, and selectedGift carries it to pages created later.
 */
package wishgift

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import cn.lannenia.peanut.module.lantaren.wishlist.adapter.GiftAdapter
import com.lannenia.work.bean.GiftBean

/**
 * Pages of the wish-gift picker: 8 gifts a page in a 4-column grid. A tap marks the gift as
 * selected on every page and reports its id, icon, name and index in the whole list.
 */
class WishGiftAdapter(private val gifts: List<GiftBean>) : PagerAdapter() {
    private val pageSize = 8
    private val spanCount = 4
    private var itemClickListener: ((giftId: Long, imageUrl: String, giftName: String, giftIndex: Int) -> Unit)? = null
    private val pageAdapters = HashMap<Int, GiftAdapter>()
    private var selectedGift: GiftBean? = null

    fun setOnItemClickListener(listener: (giftId: Long, imageUrl: String, giftName: String, giftIndex: Int) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages; an empty list gives 0.
     */
    override fun getCount(): Int = (gifts.size + pageSize - 1) / pageSize

    /**
     * The RecyclerView returned from instantiateItem is its own page key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val start = position * pageSize
        // The last page may be short: page 2 of 17 gifts is subList(16, 17), one gift.
        val page = ArrayList(gifts.subList(start, minOf(start + pageSize, gifts.size)))
        val recyclerView = RecyclerView(container.context)
        recyclerView.layoutManager = GridLayoutManager(container.context, spanCount)
        val adapter = GiftAdapter(page, true)
        adapter.setSelectedGift(selectedGift)
        adapter.setOnItemClickListener { _, _, index ->
            val gift = page[index]
            selectedGift = gift
            pageAdapters.values.forEach {
                it.setSelectedGift(gift)
                it.notifyDataSetChanged()
            }
            // The index is within the whole list; for example, tap 3 on page 1 reports 11. A null
            // icon or name is sent as an empty string.
            itemClickListener?.invoke(gift.id, gift.icon ?: "", gift.name ?: "", start + index)
        }
        recyclerView.adapter = adapter
        pageAdapters[position] = adapter
        container.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return recyclerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Dropping the entry stops later taps from updating a destroyed page's adapter.
        pageAdapters.remove(position)
        container.removeView(obj as View)
    }
}
