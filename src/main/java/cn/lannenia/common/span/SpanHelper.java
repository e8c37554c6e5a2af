/*
 * Scans a spannable text for bracketed http or https addresses and loads each one as a bitmap of
 * the given size. As each bitmap arrives, it sets an image span over that tag and hands the text
 * to the view again.
 */
package cn.lannenia.common.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import image.ImageLoaderHelper;

/**
 * Draws each "[image address]" in a text as that image, width x height px, once it has loaded; the
 * text view is given the text again then.
 */
public class SpanHelper {

    /**
     * Group 1 is the address without brackets; brackets may not appear inside it.
     */
    private static final Pattern IMAGE_TAG = Pattern.compile("\\[(https?://[^\\[\\]]+)\\]");

    public static void loadImageSpans(Context context, final TextView textView, final Spannable text, final int width, final int height) {
        Matcher matcher = IMAGE_TAG.matcher(text);
        while (matcher.find()) {
            // Offsets are copied per match, so each callback covers its own tag even after later
            // matches.
            final int start = matcher.start();
            final int end = matcher.end();
            ImageLoaderHelper.loadBitmap(context, matcher.group(1), width, height, new ImageLoaderHelper.ImageLoadCallback<Bitmap>() {
                @Override
                public void onLoaded(Bitmap bitmap, View view) {
                    // A failed load leaves the tag shown as plain text.
                    if (bitmap == null) {
                        return;
                    }
                    BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                    drawable.setBounds(0, 0, width, height);
                    text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Setting the text again redraws it; with three tags the view may receive the
                    // text three times.
                    textView.setText(text);
                }
            });
        }
    }
}
