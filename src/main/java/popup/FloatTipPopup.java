package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lannenia.im.bean.keep.FloatTipBean;

/**
 * The tip shown over the chat input (chat/info input_float_tip); the caller closes it.
 */
public class FloatTipPopup extends PopupWindow {

    public FloatTipPopup(Context context) {
        super(new TextView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showTip(View anchor, FloatTipBean tip) {
        showAsDropDown(anchor);
    }
}
