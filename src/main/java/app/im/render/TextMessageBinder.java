/*
 * Fills a text message's content view and registers long clicks on it. It clears any compound
 * drawables a recycled row may carry, turns the message text into emoji-rendered text, makes links
 * clickable and applies the nickname style.
 */
package app.im.render;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.BaseViewHolder;

import emoji.EmojiDrawableLoader;
import app.ui.nickname.NickNameStyles;

public class TextMessageBinder {

    public static void bindTextContent(Context context, BaseViewHolder helper, IMessageWrapper data) {
        helper.addOnLongClickListener(R.id.tv_content);
        TextView contentView = helper.getView(R.id.tv_content);
        contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        CharSequence textContent = EmojiDrawableLoader.buildEmojiText(context, data.getMessage().toString(), 0.34f, 0);
        contentView.setText(textContent);
        // Without a LinkMovementMethod, clickable spans in the text would not respond to touches.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        NickNameStyles.applyNickNameStyle(contentView);
    }

}
