/*
 * Builds a bottom-anchored action sheet: callers queue text items, optionally with a tag or a left
 * icon, and an optional top button through chained add and set calls, then show the dialog. On
 * first show, onCreate inflates the layout, stretches the window to full width at the bottom and
 * calls setupItems, which turns each queued item into a bold centred TextView inside the content
 * container. A click on any row runs its listener and then dismisses the dialog. Items must be
 * queued before the first show, because setupItems runs only from onCreate.
 */
package cn.lannenia.peanut.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ui.binding.DialogBottomBinding;
import androidx.core.content.ContextCompat;
import app.util.DensityUtils;

import cn.ixririo.dbeat.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
    /**
     * Queued rows in display order; read only by setupItems.
     */
    private final List<BottomItem> items = new ArrayList<>();
    private DialogBottomBinding binding;
    /**
     * Optional button bound to tvCancel; setTopItem stores its visibility flag as a Boolean in the
     * tag slot.
     */
    protected BottomItem topItem = null;
    /**
     * When non-null at setup time, replaces everything in the top container.
     */
    public View customView;

    public BottomDialog(Context context) {
        super(context, R.style.dialog_bottom_anim);
    }

    /**
     * Puts the item's tag on the clicked view before calling the listener, so the listener can
     * tell rows apart with view.getTag(); the dialog closes even when no listener was given.
     */
    private void onItemClicked(BottomItem item, int index, View view) {
        view.setTag(BottomItem.getTag(item));
        if (BottomItem.getListener(item) != null) {
            BottomItem.getListener(item).onClick(view);
        }
        dismiss();
    }

    /**
     * tvCancel always dismisses, even when no top item was set.
     */
    private void onTopItemClicked(View view) {
        if (topItem != null && BottomItem.getListener(topItem) != null) {
            BottomItem.getListener(topItem).onClick(view);
        }
        dismiss();
    }

    public BottomDialog addItem(String text, View.OnClickListener listener) {
        return addItemWithTag(text, null, listener);
    }

    public BottomDialog addItemWithTag(String text, Object tag, View.OnClickListener listener) {
        return addItemWithStyle(text, tag, listener, 0);
    }

    /**
     * The icon argument is stored as the item's style: 0 means no icon and a full-width row, and
     * any other value is a drawable resource drawn left of the text.
     */
    public BottomDialog addItemWithStyle(String text, Object tag, View.OnClickListener listener, int icon) {
        items.add(new BottomItem(text, listener, tag, icon));
        return this;
    }

    public final TextView createItemView(BottomItem item, int index, int icon) {
        TextView itemView = new TextView(getContext());
        itemView.setTypeface(Typeface.DEFAULT_BOLD);
        itemView.setText(item.text);
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundResource(R.drawable.selector_background);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        // Icon rows get 5dp between icon and text and 100dp side padding, because their width
        // wraps content (see setupItems).
        if (icon != 0) {
            itemView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 5));
            itemView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            itemView.setPadding(DensityUtils.dpToPx(getContext(), 100), 0, DensityUtils.dpToPx(getContext(), 100), 0);
        }
        itemView.setOnClickListener(v -> onItemClicked(item, index, v));
        return itemView;
    }

    public final ViewGroup.LayoutParams createFullWidthParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 50)
        );
    }

    public final ViewGroup.LayoutParams createWrapParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(getContext(), 50)
        );
    }


    public final void setupItems() {
        // With nothing queued, the dialog closes itself instead of showing an empty sheet.
        if (items.size() == 0) {
            this.dismiss();
            return;
        }
        if (topItem != null) {
            binding.tvCancel.setText(BottomItem.getText(topItem));
            // The cast unboxes the tag, so the top item's tag must be a Boolean, as setTopItem
            // guarantees through autoboxing.
            int topItemVisibility = ((boolean) BottomItem.getTag(topItem) ? View.VISIBLE : View.GONE);
            binding.tvCancel.setVisibility(topItemVisibility);
        }
        for (int i = 0; i < items.size(); i++) {
            BottomItem item = items.get(i);
            TextView itemView = createItemView(item, i, BottomItem.getStyle(item));
            // Both variants are 50dp high. Style 0 spans the parent's width, and any icon row is
            // only as wide as its text, icon and padding.
            ViewGroup.LayoutParams params = BottomItem.getStyle(item) == 0 ? createFullWidthParams() : createWrapParams();
            binding.llContent.addView(itemView, params);
        }
        if (customView != null) {
            binding.flTopContainer.removeAllViews();
            binding.flTopContainer.addView(customView);
        }
    }

    public BottomDialog setTopItem(String text, boolean visible, View.OnClickListener listener) {
        topItem = new BottomItem(text, listener, visible, 0);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBottomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setupItems();
        // Wired after setupItems, so tvCancel gets its listener even when setupItems dismissed
        // early.
        binding.tvCancel.setOnClickListener(v -> onTopItemClicked(v));
    }

    /**
     * Immutable holder for one row; its accessors are static and take the item as an argument.
     */
    public static class BottomItem {
        private final String text;
        private final View.OnClickListener listener;
        private final Object tag;
        private final int style;

        public BottomItem(String text, View.OnClickListener listener, Object tag, int style) {
            this.text = text;
            this.listener = listener;
            this.tag = tag;
            this.style = style;
        }

        public static String getText(BottomItem bean) {
            return bean.text;
        }

        public static View.OnClickListener getListener(BottomItem bean) {
            return bean.listener;
        }

        public static Object getTag(BottomItem bean) {
            return bean.tag;
        }

        public static int getStyle(BottomItem bean) {
            return bean.style;
        }

    }
}
