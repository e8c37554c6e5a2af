/*
 * Loads a tag-to-file table from an asset once, caches it statically, and turns bracketed tags in
 * text into ImageSpans of the matching asset images. toSpannable and applyEmojiSpans both go
 * through setSpans. It scans a range with TAG and has getDrawable decode each image afresh from
 * assets. Unknown tags and images that fail to decode stay as plain text.
 */
package emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji table (assets/emoji/emoji.txt: one "tag file" a line, the images beside it) and the spans
 * that draw a tag in a text as its image.
 */
public class EmojiDrawableLoader {

    private static final String DIR = "emoji/";

    /**
     * Matches a bracketed run with no brackets inside. In "a[x[smile]b" it finds "[smile]",
     * starting from the innermost opening bracket. "[]" is never matched.
     */
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * Filled once by load under the class lock and reused afterwards, even when reading the asset
     * failed.
     */
    private static Map<String, String> table;

    public static synchronized List<String> getTags(Context context) {
        return new ArrayList<>(load(context).keySet());
    }

    public static Drawable getDrawable(Context context, String tag) {
        String file = load(context).get(tag);
        if (file == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(DIR + file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    public static SpannableString toSpannable(Context context, String text, float scale, int align) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        setSpans(context, spannable, 0, spannable.length(), scale, align);
        return spannable;
    }

    public static CharSequence buildEmojiText(Context context, String text, float scale, int align) {
        return toSpannable(context, text, scale, align);
    }

    /**
     * Draws the tags typed or pasted into an input: the changed range [start, start + count).
     */
    public static void applyEmojiSpans(Context context, Editable editable, int start, int count) {
        // Clamps the range to the text. Start 5 and count 10 on a 12-char text scan [5, 12). A
        // negative start or a zero count does nothing.
        int end = Math.min(start + count, editable.length());
        if (count <= 0 || start < 0 || start >= end) {
            return;
        }
        setSpans(context, editable, start, end, 0.34f, ImageSpan.ALIGN_BOTTOM);
    }

    private static void setSpans(Context context, Spanned text, int start, int end, float scale, int align) {
        // Matcher offsets are relative to this subsequence, which is why start is added back when
        // the span is set.
        Matcher matcher = TAG.matcher(text.subSequence(start, end));
        while (matcher.find()) {
            Drawable drawable = getDrawable(context, matcher.group());
            if (drawable == null) {
                continue;
            }
            // Bounds are the intrinsic size times scale, truncated: 72 px at 0.34 gives 24.
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
            ((android.text.Spannable) text).setSpan(new ImageSpan(drawable, align),
                    start + matcher.start(), start + matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static synchronized Map<String, String> load(Context context) {
        if (table != null) {
            return table;
        }
        Map<String, String> map = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getApplicationContext().getAssets().open(DIR + "emoji.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splits on whitespace runs after trimming and keeps only lines with exactly two
                // fields. A repeated tag overwrites its file but keeps its first position in the
                // LinkedHashMap.
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2) {
                    map.put(parts[0], parts[1]);
                }
            }
        } catch (IOException e) {
            // A read failure keeps the entries read so far, and that partial table is still
            // cached.
            e.printStackTrace();
        }
        table = map;
        return table;
    }
}
