/*
 * Line indicator for MagicIndicator's CommonNavigator. It receives tab PositionData, and on each
 * scroll it interpolates a rounded rect between the anchors of the current and next tab, blending
 * its color between neighbouring colors entries. onDraw just paints that rect. The public rect
 * field is also what ImageLineIndicator reads. Nothing moves until onPositionDataProvide has
 * supplied data.
 */
package cn.lannenia.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 自定义指示器(线条里面有圆角，指定宽高)
 *
 */

public class LinePagerIndicator extends View implements IPagerIndicator {
    //线条模式
    public int mode;
    /**
     * mode 0 spans the whole tab, 1 spans the tab content, 3 centers lineWidth in the content, and
     * 2 (the default branch) centers lineWidth in the tab.
     */
    public Paint paint;
    public RectF rect = new RectF();
    /**
     * Raises the line from the bottom edge by this many px.
     */
    public float yOffset; //当前指标线y轴的偏移量
    /**
     * Added to both edges after interpolation.
     */
    public float xOffset; //当前指标线x轴的偏移量
    public List<Integer> colors; //指标颜色集，用于切换过程中颜色间线性渐变
    /**
     * The start interpolator drives the left edge and the end one drives the right edge; giving
     * them different curves makes the line stretch mid-swipe.
     */
    public Interpolator startInterpolator = new LinearInterpolator();
    public Interpolator endInterpolator = new LinearInterpolator();
    //指标线高度
    public float lineHeight;
    //指标线宽度
    public float lineWidth;
    //背景圆角
    public float roundRadius;
    public List<PositionData> dataList;

    public LinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3.0);
        // roundRadius stays 0, so corners are square until it is set.
        lineWidth = UIUtil.dip2px(context, 10.0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without position data the rect keeps its previous values, all zero at first.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // 计算颜色
        if (colors != null && colors.size() > 0) {
            // Example: colors [A, B, C], position 2 and offset 0.25 give current C, next A (3 % 3
            // = 0), blended a quarter of the way toward A.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor));
        }

        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(dataList, position);
        // next is requested at position + 1 even on the last tab; the helper, not dataList.get,
        // handles that index.
        PositionData next = FragmentContainerHelper.getImitativePositionData(dataList, position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        switch (mode) {
            case 0:
                leftX = current.mLeft;
                nextLeftX = next.mLeft;
                rightX = current.mRight;
                nextRightX = next.mRight;
                break;
            case 1:
                leftX = current.mContentLeft;
                nextLeftX = next.mContentLeft;
                rightX = current.mContentRight;
                nextRightX = next.mContentRight;
                break;
            case 3:
                // Example: content left 100, content width 60 and lineWidth 20 give left 120 and
                // right 140.
                leftX = current.mContentLeft + (current.contentWidth() - lineWidth) / 2;
                nextLeftX = next.mContentLeft + (next.contentWidth() - lineWidth) / 2;
                rightX = current.mContentRight - (current.contentWidth() - lineWidth) / 2;
                nextRightX = next.mContentRight - (next.contentWidth() - lineWidth) / 2;
                break;
            default:
                // Example: tab left 0, width 100 and lineWidth 30 give left 35 and right 65.
                leftX = current.mLeft + (current.width() - lineWidth) / 2;
                nextLeftX = next.mLeft + (next.width() - lineWidth) / 2;
                rightX = current.mLeft + (current.width() + lineWidth) / 2;
                nextRightX = next.mLeft + (next.width() + lineWidth) / 2;
                break;
        }

        // Example: leftX 35, nextLeftX 135 and a linear offset of 0.5 give 85, plus xOffset.
        rect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset) + xOffset;
        rect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset) + xOffset;
        // The line sits lineHeight tall at the bottom of the view, raised by yOffset.
        rect.top = getHeight() - lineHeight - yOffset;
        rect.bottom = getHeight() - yOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.dataList = dataList;
    }

    public int getMode() {
        return mode;
    }

    /**
     * @return 线条画笔
     */
    public Paint getPaint() {
        return paint;
    }

    public float getYOffset() {
        return yOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setMode(int mode) {
        // Values 0 to 3 are accepted; 2 falls through to the default branch of onPageScrolled.
        if (mode == 2 || mode == 0 || mode == 1 || mode == 3) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setColors(Integer... colors) {
        // Arrays.asList gives a fixed-size list backed by the argument array.
        this.colors = Arrays.asList(colors);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // null falls back to linear, so onPageScrolled never reads a null interpolator.
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        // Read only by modes 2 and 3.
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }
}
