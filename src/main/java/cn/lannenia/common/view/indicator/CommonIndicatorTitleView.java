/*
 * Pager tab title whose color is blended by the parent class and whose text size is also
 * interpolated here between normalTextSize and selectedTextSize as a page is entered or left. One
 * constructor takes dimension resource ids and the other takes dp values converted to px. Both
 * fall back to default color resources for 0 and end with applyPadding. getContentLeft and
 * getContentRight report the text's own horizontal span, so an indicator that uses content bounds
 * lines up with the text and not with the padded view.
 */
package cn.lannenia.common.view.indicator;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;

import cn.lannenia.common.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.util.DensityUtils;

public class CommonIndicatorTitleView extends ColorTransitionPagerTitleView {
    /**
     * These px defaults come from dp15 and dp16; field initializers run after super(context) and
     * before the constructor body, so the body can override them.
     */
    public float normalTextSize = getResources().getDimensionPixelSize(R.dimen.dp15);
    public float selectedTextSize = getResources().getDimensionPixelSize(R.dimen.dp16);

    //未选中字体
    public Typeface deselectedTypeface = Typeface.DEFAULT; //默认

    public CommonIndicatorTitleView(Context context, int normalColor, int selectedColor, int normalTextSize, int selectedTextSize) {
        super(context);
        // Color arguments are color resource ids resolved through ContextCompat; 0 picks the
        // default resource.
        if (normalColor == 0) {
            normalColor = R.color.color_white_30;
        }

        if (selectedColor == 0) {
            selectedColor = R.color.color_d3d3d3;
        }

        // Size arguments are dimension resource ids, and 0 keeps the default size.
        if (normalTextSize != 0) {
            this.normalTextSize = getResources().getDimensionPixelSize(normalTextSize);
        }

        if (selectedTextSize != 0) {
            this.selectedTextSize = getResources().getDimensionPixelSize(selectedTextSize);
        }

        setNormalColor(ContextCompat.getColor(context, normalColor));
        setSelectedColor(ContextCompat.getColor(context, selectedColor));

        applyPadding();
    }

    public CommonIndicatorTitleView(Context context, int normalColor, int selectedColor, float normalTextSize, float selectedTextSize) {
        super(context);
        // A size of zero or less is stored as given and is not converted; only positive values
        // become px through dip2px.
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        if (normalColor == 0) {
            normalColor = R.color.color_white_30;
        }

        if (selectedColor == 0) {
            selectedColor = R.color.color_d3d3d3;
        }
        //字号转换为像素
        if (normalTextSize > 0) {
            this.normalTextSize = DensityUtils.dip2px(context, normalTextSize);
        }

        if (selectedTextSize > 0) {
            this.selectedTextSize = DensityUtils.dip2px(context, selectedTextSize);
        }

        setNormalColor(ContextCompat.getColor(context, normalColor));
        setSelectedColor(ContextCompat.getColor(context, selectedColor));

        applyPadding();
    }

    //设置了未选中字体时应用该字体
    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Typeface.DEFAULT is compared by reference and serves as the marker for "no deselected
        // typeface set".
        if (deselectedTypeface != Typeface.DEFAULT) {
            setTypeface(deselectedTypeface);
        }
    }

    /**
     * 按进度从未选中字号渐变到选中字号
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        //设置渐变
        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize + (selectedTextSize - normalTextSize) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
    }

    /**
     * 按进度从选中字号渐变到未选中字号
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        //设置渐变
        setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize - (selectedTextSize - normalTextSize) * leavePercent);
    }

    /**
     * 获取内容左边的位置
     */
    @Override
    public int getContentLeft() {
        return getLeft() + getPaddingLeft();
    }

    /**
     * 获取内容右边的位置
     */
    @Override
    public int getContentRight() {
        //获取文本宽度
        Rect rect = new Rect();
        // Measured with the current paint, so the width follows the size interpolated at that
        // moment; the right padding is not included.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), rect);
        int textWidth = rect.width();
        return getContentLeft() + textWidth;
    }

    /**
     * 设置文本内边距
     */
    public void applyPadding() {
        // 10 dp on both sides; setTitlePadding and setTitlePaddingRight replace it.
        int paddingSize = UIUtil.dip2px(getContext(), 10.0);
        //子类可设置padding,相当于文本间距
        setPadding(paddingSize, 0, paddingSize, 0);
    }

    /**
     * 设置未选中字体
     *
     * @param typeface
     */
    public void setOnDeselected(Typeface typeface) {
        if (this.deselectedTypeface != null) {
            this.deselectedTypeface = typeface;
        }
    }

    /**
     * 设置标题左右间距
     *
     * @param paddingRes
     */
    public void setTitlePadding(int paddingRes) {
        // paddingRes is a dimension resource id applied to both sides.
        int paddingSize = getResources().getDimensionPixelSize(paddingRes);
        setPadding(paddingSize, 0, paddingSize, 0);
    }

    /**
     * 设置标题右边距
     *
     * @param paddingRes
     */
    public void setTitlePaddingRight(int paddingRes) {
        // Sets left padding to 0 and only the right padding from the resource.
        int paddingSize = getResources().getDimensionPixelSize(paddingRes);
        setPadding(0, 0, paddingSize, 0);
    }
}
