/*
 * Turns a message into styled text for a TextView, replacing a flag marker with one entry per gift
 * and highlighting each gift's count. highlightGifts rewrites the text and collects the highlight
 * rules. It then builds a clickable highlight span with white as the base color, loads image spans
 * at a fixed icon size and sets the result on the view.
 */
package app.message2;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.common.span.SpanHelper;
import cn.lannenia.im.R;

import com.lannenia.work.bean.Gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.util.AppUtils;
import app.util.DensityUtils;

public class GiftTextHighlighter {
    //礼物图标大小
    public static int iconSizePx;

    public static void highlightGifts(Context context, TextView textView, String sourceText, List<HighLightBean> highLightBeans, String flagText, Gift... gifts) {
        // The icon size is computed once as 26dp from the first caller's context, then reused for
        // every later call.
        if (iconSizePx == 0) {
            iconSizePx = DensityUtils.dpToPx(context, 26F);
        }

        // With no flag, or a flag that is not in the text, the text passes through unchanged.
        if (!TextUtils.isEmpty(flagText) && sourceText.contains(flagText)) {
            if (gifts.length != 0) {
                StringBuilder builder = AppUtils.sharedStringBuilder;
                // The builder is shared, so it is emptied before use.
                builder.delete(0, builder.length());
                // split matches flagText literally, as contains and replace do.
                // Only the text before the first flag and between the first and second flag is
                // kept.
                String[] splitText = sourceText.split(Pattern.quote(flagText), -1);
                builder.append(splitText[0]);
                // Example: text "Hi{g}!" with flag "{g}" and one gift with icon "a" and count 3
                // gives "Hi[a] x3 !" plus a highlight for "x3".
                for (Gift gift : gifts) {
                    builder.append(String.format(Locale.CHINA, "[%s] x%s", gift.getIcon(), gift.getSendNum()));
                    builder.append(" ");
                    //构造高亮bean
                    if (highLightBeans == null) {
                        // A null list is replaced with a new one; a list passed in is appended to,
                        // so the caller sees the added entries.
                        highLightBeans = new ArrayList<>();
                    }
                    HighLightBean highLightBean = new HighLightBean();
                    highLightBean.text = String.format(Locale.CHINA, "x%s", gift.getSendNum());
                    highLightBean.color = "#FAC556";
                    highLightBeans.add(highLightBean);
                }
                if (splitText.length > 1) {
                    builder.append(splitText[1]);
                }
                sourceText = builder.toString();
            } else {
                //删除标识
                sourceText = sourceText.replace(flagText, "");
            }
        }
        SpannableString spannableString = AppUtils.buildClickableHighLightSpan(context, sourceText, highLightBeans, R.color.white, null);
        // Width and height both use iconSizePx, so the images are square.
        SpanHelper.loadImageSpans(context, textView, spannableString, iconSizePx, iconSizePx);
        textView.setText(spannableString);
    }
}
