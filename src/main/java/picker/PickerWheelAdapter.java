/*
 * Supplies items to a wheel picker, either as a consecutive integer range or as an arbitrary list,
 * and sets up item layouts and text styling on construction. The constructor fixes range mode and
 * calls initViews, which registers the item layout, the text view ID and the config from
 * buildTextConfig. getItemCount and getItemText both switch on displayMode, so changing it or the
 * range fields later changes what the wheel shows.
 */
package picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

import java.util.ArrayList;
import java.util.List;

import wheel.BaseWheelAdapter;
import wheel.WheelTextConfig;

public class PickerWheelAdapter extends BaseWheelAdapter {

    // 1: consecutive numbers from minValue to maxValue, 2: entries of items
    public int displayMode;
    public int minValue;
    public int maxValue;
    public String textFormat;
    /**
     * Raw list; in list mode each entry's toString becomes its text.
     */
    public List items = new ArrayList();

    public PickerWheelAdapter(Context context, int minValue, int maxValue, String textFormat) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.textFormat = textFormat;
        this.displayMode = 1;
        initViews();
    }

    @Override
    public int getItemCount() {
        if (displayMode == 1) {
            // Inclusive range: minValue 1 and maxValue 12 give 12 items; maxValue below minValue
            // gives zero or a negative count.
            return this.maxValue - this.minValue + 1;

        } else if (displayMode == 2) {
            return this.items.size();
        }
        // Any other mode shows no items.
        return 0;
    }

    @Override
    public void onBindItem(ViewGroup parent, View itemView, int position, int selectedPosition) {
        super.onBindItem(parent, itemView, position, selectedPosition);
        // Applied after the base binding, so every text item is drawn bold whether selected or
        // not.
        if (itemView instanceof TextView) {
            ((TextView) itemView).setTypeface(Typeface.DEFAULT_BOLD);
        }

    }

    @Override
    public CharSequence getItemText(int position) {

        // Out-of-range positions yield an empty string instead of throwing.
        if (position >= 0 && position < getItemCount()) {
            if (displayMode == 1) {
                int value = minValue + position;
                // With textFormat "%02d" and minValue 0, position 5 shows "05"; a null or empty
                // format falls back to the plain number.
                return TextUtils.isEmpty(textFormat) ? Integer.toString(value) : String.format(textFormat, value);

            } else if (displayMode == 2) {
                return items.get(position).toString();
            }
        }
        return "";
    }

    public Object getItem(int position) {
        // No bounds check here: range mode returns minValue + position for any position, while
        // list mode relies on List.get and throws for invalid indices.
        return displayMode == 1 ?
                minValue + position : items.get(position);
    }

    public WheelTextConfig buildTextConfig() {
        return new WheelTextConfig
                .Builder()
                .textSize(14)
                .textColor(Color.GRAY)
                .itemSpacing(0)
                .selectedTextSize(18)
                .selectedTextColor(0xFF17D2DE)
                .selectedItemSpacing(0)
                .build();
    }

    public final void initViews() {
        this.setItemLayoutId(R.layout.list_item_common_select);
        // Selected and unselected items share one layout; only the text config's sizes and colors
        // tell them apart.
        this.setSelectedLayoutId(R.layout.list_item_common_select);
        this.setTextViewId(R.id.item_text);
        this.setTextConfig(buildTextConfig());
    }

}
