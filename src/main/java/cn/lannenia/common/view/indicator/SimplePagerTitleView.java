/*
 * Gives a centred, single-line, end-ellipsized text view that serves as a pager title and reports
 * the box of its text for an indicator to follow. onSelected paints the text in selectedColor and
 * marks the view selected, onLayoutChanged restores normalColor and clears the selection, and the
 * two scroll callbacks do nothing. The content-bound methods centre the measured text width within
 * the view's width and the font's line height within its height.
 */
package cn.lannenia.common.view.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.banner.ContentBounds;
import app.drawutil.DensityUtil;

public class SimplePagerTitleView extends AppCompatTextView implements ContentBounds {
    /**
     * Both colours are ARGB values passed straight to setTextColor; left at 0 they are fully
     * transparent.
     */
    public int selectedColor;
    public int normalColor;

    public SimplePagerTitleView(Context context) {
        // Passing 0 makes initTitle fall back to 10dp of padding.
        this(context, 0);
    }

    public SimplePagerTitleView(Context context, int textSize) {
        super(context, null);
        initTitle(context,textSize);
    }

    @Override
    public void onLayoutChanged(int index, int totalCount) {
        setTextColor(normalColor);
        setSelected(false);
    }


    @Override
    public void onScrolled(int index, int totalCount, float percent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setSelected(true);
    }


    @Override
    public void onPositionChanged(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        // getHeight() / 2 is integer division done before the float add; e.g. height 100 and text
        // height 30 give 50 + 15 = 65, and getContentTop gives 50 - 15 = 35.
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String text = "";
        // For multi-line titles, measure the longest line
        if (getText().toString().contains("\n")) {
            String[] str = getText().toString().split("\\n");
            // Keeps the line with the most characters, and the first one on a tie because the
            // comparison is strict.
            for(String s : str) {
                if(s.length() > text.length())
                    text = s;
            }
        }
        else
            text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        // Left is in parent coordinates while top and bottom are relative to this view; e.g. left
        // 200, width 120 and text width 60 give 200 + 60 - 30 = 230, and getContentRight gives
        // 290.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String text = "";
        // For multi-line titles, measure the longest line
        if (getText().toString().contains("\n")) {
            String[] str = getText().toString().split("\\n");
            for(String s : str) {
                if(s.length() > text.length())
                    text = s;
            }
        }
        else
            text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Final because a constructor calls it; textSize is used as the left and right padding in
     * pixels, not as a font size.
     */
    public final void initTitle(Context context,int textSize){
        setGravity(Gravity.CENTER);
        // Horizontal padding defaults to 10dp
        if (textSize <= 0) textSize = DensityUtil.dpToPx(context, 10.0);
        setPadding(textSize, 0, textSize, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
