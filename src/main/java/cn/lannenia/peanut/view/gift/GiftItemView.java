/*
 * Shows a regular gift cell by inflating its own binding and supplying every view the base class
 * asks for, including a count view. The price label depends on gift type: props with no price show
 * a prop label, graffiti hides the price, and other gifts show the price formatted as beans or
 * diamonds.
 */
package cn.lannenia.peanut.view.gift;

import app.ui.binding.GiftContentItemBinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

import com.lannenia.work.bean.GiftBean;

public class GiftItemView extends GiftItemBaseView {
    /**
     * Filled by initView during the base constructor, so it must keep having no initializer or
     * inflation would be undone.
     */
    public GiftContentItemBinding binding;

    public GiftItemView(Context context) {
        super(context);
    }

    public GiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TextView getCountView() {
        return binding.giftCountText;
    }

    @Override
    public ImageView getBgImage() {
        return binding.image;
    }

    @Override
    public ImageView getIconImage() {
        return binding.giftIconImage;
    }


    @Override
    public void initView() {
        binding = GiftContentItemBinding.inflate(LayoutInflater.from(getContext()));
        super.initView();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void bindPrice(GiftBean gift, boolean selected) {
        int price = gift.getPrice();
        String type = gift.getType();
        // Made visible first because an earlier graffiti gift bound to this cell may have left the
        // label INVISIBLE.
        binding.priceText.setVisibility(View.VISIBLE);
        // A price of 0 on a PROP shows the prop label. A GRAFFITI gift hides the price but keeps
        // its space. Any other price, such as 50 on a non-gold gift, fills gift_diamond_holder
        // with 50, or gift_bean_holder when isGoldGift is true.
        if (price == 0 && TextUtils.equals(type, "PROP")) {
            binding.priceText.setText(getContext().getString(R.string.prop));
        } else {
            if (TextUtils.equals(type, "GRAFFITI")) {
                binding.priceText.setVisibility(View.INVISIBLE);
            } else {
                binding.priceText.setText(getContext().getString(gift.isGoldGift() ? R.string.gift_bean_holder : R.string.gift_diamond_holder, price));
            }
        }
    }

    @Override
    public TextView getStatusText() {
        return binding.giftStatusText;
    }

    @Override
    public ImageView getTagImage() {
        return binding.tagImage;
    }

    @Override
    public TextView getNameText() {
        return binding.titleText;
    }
}
