/*
 * Title view that loads a font from assets and also widens its horizontal padding as its tab
 * becomes selected. It grows from 10 dp on both sides to 30 dp on the left and 35 dp on the right,
 * then shrinks back on leave. It runs alongside the text size interpolation of the parent class.
 */
package cn.lannenia.common.view.indicator;

import android.content.Context;
import android.graphics.Typeface;

import app.util.DensityUtils;

/**
 * DBeatIndicator导航字体样式自定义的TitleView
 */

public class DBeatIndicatorTitleView extends CommonIndicatorTitleView {
    public int basePadding = 0;
    public int selectedLeftPadding = 0;
    public int selectedRightPadding = 0;

    /**
     * Runs after the parent constructor, so its padding replaces the 10 dp set by applyPadding.
     * The font is loaded again for each instance.
     */
    public final void initPadding() {
        //设置字体
        setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/alimamashu.ttf"));
        basePadding = DensityUtils.dp2px(getContext(), 10f);
        selectedLeftPadding = DensityUtils.dp2px(getContext(), 30f);
        selectedRightPadding = DensityUtils.dp2px(getContext(), 35f);
        setPadding(basePadding, 0, basePadding, 0);

    }

    /**
     * Only the float constructor is offered, so text sizes here are in dp.
     */
    public DBeatIndicatorTitleView(Context context, int normalColor, int selectedColor, float normalTextSize, float selectedTextSize) {
        super(context, normalColor, selectedColor, normalTextSize, selectedTextSize);
        initPadding();
    }

    /**
     * 按进度从基础间距渐变到选中间距
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        updatePadding(enterPercent);
    }

    /**
     * 按进度从选中间距渐变到基础间距
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        updatePaddingReverse(leavePercent);
    }

    //确定padding值
    public final void updatePadding(float percent) {
        // Example: base 30 px and selected left 90 px at percent 0.5 give 30 + 60 * 0.5 = 60 px;
        // the int cast truncates fractions.
        setPadding((int) (basePadding + (selectedLeftPadding - basePadding) * percent), 0, (int) (basePadding + (selectedRightPadding - basePadding) * percent), 0);
    }

    public final void updatePaddingReverse(float percent) {
        // Percent 0 gives the selected padding and 1 gives the base padding.
        setPadding((int) (selectedLeftPadding - (selectedLeftPadding - basePadding) * percent), 0, (int) (selectedRightPadding - (selectedRightPadding - basePadding) * percent), 0);
    }
}
