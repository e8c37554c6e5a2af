package cn.lannenia.common.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Builds styled text piece by piece: each append starts a new piece, and the style calls that
 * follow it (colour, size, any span) apply to that piece only, until the next append or finish().
 */
public class SpanBuilder {

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int start;
    private int end;
    private boolean open;

    @NonNull
    public SpanBuilder append(CharSequence piece) {
        start = text.length();
        if (piece != null) {
            text.append(piece);
        }
        end = text.length();
        open = true;
        return this;
    }

    @NonNull
    public SpanBuilder text(CharSequence piece) {
        return append(piece);
    }

    /** Ends the current piece: style calls before the next append change nothing. */
    @NonNull
    public SpanBuilder finish() {
        open = false;
        return this;
    }

    /** Sets any span (colour, click, style, ...) on the current piece. */
    @NonNull
    public SpanBuilder setSpan(Object span) {
        if (open && span != null && end > start) {
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    @NonNull
    public SpanBuilder addSpan(Object span) {
        return setSpan(span);
    }

    @NonNull
    public SpanBuilder appendSpan(Object span) {
        return setSpan(span);
    }

    @NonNull
    public SpanBuilder appendLink(Object span) {
        return setSpan(span);
    }

    @NonNull
    public SpanBuilder color(@ColorInt int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    @NonNull
    public SpanBuilder setColor(@ColorInt int color) {
        return color(color);
    }

    @NonNull
    public SpanBuilder setForegroundColor(@ColorInt int color) {
        return color(color);
    }

    @NonNull
    public SpanBuilder foregroundColor(@ColorInt int color) {
        return color(color);
    }

    /** Text size of the current piece, in dp when dip is true, else in px. */
    @NonNull
    public SpanBuilder size(int size, boolean dip) {
        return setSpan(new AbsoluteSizeSpan(size, dip));
    }

    @NonNull
    public SpannableStringBuilder build() {
        return text;
    }

    @NonNull
    @Override
    public String toString() {
        return text.toString();
    }
}
