/*
 * Supplies pages to a ViewPager2 hosted by the detail fragment, one BelsaFenPreviewFragment per
 * gift item. Each page gets its item in its arguments under the key "gift_suit_item_info".
 */
package app.prinolia

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.belsafen.BelsaFenDetailFragment
import app.belsafen.BelsaFenPreviewFragment
import cn.lannenia.peanut.bean.GiftItemBean

/**
 * 套装预览展示
 */
class BelsaFenPagerAdapter(
    fragment: BelsaFenDetailFragment,
    private val mGiftItemList: ArrayList<GiftItemBean>
) : FragmentStateAdapter(fragment) {

    /**
     * The page count equals the item count, so an empty list shows no pages.
     */
    override fun getItemCount(): Int {
        return if (!mGiftItemList.isNullOrEmpty()) mGiftItemList.size else 0
    }

    /**
     * ViewPager2 asks for positions below getItemCount, and each call builds a new fragment
     * holding only its own item.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = BelsaFenPreviewFragment()

        val bundle = Bundle()
        if (position <= mGiftItemList.size) {
            mGiftItemList.let {
                bundle.putParcelable("gift_suit_item_info", it[position])
            }
        }
        fragment.arguments = bundle
        return fragment
    }
}
