/*
 * Turns a subclass's item count and texts into wheel rows. getItemView picks a layout for the row
 * and inflates it, or falls back to a centered TextView. onBindItem then writes the text and, when
 * a WheelTextConfig is set, its size, color and vertical padding. The layout ids, text view id and
 * config are plain setters with no effect on rows already built, so a change needs a rebuild,
 * which notifyDataSetChanged signals to every registered observer.
 */
package wheel;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的数据适配器：每一项是一行文字。
 * 普通项用 itemLayoutId、选中项用 selectedLayoutId 创建（为 0 时直接用 TextView），
 * 文字放进 textViewId 指定的 TextView（为 0 时用根 View 本身），样式取自 WheelTextConfig。
 */
public abstract class BaseWheelAdapter {

    protected final Context context;
    private final DataSetObservable observable = new DataSetObservable();
    private int itemLayoutId;
    private int selectedLayoutId;
    private int textViewId;
    private WheelTextConfig textConfig;

    public BaseWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    public abstract CharSequence getItemText(int position);

    /**
     * Creates the row for position; the selected row uses the selected layout and style.
     */
    public View getItemView(ViewGroup parent, int position, int selectedPosition) {
        // The selected layout applies only to the selected position and only when set; for
        // example, position 3 with selectedPosition 3 but selectedLayoutId 0 uses itemLayoutId.
        int layoutId = position == selectedPosition && selectedLayoutId != 0 ? selectedLayoutId : itemLayoutId;
        View itemView;
        if (layoutId != 0) {
            // attachToRoot is false, so parent only supplies layout params and the row is returned
            // unattached.
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        } else {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            itemView = textView;
        }
        onBindItem(parent, itemView, position, selectedPosition);
        return itemView;
    }

    /**
     * Fills the row's text and applies the text style for selected or normal rows.
     */
    public void onBindItem(ViewGroup parent, View itemView, int position, int selectedPosition) {
        View found = textViewId != 0 ? itemView.findViewById(textViewId) : itemView;
        // A text view id that is missing or not a TextView leaves the row blank without error.
        if (!(found instanceof TextView)) return;
        TextView textView = (TextView) found;
        textView.setText(getItemText(position));
        if (textConfig != null) {
            boolean selected = position == selectedPosition;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? textConfig.selectedTextSize : textConfig.textSize);
            textView.setTextColor(selected ? textConfig.selectedTextColor : textConfig.textColor);
            // Spacing is in dp; for example, 4 dp at density 2.75 gives 11 px, applied as both top
            // and bottom padding while left and right padding are kept.
            int spacing = Math.round((selected ? textConfig.selectedItemSpacing : textConfig.itemSpacing)
                    * context.getResources().getDisplayMetrics().density);
            textView.setPadding(textView.getPaddingLeft(), spacing, textView.getPaddingRight(), spacing);
        }
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public void setSelectedLayoutId(int selectedLayoutId) {
        this.selectedLayoutId = selectedLayoutId;
    }

    public void setTextViewId(int textViewId) {
        this.textViewId = textViewId;
    }

    public void setTextConfig(WheelTextConfig textConfig) {
        this.textConfig = textConfig;
    }

    public WheelTextConfig getTextConfig() {
        return textConfig;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
