/*
 * A nested scroll view whose height is capped at 250dp. Each constructor stores the context, which
 * onMeasure needs to convert dp to pixels.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.util.DensityUtils;

public class MaxHeightScrollView extends NestedScrollView {
    public Context context;

    public MaxHeightScrollView(Context context) {
        super(context);
        setContext(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    public final void setContext(Context context) {
        this.context= context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The parent's height spec is replaced, not combined, with an AT_MOST 250dp limit. The
            // content height decides the size up to that cap, and anything taller scrolls. If the
            // conversion throws, the parent's original spec is used.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(context,250f), View.MeasureSpec.AT_MOST);
        }catch (Exception e){
            e.printStackTrace();

        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
