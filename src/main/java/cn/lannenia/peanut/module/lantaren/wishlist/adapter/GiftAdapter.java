/*
 * Binds each GiftBean into an item_gift row through GiftItemView and flags the row whose bean is
 * the current selectedGift. When the adapter is built with highlightSelected, every row view it
 * creates is also set activated.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.adapter;

import android.view.ViewGroup;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.gift.GiftItemView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannenia.work.bean.GiftBean;

import java.util.List;

/**
 * 礼物列表
 */
public class GiftAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    public GiftBean selectedGift;
    public boolean highlightSelected;

    public GiftAdapter(List<GiftBean> data, boolean highlightSelected) {
        super(R.layout.item_gift, data);
        this.highlightSelected = highlightSelected;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftBean item) {
        GiftItemView itemView = helper.getView(R.id.gift_item_view);
        // Selection is compared by reference, so a different GiftBean object with the same
        // contents does not show as selected. setSelectedGift does not redraw rows, so the caller
        // must notify the adapter after changing it.
        itemView.setData(item, selectedGift == item);
    }

    public void setSelectedGift(GiftBean selectedGift) {
        this.selectedGift = selectedGift;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The activated state is set once, when the holder is created, and applies to every row
        // rather than only the selected one.
        if (highlightSelected) {
            holder.itemView.setActivated(true);
        }
        return holder;
    }
}
