/*
 * Fills a four-column grid with the gift cells of one gift-wall tab, using data from the
 * GiftWallViewModel held by the activity. onViewCreated reads the tab from the arguments, attaches
 * the adapter and the click handler, and then observes either the received gifts or all gifts
 * filtered by the tab's ids. Every emission replaces the whole list.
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
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.GiftWallTabBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseFragment
import gift.GiftDetailDialog

/**
 * A page of the gift wall: tab -1 shows the gifts received, any other tab the gifts it names, each with the
 * number received. The gifts come from the activity's GiftWallViewModel.
 */
class GiftWallFragment2 : BaseFragment() {

    /**
     * Created with the fragment rather than its view, so each new view attaches the same adapter
     * again, and setNewData replaces its contents.
     */
    private val mAdapter = GiftWallGiftAdapter()

    override fun layoutId(): Int = R.layout.fragment_gift_wall

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing tab is null. That fails the -1 test below and then matches no gift, so the
        // grid stays empty.
        val tab = arguments?.getParcelable<GiftWallTabBean>("bundle_gift_wall_tab")
        val rv = GiftWallFragmentBinding.bind(view).rootView
        rv.layoutManager = GridLayoutManager(mContext, 4)
        rv.adapter = mAdapter
        // Scoped to the activity, so the pages of one wall share the same model and its loaded
        // data.
        val viewModel = ViewModelProvider(requireActivity())[GiftWallViewModel::class.java]
        // a cell opens the gift's preview, from which the wall's owner can be given one
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // The level configs are read at tap time and are null if the model has not emitted
            // yet. The uid is the intent's "uid" extra, or 0 when it is absent.
            GiftDetailDialog.show(activity, item, viewModel.getPrinoLia().value?.gift_level_configs,
                requireActivity().intent.getLongExtra("uid", 0), 0L, false)
        }
        if (tab?.id == -1) {
            viewModel.getReceivedGifts().observe(viewLifecycleOwner) { mAdapter.setNewData(it) }
        } else {
            // A gift is kept when its id, as an Int, is in the tab's gifts. For gifts [3, 7], only
            // ids 3 and 7 remain, in the full list's order. A null gifts list keeps none.
            viewModel.getAllGifts().observe(viewLifecycleOwner) { all ->
                mAdapter.setNewData(all.filter { tab?.gifts?.contains(it.id.toInt()) == true })
            }
        }
    }

    private class GiftWallGiftAdapter :
        BaseQuickAdapter<GiftItemBean, BaseViewHolder>(R.layout.item_gift_wall, ArrayList()) {

        override fun convert(helper: BaseViewHolder, item: GiftItemBean) {
            ImageLoaderHolder.getInstance().load(mContext, helper.getView(R.id.gift_wall_icon_iv), item.icon)
            // The count reads "x" followed by receive_gift_num, for example "x12".
            helper.setText(R.id.gift_wall_name_txt, item.name)
                .setText(R.id.gift_wall_num_txt, "x${item.receive_gift_num}")
        }
    }
}
