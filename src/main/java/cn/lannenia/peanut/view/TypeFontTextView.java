/*
 * A text view that chooses an asset font from an integer fontStyle. Each constructor calls
 * applyFont, which reads the style from XML attributes when they are given, maps it to an asset
 * path and sets the typeface. Views built in code without attributes keep the default style of 1.
 */
package cn.lannenia.peanut.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.lannenia.peanut.R;

public class TypeFontTextView extends AppCompatTextView {

    /**
     * Values 1 to 6 select a font. Any other value leaves the inherited typeface unchanged.
     */
    public int fontStyle = 1;

    public TypeFontTextView(Context context) {
        super(context);
        applyFont(null);
    }

    public TypeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public TypeFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    public void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TypeFontTextView);
            // Reads index 0 of the TypeFontTextView styleable, falling back to 1 when the
            // attribute is absent. The array is recycled immediately afterwards.
            fontStyle = typedArray.getInt(0, 1);
            typedArray.recycle();
        }
        String fontUrl = "";
        switch (fontStyle) {
            case 6:
                fontUrl = "fonts/alimamashu.ttf";
                break;
            case 5:
                fontUrl = "fonts/oswald_regular.ttf";
                break;
            case 4:
                fontUrl = "fonts/oswald_medium.ttf";
                break;
            case 3:
                fontUrl = "fonts/oswald_semi_bold.ttf";
                break;
            case 2:
                fontUrl = "din_alternate_bold.ttf";
                break;
            case 1:
                fontUrl = "din_condensed_bold.ttf";
                break;
            // An unmapped style gives an empty path, which skips setTypeface below.
            default:
                fontUrl = "";
                break;
        }
        if (!TextUtils.isEmpty(fontUrl)) {
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), fontUrl);
            setTypeface(typeface);
        }
    }

}
