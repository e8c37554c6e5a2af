/*
 * Shows one gift in a coupon-style cell: it inflates its own binding and hands the base class the
 * background, icon, tag, name and status views to fill. It returns no count view, so the base
 * class never writes a count here. The price is split in two: the coupon price, and the full price
 * minus the coupon price. Both price views take the cell's selected state.
 */
package cn.lannenia.peanut.view.gift;

import app.ui.binding.ItemGiftContentCouponsBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannenia.work.bean.GiftBean;

public class CouponsGiftItemView extends GiftItemBaseView {
    /**
     * Set inside initView, which the base constructor calls before this class's field setup runs.
     * An initializer on this field would therefore reset it to null after inflation.
     */
    public ItemGiftContentCouponsBinding binding;

    public CouponsGiftItemView(Context context) {
        super(context);
    }

    public CouponsGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponsGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TextView getCountView() {
        // Null makes both bind and refresh in the base class skip the count text for this cell.
        return null;
    }

    @Override
    public ImageView getBgImage() {
        return binding.ivImage;
    }

    @Override
    public ImageView getIconImage() {
        return binding.iconGifPropsIv;
    }

    @Override
    public void initView() {
        binding = ItemGiftContentCouponsBinding.inflate(LayoutInflater.from(getContext()));
        super.initView();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void bindPrice(GiftBean gift, boolean selected) {
        // For example, a price of 100 with a coupon price of 30 shows "30" in the bean text and
        // "70" in the diamond text.
        int diamondPrice = gift.getPrice();
        int beanPrice = gift.getCouponPrice();

        binding.tvPriceBean.setText(String.valueOf(beanPrice));
        binding.tvPriceDiamond.setText(String.valueOf(diamondPrice - beanPrice));

        binding.priceView.setSelected(selected);
        binding.couponIv.setSelected(selected);
    }

    @Override
    public ImageView getTagImage() {
        return binding.ivTag;
    }

    @Override
    public TextView getNameText() {
        return binding.tvTitle;
    }

    @Override
    public TextView getStatusText() {
        return binding.giftStatusTv;
    }


}
