/*
 * Shows a list of gifts with two row types, chosen per gift, and acts as the selection checker for
 * both providers it registers. Selection is reference identity with the selectedGift field.
 * setSelectedGift changes only that field, so a row shows the new state only once it is bound
 * again. Bound rows whose gift returns true from subscribeChange add their view to the shared
 * Observable, and recycled rows remove theirs.
 */
package gift;

import android.view.ViewGroup;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.gift.GiftItemBaseView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.work.bean.GiftBean;

import java.util.List;
import java.util.Observable;

public class GiftAdapter extends MultipleItemRvAdapter<GiftBean, BaseViewHolder> implements GiftSelectionChecker {
    public GiftBean selectedGift;
    public boolean highlightSelected;
    public Observable observable;

    public GiftAdapter(List<GiftBean> data, GiftBean selectedGift, boolean highlightSelected,
                       Observable observable) {
        super(data);
        this.selectedGift = selectedGift;
        this.highlightSelected = highlightSelected;
        this.observable = observable;
        // The library's finishInitialize sets up the provider delegate and calls
        // registerItemProvider, so it runs last, after the fields are assigned.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new GiftItemProvider(this));
        mProviderDelegate.registerProvider(new CouponsGiftItemProvider(this));
    }

    @Override
    public int getViewType(GiftBean giftBean) {
        // gifts with a coupon price use the coupon layout
        return giftBean.getCouponPrice() > 0 ? 1 : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // With highlighting on, each new row is marked activated once, when it is created; this
        // adapter never clears the flag.
        if (highlightSelected)
            baseViewHolder.itemView.setActivated(true);
        return baseViewHolder;
    }

    @Override
    public void convert(BaseViewHolder helper, GiftBean item) {
        super.convert(helper, item);
        if (item.subscribeChange()) {
            GiftItemBaseView itemView = (GiftItemBaseView) helper.getView(R.id.gift_item_view);
            if (itemView != null) {
                // addObserver skips a view that is already registered, so binding the same row
                // again does not notify it twice.
                observable.addObserver(itemView);
            }
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        GiftItemBaseView itemView = (GiftItemBaseView) holder.getView(R.id.gift_item_view);
        if (itemView != null) {
            observable.deleteObserver(itemView);
        }
    }

    @Override
    public boolean isSelected(GiftBean entity) {
        // An equal but distinct GiftBean instance counts as not selected.
        return selectedGift == entity;
    }

    public void setSelectedGift(GiftBean selectedGift) {
        this.selectedGift = selectedGift;
    }
}
