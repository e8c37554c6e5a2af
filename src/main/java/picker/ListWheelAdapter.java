package picker;

import android.content.Context;
import android.graphics.Color;

import cn.ixririo.dbeat.R;

import wheel.BaseWheelAdapter;
import wheel.WheelTextConfig;

/**
 * Consecutive integers from begin to end (inclusive), each shown with unit appended, e.g.
 * begin 1, end 12, unit "月" gives "1月" … "12月".
 */
public class ListWheelAdapter extends BaseWheelAdapter {

    public final int begin;
    public final int end;
    public final String unit;

    public ListWheelAdapter(Context context, int begin, int end, String unit) {
        super(context);
        this.begin = begin;
        this.end = end;
        this.unit = unit == null ? "" : unit;
        setItemLayoutId(R.layout.list_item_common_select);
        setSelectedLayoutId(R.layout.list_item_common_select);
        setTextViewId(R.id.item_text);
        setTextConfig(buildTextConfig());
    }

    @Override
    public int getItemCount() {
        return Math.max(0, end - begin + 1);
    }

    /** The value at position, boxed as an Integer (not bounds-checked). */
    public Object getItem(int position) {
        return begin + position;
    }

    @Override
    public CharSequence getItemText(int position) {
        if (position < 0 || position >= getItemCount()) return "";
        return (begin + position) + unit;
    }

    /**
     * Called from the constructor; subclasses may return their own style.
     */
    public WheelTextConfig buildTextConfig() {
        return new WheelTextConfig.Builder()
                .textSize(14)
                .textColor(Color.GRAY)
                .selectedTextSize(18)
                .selectedTextColor(0xFF333333)
                .build();
    }
}
