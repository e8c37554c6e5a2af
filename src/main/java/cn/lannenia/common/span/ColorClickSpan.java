/*
 * Clickable span that paints its text in a fixed colour and underlines it only when asked; the
 * one-argument constructor leaves underline off.
 */
package cn.lannenia.common.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 可点击的彩色文字：文字用给定颜色，underline 决定是否加下划线。子类覆盖 onClick 做跳转；
 * 点击后清掉 TextView 的高亮背景。
 */
public class ColorClickSpan extends ClickableSpan {
    @ColorInt
    private final int color;
    private final boolean underline;

    public ColorClickSpan(@ColorInt int color) {
        this(color, false);
    }

    public ColorClickSpan(@ColorInt int color, boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Redraws the view after a click; subclass overrides can call super to keep this.
        widget.invalidate();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
        // A zero background colour keeps any highlight from being painted behind the text.
        ds.bgColor = 0;
    }
}
