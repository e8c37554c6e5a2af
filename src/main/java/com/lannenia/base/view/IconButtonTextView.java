/*
 * Text view that shows a single glyph as a title-bar icon. setButtonType stores the type. For the
 * five known values it then sets the glyph and colour through apply, which also fixes the size,
 * the bold face and a content description.
 */
package com.lannenia.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title-bar icon button drawn as a glyph. The button type picks the icon and its tint:
 * 1 back (dark), 2 more (dark), 3 back (light), 6 more (light), 8 help (dark).
 */
public class IconButtonTextView extends AppCompatTextView {

    public static final int TYPE_BACK = 1;
    public static final int TYPE_MORE = 2;
    public static final int TYPE_BACK_LIGHT = 3;
    public static final int TYPE_MORE_LIGHT = 6;
    public static final int TYPE_HELP = 8;

    /**
     * Tint for the dark variants; the light variants use white.
     */
    private static final int DARK = Color.parseColor("#333333");

    private int buttonType;

    public IconButtonTextView(@NonNull Context context) {
        this(context, null);
    }

    public IconButtonTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconButtonTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Text already supplied by XML or a style is kept; only an empty view falls back to the
        // back icon.
        if (getText() == null || getText().length() == 0) {
            setButtonType(TYPE_BACK);
        }
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int type) {
        // The type is stored before apply because apply reads it to choose the content
        // description.
        buttonType = type;
        switch (type) {
            case TYPE_BACK:
                apply("\u2039", DARK);
                break;
            case TYPE_MORE:
                apply("\u22EF", DARK);
                break;
            case TYPE_BACK_LIGHT:
                apply("\u2039", Color.WHITE);
                break;
            case TYPE_MORE_LIGHT:
                apply("\u22EF", Color.WHITE);
                break;
            case TYPE_HELP:
                apply("?", DARK);
                break;
            // An unknown type is stored but leaves the current glyph and colour unchanged.
            default:
                break;
        }
    }

    private void apply(String glyph, int color) {
        setText(glyph);
        setTextColor(color);
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 28); // a glyph a finger finds, as an icon
        setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        // Gives screen readers a word for the glyph: both back types read "back", help reads
        // "help" and any other type reads "more".
        setContentDescription(buttonType == TYPE_BACK || buttonType == TYPE_BACK_LIGHT ? "back"
                : buttonType == TYPE_HELP ? "help" : "more");
    }
}
