/*
 * Bundles one tab's root view, icon, label, index and optional config, and applies the selected
 * state to those views each time the selected index changes. The icon and label are optional, and
 * the state is shown by whatever selectors the views define.
 */
package tab;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lannenia.peanut.bean.TabConfig;

/**
 * 底部导航的一个 tab：整块区域、图标、文字和序号。选中状态通过 setSelected 交给各 view 的 selector 显示。
 */
public class MessageStatusHelper {

    public final View tabView;
    public final ImageView imageView;
    public final TextView textView;
    public final int tabIndex;
    /** 服务端下发的 tab 配置，可为 null */
    public final TabConfig config;

    public MessageStatusHelper(Activity activity, View tabView, ImageView imageView, TextView textView, int tabIndex, TabConfig config) {
        this.tabView = tabView;
        this.imageView = imageView;
        this.textView = textView;
        this.tabIndex = tabIndex;
        this.config = config;
    }

    /**
     * selectedIndex 等于本 tab 序号时显示为选中，否则为未选中；文字选中时加粗。
     */
    public void updateSelection(Activity activity, int selectedIndex) {
        // Example: with tabIndex 2, a selectedIndex of 2 selects the tab and any other value,
        // including -1, deselects it. tabView must be non-null, while a null icon or label is
        // skipped.
        boolean selected = selectedIndex == tabIndex;
        tabView.setSelected(selected);
        if (imageView != null) {
            imageView.setSelected(selected);
        }
        if (textView != null) {
            textView.setSelected(selected);
            // A null base typeface applies the bold or normal style to the default font family.
            textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
