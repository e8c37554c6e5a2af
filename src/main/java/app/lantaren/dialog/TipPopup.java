/*
 * Shows a one-off tooltip with a fixed string to the left of an anchor view. The text is drawn in
 * white at 12 dp over a bubble background. The TextView is measured before showing so that its
 * size can set the offsets. The x offset puts the popup's right edge 10 dp left of the anchor's
 * start. The y offset −(anchorHeight + textHeight)/2 centres it vertically: with a 60 px anchor
 * and a 40 px text it shifts up 50 px, so both centres line up.
 */
package app.lantaren.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;
import cn.ixririo.dbeat.R;

public class TipPopup {
    public static void showTip(Context mContext, View anchor) {
        PopupWindow popWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(mContext.getString(R.string.txt_contribution_most_user));
        textView.setBackgroundResource(R.drawable.pop_bg_img);
        popWindow.setContentView(textView);
        Drawable empty = ContextCompat.getDrawable(mContext, R.drawable.trans);
        popWindow.setBackgroundDrawable(empty);
        // With a background drawable set, a focusable popup closes on a touch outside it or on
        // back.
        popWindow.setFocusable(true);
        popWindow.setAnimationStyle(0);       //设置进入退出动画
        // The view is measured with no constraints, since it is not attached yet and would report
        // zero size otherwise.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popWindow.showAsDropDown(anchor, -(textView.getMeasuredWidth() + DensityUtils.dp2px(mContext, 10)), -(anchor.getMeasuredHeight() + textView.getMeasuredHeight()) / 2, Gravity.START);
    }
}
