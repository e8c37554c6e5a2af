/*
 * Builds a row of five ImageView stars in code, each with its own click handler that captures its
 * index. Both clicks and setSelectedNumber go through updateStars, which swaps each star between
 * the selected and the normal drawable. The listener is told only about user clicks, not about
 * calls from code.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixririo.dbeat.R;

/**
 * 星级评分：一排星星，点击第 n 颗选中前 n 颗；指示模式下只显示不响应点击
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private int selectedNumber = 0;
    private boolean isIndicator = false;
    private OnStarChangeListener onStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 4 dp in pixels, for example 8 px at density 2. It is set as the left margin of every
        // star after the first.
        int spacing = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) params.leftMargin = spacing;
            final int position = i;
            star.setOnClickListener(v -> {
                if (isIndicator) return;
                // Clicking star index 2 selects 3 stars and reports (3, 2). Clicking the same star
                // again reports the same values again.
                setSelectedNumber(position + 1);
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(selectedNumber, position);
                }
            });
            addView(star, params);
        }
        updateStars();
    }

    /** 选中前 number 颗星（超出范围的取边界值） */
    public void setSelectedNumber(int number) {
        // Clamped to 0..5: 7 becomes 5, and -1 becomes 0.
        selectedNumber = Math.max(0, Math.min(number, STAR_COUNT));
        updateStars();
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    /** true 时只展示，点击无效 */
    public void setIsIndicator(boolean indicator) {
        this.isIndicator = indicator;
        for (int i = 0; i < getChildCount(); i++) {
            // Each star is made non-clickable in addition to the flag check in its handler, so in
            // either case a tap does not change the rating.
            getChildAt(i).setClickable(!indicator);
        }
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < selectedNumber ? R.drawable.icon_star_selected : R.drawable.icon_star_normal);
        }
    }

    /** rating 为选中的星数，position 为点击的星的下标 */
    public interface OnStarChangeListener {
        void onStarChange(float rating, int position);
    }
}
