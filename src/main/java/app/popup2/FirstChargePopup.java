/*
 * Shows a card of first-charge gifts above an anchor view, with a close button. show() fills an
 * optional title with one highlighted phrase, binds the gift list to a RecyclerView with spacing,
 * measures the content and then calls showAtAnchor. The type argument of showAtAnchor picks the
 * horizontal alignment and the matching arrow background. Any exception during setup closes the
 * popup.
 */
package app.popup2;

import app.image.ImageLoaderHolder;
import app.ui.binding.FirstChargePopBinding;
import app.util.DensityUtils;
import app.util.ScreenUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.bean.FirstCharge;
import cn.lannenia.peanut.bean.FirstChargeGift;
import cn.lannenia.peanut.bean.Title;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import decoration.DecorationBuilderFactory;

import java.util.List;

import ui2.RoomUtilsKt;

public class FirstChargePopup extends PopupWindow {
    public final Context context;
    public final FirstChargePopBinding binding;
    private RecyclerView.ItemDecoration giftDecoration;

    public FirstChargePopup(Context context) {
        super(context);
        this.context = context;
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        binding = FirstChargePopBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    private void dismissFromClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // When ScreenUtils.isContextValid reports false for the stored context, the call returns
        // without dismissing.
        if (!ScreenUtils.isContextValid(context)) {
            return;
        }
        super.dismiss();
    }

    public final void showAtAnchor(View view, int type) {
        // Needs the anchor's live window token; otherwise the popup is closed rather than shown.
        if (view == null || view.getWindowToken() == null || !view.getWindowToken().isBinderAlive()) {
            dismiss();
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x;
        // Relies on the content having been measured in show(). Type 0 aligns the left edges, 1
        // centres the card and 2 aligns the right edges. For example, a 600 px card over a 100 px
        // anchor at x 500 gives x 500, 250 or 0. Other values use x 0 and keep the current
        // background.
        switch (type) {
            case 2:
                x = location[0] - (binding.getRoot().getMeasuredWidth() - view.getMeasuredWidth());
                binding.root.setBackgroundResource(R.drawable.pop_first_charge_bg_right);
                break;
            case 1:
                x = location[0] - (binding.getRoot().getMeasuredWidth() - view.getMeasuredWidth()) / 2;
                binding.root.setBackgroundResource(R.drawable.pop_first_charge_bg_middle);
                break;
            case 0:
                x = location[0];
                binding.root.setBackgroundResource(R.drawable.pop_first_charge_bg_left);
                break;
            default:
                x = 0;
                break;
        }
        // The card is placed with its top 135 dp above the anchor's top.
        showAtLocation(view, Gravity.NO_GRAVITY, x, location[1] - DensityUtils.dp2px(context, 135.0f));
    }

    public void show(View view, FirstCharge charge, int index) {
        try {
            List<FirstChargeGift> gifts = charge.getItems();
            // With no gifts there is nothing to show, so the popup closes and no views are bound.
            if (gifts == null || gifts.isEmpty()) {
                dismiss();
                return;
            }
            binding.closeIv.setOnClickListener(this::dismissFromClick);
            Title title = charge.getInner_title();
            if (title != null && !TextUtils.isEmpty(title.getContent())) {
                String content = title.getContent();
                CharSequence msg = content;
                if (title.getHl_text() != null && !TextUtils.isEmpty(title.getHl_text().text)) {
                    String hl = title.getHl_text().text;
                    SpannableString spanString = new SpannableString(msg);
                    // The span covers only the first occurrence of the highlight text. When the
                    // text is absent, indexOf gives -1, no spans are set, and the plain text is
                    // still wrapped in a SpannableString.
                    int start = content.indexOf(hl);
                    int end = start + hl.length();
                    if (start >= 0) {
                        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDE69")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The true flag makes the 18 a size in dp rather than px.
                        spanString.setSpan(new AbsoluteSizeSpan(18, true), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    msg = spanString;
                }
                binding.tipTv.setText(msg);
            }
            int size = gifts.size();
            RecyclerView.ItemDecoration config = DecorationBuilderFactory.create(context).builder().size(DensityUtils.dp2px(context, 5.0f)).build();
            // Only lists of more than three gifts get 10 dp of side padding, with clipping off so
            // items can scroll through it.
            if (size > 3) {
                int padding = DensityUtils.dp2px(context, 10.0f);
                binding.giftRv.setPadding(padding, 0, padding, 0);
                binding.giftRv.setClipToPadding(false);
            }
            // The previous decoration is removed so that repeated calls do not stack 5 dp spacing
            // on top of earlier spacing.
            if (giftDecoration != null) {
                binding.giftRv.removeItemDecoration(giftDecoration);
            }
            giftDecoration = config;
            binding.giftRv.addItemDecoration(config);
            FirstChargeGiftAdapter adapter = new FirstChargeGiftAdapter(gifts);
            binding.giftRv.setAdapter(adapter);
            // Measuring after the adapter is set gives showAtAnchor the card's width for its x
            // offset.
            binding.getRoot().measure(0, 0);
            showAtAnchor(view, index);
        } catch (Exception exception) {
            dismiss();
        }
    }

    /**
     * Binds each FirstChargeGift to layout_item_recharge_gift, setting its name, description and
     * icon image.
     */
    public static class FirstChargeGiftAdapter extends BaseQuickAdapter<FirstChargeGift, DefaultViewHolder> {

        public FirstChargeGiftAdapter(List<FirstChargeGift> list) {
            super(R.layout.layout_item_recharge_gift, list);
        }

        @Override
        public void convert(DefaultViewHolder holder, FirstChargeGift item) {
            holder.setText(R.id.name_tv, item.getName());
            holder.setText(cn.ixririo.dbeat.R.id.desc_tv, item.getDesc());
            NetImageView giftView = holder.getView(cn.ixririo.dbeat.R.id.gift_iv);
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, giftView, item.getIcon(),
                    RoomUtilsKt.blankOptions());
        }
    }
}
