/*
 * Renders a gift message row. It fills the content view with highlighted gift text and, for game
 * gifts, replaces a plain bubble background with a nine-patch image loaded from a URL. convert
 * builds the text once and, when it can, stores it back on the attachment. It then picks the
 * background; the image callback reaches applyNinePatch through bindNinePatch only if the row
 * still shows the same URL. The three size fields are shared by all rows and computed on the first
 * bind.
 */
package app.im.render;

import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GameGiftAttachment;
import cn.lannenia.im.custom.command.GiftAppendContent;
import cn.lannenia.im.custom.command.VoiceRoomGiftAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.work.bean.Gift;

import java.util.ArrayList;
import java.util.List;

import app.message2.GiftTextHighlighter;
import app.provider.BaseMessageProvider;
import app.util.AppUtils;
import app.util.DensityUtils;
import image.ImageLoaderHelper;
import ninepatch.NinePatchChunk;
import ninepatch.NinePatchHelper;

public class GameGiftItemProvider extends BaseMessageProvider {
    /**
     * Pixel sizes converted from dp. Zero means not yet computed, so convert fills them on the
     * first bind, when mContext is available.
     */
    public int paddingVertical;
    public int paddingHorizontal;
    public int minHeight;

    @Override
    public void convert(DefaultViewHolder help, IMessageWrapper data, final int position) {
        if (paddingVertical == 0) {
            paddingVertical = DensityUtils.dpToPx(mContext, 6);
        }
        if (paddingHorizontal == 0) {
            paddingHorizontal = DensityUtils.dpToPx(mContext, 10);
        }
        if (minHeight == 0) {
            minHeight = DensityUtils.dpToPx(mContext, 42);
        }

        TextView tv_content = help.getView(R.id.tv_content);

        IAttachmentBean iAttachmentBean = CommandAttachmentUtil.getCommand(data);
        // Content stays empty unless the attachment already carries appended text, and empty
        // content is what triggers building it below.
        String content = "";
        List<HighLightBean> highLightBeans = null;
        final GiftAppendContent giftAppendContent;
        if (iAttachmentBean instanceof GiftAppendContent) {
            giftAppendContent = (GiftAppendContent) iAttachmentBean;
            content = giftAppendContent.getAppendContent();
            highLightBeans = giftAppendContent.getHighLightBeans();
        } else {
            giftAppendContent = null;
        }

        // Only voice room gift attachments get text here; any other attachment keeps the text the
        // row already had.
        if (iAttachmentBean instanceof VoiceRoomGiftAttachment) {
            // Any exception while building or highlighting is swallowed, leaving the view's text
            // unchanged.
            try {
                VoiceRoomGiftAttachment lantaRenGiftAttachment = (VoiceRoomGiftAttachment) iAttachmentBean;
                // The built text is written back to the attachment below, so later binds of the
                // same message skip this branch.
                if (TextUtils.isEmpty(content)) {
                    String nick_name;
                    // The builder is shared, so it is cleared first; otherwise text left by an
                    // earlier use would prefix this message.
                    StringBuilder stringBuilder = AppUtils.sharedStringBuilder;
                    stringBuilder.delete(0, stringBuilder.length());
                    if (iAttachmentBean instanceof GameGiftAttachment) {
                        nick_name = ((GameGiftAttachment) iAttachmentBean).sender_nick_name;
                    } else {
                        nick_name = data.getNickName();
                    }
                    // For a game gift the result is the send_out string formatted with the sender
                    // nickname, then "AAA", then extra_content; other voice room gifts end after
                    // "AAA".
                    stringBuilder.append(mContext.getString(R.string.send_out, nick_name));
                    stringBuilder.append("AAA");
                    if (iAttachmentBean instanceof GameGiftAttachment) {
                        stringBuilder.append(((GameGiftAttachment) iAttachmentBean).extra_content);
                    }

                    // The nickname is the only highlight entry, and it is passed with an empty
                    // colour string.
                    highLightBeans = new ArrayList<>();
                    HighLightBean nickNameHighLight = new HighLightBean();
                    nickNameHighLight.text = nick_name;
                    nickNameHighLight.color = "";
                    highLightBeans.add(nickNameHighLight);
                    content = stringBuilder.toString();

                    if (giftAppendContent != null) {
                        giftAppendContent.setAppendContent(content);
                        giftAppendContent.setHighLightBeans(highLightBeans);
                    }
                }

                // The highlighter takes an array, so the single gift is wrapped in a one-element
                // array.
                Gift[] gift = new Gift[1];
                gift[0] = lantaRenGiftAttachment.getGift();
                GiftTextHighlighter.highlightGifts(mContext, tv_content, content, highLightBeans, "", gift);
            } catch (Exception ignore) {
            }
        }

        if (iAttachmentBean instanceof GameGiftAttachment) {
            final GameGiftAttachment gameGiftAttachment = (GameGiftAttachment) iAttachmentBean;
            // the row remembers its background, so a late image of a message bound before is not drawn on it
            tv_content.setTag(gameGiftAttachment.android_bg_img);
            if (!TextUtils.isEmpty(gameGiftAttachment.android_bg_img)) {
                // The plain bubble shows until the image arrives, and applyNinePatch then replaces
                // both padding and background.
                applyBubblePadding(tv_content);
                ImageLoaderHelper.loadBitmap(mContext, gameGiftAttachment.android_bg_img, new ImageLoaderHelper.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onLoaded(Bitmap resource, View parent) {
                        if (gameGiftAttachment.android_bg_img.equals(tv_content.getTag())) {
                            bindNinePatch(GameGiftItemProvider.this, tv_content, resource, gameGiftAttachment.android_bg_img);
                        }
                    }
                });
            } else {
                applyBubblePadding(tv_content);
            }
        }

        // Registered for every message, not only gift attachments.
        help.addOnClickListener(R.id.tv_content);
    }

    public final void applyNinePatch(TextView contentView, Bitmap resource, String patchPath) {
        // A missing or recycled bitmap leaves the bubble set by applyBubblePadding in place.
        if (resource == null || resource.isRecycled()) {
            return;
        }
        // Padding is cleared because the chunk's own padding, passed to the drawable below, takes
        // over; minHeight keeps short messages at least that tall.
        contentView.setPadding(0, 0, 0, 0);
        contentView.setMinHeight(minHeight);
        NinePatchHelper patchHelper = NinePatchHelper.from(resource);
        // The chunk is parsed from the bitmap and also used to render it, and the same chunk
        // supplies the drawable's stretch data and padding.
        NinePatchChunk chunk = patchHelper.chunk(resource);
        Bitmap ninePatchBitmap = patchHelper.render(mContext.getResources(), resource, chunk);
        // patchPath is passed as the drawable's source name.
        NinePatchDrawable patchDrawable = new NinePatchDrawable(mContext.getResources(), ninePatchBitmap, chunk.toByteArray(), chunk.padding, patchPath);
        contentView.setBackground(patchDrawable);
    }

    public final void applyBubblePadding(TextView contentView) {
        // Uses the sizes computed in convert, so it must run after them; called earlier it would
        // apply zero padding.
        contentView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        contentView.setBackgroundResource(R.drawable.shape_room_message_bg);
    }

    @Override public int layout() {
        return R.layout.item_message_game_gift;
    }

    @Override public int viewType() {
        return 59;
    }

    /**
     * Static bridge that lets the anonymous image callback call applyNinePatch on the provider
     * instance.
     */
    public static void bindNinePatch(GameGiftItemProvider helper, TextView contentView, Bitmap resource, String patchPath) {
        helper.applyNinePatch(contentView, resource, patchPath);
    }

}
