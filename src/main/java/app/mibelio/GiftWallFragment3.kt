/*
 * Shows the wall's lucky gifts in the same four-column grid layout used by the other gift pages,
 * fed from the GiftWallViewModel held by the activity. No arguments are read. Each emission of
 * getPrinoLia replaces the whole list with that value's lucky_gifts.
 */
package app.mibelio

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.gift5.GiftWallViewModel
import app.image.ImageLoaderHolder
import app.ui.binding.GiftWallFragmentBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.LuckyGiftsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseFragment

/** The gift wall's lucky-gift page: each lucky gift of the wall with the number received. */
class GiftWallFragment3 : BaseFragment() {

    private val mAdapter = LuckyGiftAdapter()

    override fun layoutId(): Int = R.layout.fragment_gift_wall

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = GiftWallFragmentBinding.bind(view).rootView
        rv.layoutManager = GridLayoutManager(mContext, 4)
        rv.adapter = mAdapter
        // Observed with the view's lifecycle owner, so the observer ends with the view. A null
        // value or null lucky_gifts goes straight to setNewData.
        ViewModelProvider(requireActivity())[GiftWallViewModel::class.java].getPrinoLia()
            .observe(viewLifecycleOwner) { mAdapter.setNewData(it?.lucky_gifts) }
    }

    private class LuckyGiftAdapter :
        BaseQuickAdapter<LuckyGiftsBean, BaseViewHolder>(R.layout.item_gift_wall, ArrayList()) {

        override fun convert(helper: BaseViewHolder, item: LuckyGiftsBean) {
            ImageLoaderHolder.getInstance().load(mContext, helper.getView(R.id.gift_wall_icon_iv), item.icon)
            // The count reads "x" followed by number, for example "x5".
            helper.setText(R.id.gift_wall_name_txt, item.name).setText(R.id.gift_wall_num_txt, "x${item.number}")
        }
    }
}
