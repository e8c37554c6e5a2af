/*
 * Binds gifts of view type 0 to the item_gift layout. For each row it passes the gift and its
 * selected state, taken from the shared checker, to the row's GiftItemView.
 */
package gift;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.gift.GiftItemView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.work.bean.GiftBean;

public class GiftItemProvider extends BaseItemProvider<GiftBean, BaseViewHolder> {
    public GiftSelectionChecker checker;

    public GiftItemProvider(GiftSelectionChecker checker) {
        this.checker = checker;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GiftBean entity, int position) {
        GiftItemView itemView = (GiftItemView) baseViewHolder.getView(R.id.gift_item_view);
        itemView.setData(entity, checker.isSelected(entity));
    }

    @Override
    public int viewType() {
        // This value must match what GiftAdapter.getViewType returns for gifts without a positive
        // coupon price.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_gift;
    }
}
