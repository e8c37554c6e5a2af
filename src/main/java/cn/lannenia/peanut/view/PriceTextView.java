/*
 * A text view drawn in the DIN condensed bold asset font. Both shorter constructors chain to the
 * three-argument one, so every instance loads the typeface.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PriceTextView extends AppCompatTextView {
    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDinFont();
    }

    public PriceTextView(Context context) {
        // Passes null attributes, then a default style of 0 through the next constructor.
        this(context,null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public final void applyDinFont() {
        // The typeface is created from assets again for each instance.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "din_condensed_bold.ttf");
        setTypeface(typeface);
    }

}
