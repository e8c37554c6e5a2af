/*
 * Binds gifts of view type 1 to the item_gift_coupons layout. For each row it passes the gift and
 * its selected state, taken from the shared checker, to the row's CouponsGiftItemView.
 */
package gift;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.gift.CouponsGiftItemView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.work.bean.GiftBean;

public class CouponsGiftItemProvider extends BaseItemProvider<GiftBean, BaseViewHolder> {
    public GiftSelectionChecker checker;

    public CouponsGiftItemProvider(GiftSelectionChecker checker) {
        this.checker = checker;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GiftBean entity, int position) {
        CouponsGiftItemView itemView = (CouponsGiftItemView) baseViewHolder.getView(R.id.gift_item_view);
        itemView.setData(entity, checker.isSelected(entity));
    }

    @Override
    public int viewType() {
        // This value must match what GiftAdapter.getViewType returns for gifts whose coupon price
        // is above zero, or these gifts get no layout.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_gift_coupons;
    }
}
