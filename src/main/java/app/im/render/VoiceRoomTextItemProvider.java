/*
 * Binds a voice-room text row for chat room messages. It first picks the bubble: a nine-patch
 * image loaded from the message's bubble URL, a solid rounded color from the extension, or the
 * default drawable. It then builds the text in the shared contentBuilder and applies highlight
 * spans from the enter tip or the extension. After that it colors the logged-in user's @mention,
 * loads inline image spans, and sets the text. Pixel sizes are computed from dp on the first bind
 * and cached in fields. contentBuilder is reused and emptied at the end of each convert, so binds
 * must not overlap.
 */
package app.im.render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.IMExtension;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.ChatRoomEnterAttachment;

import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppUtils;
import app.util.DensityUtils;

import app.im.ChatUserInfo;
import app.im.ImSdkManager;
import provider.ViewProvider;
import ninepatch.NinePatchChunk;
import ninepatch.NinePatchHelper;
import image.ImageLoaderHelper;
import cn.lannenia.common.span.SpanHelper;

/**
 * @explain: 语音房间文本消息
 **/
public class VoiceRoomTextItemProvider extends ViewProvider {

    /**
     * Pixel sizes cached after the first convert; 0 means not yet computed.
     */
    public int paddingVertical;
    public int paddingHorizontal;
    public int imageMinHeight;
    public int textMinHeight;
    public final ForegroundColorSpan atHighlightSpan = new ForegroundColorSpan(Color.parseColor("#FFD886"));
    /**
     * Shared by every bind. convert appends to it and clears it at the end, so it must be empty
     * when convert starts.
     */
    public final SpannableStringBuilder contentBuilder = new SpannableStringBuilder();

    @Override
    public void convert(DefaultViewHolder help, IMessageWrapper data, int position) {
        super.convert(help, data, position);
        if (paddingVertical == 0) {
            paddingVertical = DensityUtils.dpToPx(mContext, 6);
        }
        if (paddingHorizontal == 0) {
            paddingHorizontal = DensityUtils.dpToPx(mContext, 10);
        }
        if (imageMinHeight == 0) {
            imageMinHeight = DensityUtils.dpToPx(mContext, 42);
        }
        if (textMinHeight == 0) {
            textMinHeight = DensityUtils.dpToPx(mContext, 26);
        }
        TextView tv_content = help.getView(R.id.tv_content);
        if (data instanceof ChatRoomMessageWrapper) {
            ChatRoomMessageWrapper chatRoomMessageWrapper = (ChatRoomMessageWrapper) data;
            Map<String, Object> messageObjectExtension = chatRoomMessageWrapper.getExtension();
            String chatBubble = chatRoomMessageWrapper.getChatBubble();
            // the row remembers its bubble, so a late image of a message bound before is not drawn on it
            tv_content.setTag(chatBubble);
            // A bubble URL wins over an extension color. The default bubble shows until the bitmap
            // arrives, or stays if the load yields nothing.
            if (!TextUtils.isEmpty(chatBubble)) {
                applyDefaultBubble(tv_content);
                ImageLoaderHelper.loadBitmap(mContext, chatBubble, new ImageLoaderHelper.ImageLoadCallback<Bitmap>() {
                    @Override
                    public void onLoaded(Bitmap resource, View parent) {
                        // Drops the bitmap if the view has since been bound to a different bubble
                        // URL.
                        if (chatBubble.equals(tv_content.getTag())) {
                            bindChatBubbleImage(VoiceRoomTextItemProvider.this, tv_content, resource, chatBubble);
                        }
                    }
                });
            } else if (messageObjectExtension != null && messageObjectExtension.containsKey("")) {
                applyGradientBackground(tv_content, (String) messageObjectExtension.get(""));
            } else {
                applyDefaultBubble(tv_content);
            }

            // 处理文本
            SpannableString content;
            String showContent;
            // These stay 0 when the extension has no tl, and are passed to loadImageSpans either
            // way.
            int toLinkWidth = 0, toLinkHeight = 0;
            // 进房提示
            IAttachmentBean command = CommandAttachmentUtil.getCommand(data);
            boolean isEnterTip = false;
            // An enter attachment counts as an enter tip only when enter_from is set. Otherwise
            // the message text is shown.
            if (command instanceof ChatRoomEnterAttachment) {
                ChatRoomEnterAttachment chatRoomEnterAttachment = (ChatRoomEnterAttachment) command;
                if (chatRoomEnterAttachment.enter_from != null) {
                    isEnterTip = true;
                }
            }

            if (isEnterTip) {
                // For tips, the enter_first string is placed before the tip's message in the
                // builder.
                showContent = ((ChatRoomEnterAttachment) command).enter_from.message;
                contentBuilder.append(mContext.getString(R.string.enter_first));
            } else {
                showContent = data.getMessage().toString();
            }
            contentBuilder.append(showContent);

            IMExtension imExtension = chatRoomMessageWrapper.getImExtension();
            String toLinkThumbUrl, toLinksTr;
            if (imExtension != null && !TextUtils.isEmpty(imExtension.tl)) {
                toLinksTr = imExtension.tl;
                toLinkThumbUrl = String.format("", toLinksTr);
                contentBuilder.append(toLinkThumbUrl);
                // A tlw or tlh of 0 falls back to 16 dp for that side.
                toLinkWidth = DensityUtils.dpToPx(mContext, imExtension.tlw == 0 ? 16 : imExtension.tlw);
                toLinkHeight = DensityUtils.dpToPx(mContext, imExtension.tlh == 0 ? 16 : imExtension.tlh);
            }

            if (isEnterTip) {
                // Tip highlights are matched against the full builder text, which includes the
                // enter_first prefix and any tl part.
                content = AppUtils.buildClickableHighLightSpan(mContext, contentBuilder.toString(), ((ChatRoomEnterAttachment) command).enter_from.hl_texts, Color.WHITE, null);
            } else {
                if (messageObjectExtension != null && messageObjectExtension.containsKey("")) {
                    ArrayList<HashMap<String, String>> highLightArray = (ArrayList<HashMap<String, String>>) messageObjectExtension.get("");
                    if (highLightArray != null && !highLightArray.isEmpty()) {
                        List<HighLightBean> highLightBeans = new ArrayList<>();
                        // Each map becomes one HighLightBean of its text and color. A missing key
                        // leaves that field empty.
                        for (HashMap<String, String> stringStringHashMap : highLightArray) {
                            String value = "", key = "";
                            if (stringStringHashMap.containsKey("text")) {
                                value = stringStringHashMap.get("text");
                            }
                            if (stringStringHashMap.containsKey("color")) {
                                key = stringStringHashMap.get("color");
                            }
                            HighLightBean highLightBean = new HighLightBean(value, key);
                            highLightBeans.add(highLightBean);
                        }
                        content = AppUtils.buildClickableHighLightSpan(mContext, contentBuilder.toString(), highLightBeans, Color.WHITE, null);
                    } else {
                        // A null or empty highlight list leaves the text without highlight spans.
                        content = new SpannableString(contentBuilder);
                    }
                } else {
                    content = new SpannableString(contentBuilder);
                }
            }

            // 需要处理上 @ 
            List<Map<String, Object>> atUsers = chatRoomMessageWrapper.getAtList();
            // Uids must arrive as strings; other types are skipped. A non-numeric string throws
            // into the catch, ending the search. Only the first entry matching the logged-in uid
            // is used, and only the first occurrence of its name is colored. Example: entry uid
            // "12", name Ann, login uid 12, text "hi @Ann" colors indices 3 to 7.
            if (atUsers != null && !atUsers.isEmpty() && ImSdkManager.getLoginUser() != null) {
                ChatUserInfo user = ImSdkManager.getLoginUser();
                try {
                    long mUid = user.getUid();
                    for (int i = 0; i < atUsers.size(); i++) {
                        Map<String, Object> at = atUsers.get(i);
                        Object uidObject = at.get("uid");
                        if (uidObject instanceof String) {
                            long uid = Long.parseLong((String) uidObject);
                            if (uid == mUid) {
                                String atName = "@" + at.get("name");
                                int atIndex = showContent.indexOf(atName);
                                if (atIndex != -1) {
                                    content.setSpan(atHighlightSpan, atIndex, atIndex + atName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Called after all text spans are set, with the tl size computed above, or 0 by 0 when
            // there is none.
            SpanHelper.loadImageSpans(mContext, tv_content, content, toLinkWidth, toLinkHeight);
            tv_content.setText(content);
            // Needed for any ClickableSpan in the text to receive taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Runs for every message type, so the shared builder starts empty on the next bind.
        contentBuilder.clear();
    }

    @Override public int getLayoutId() {
        return R.layout.item_message_voice_room_text;
    }

    /**
     * Accepts colors with or without a leading '#'. Null, empty or unparseable input gives 0,
     * which is fully transparent. Example: "FF0000" becomes "#FF0000" and parses to opaque red.
     */
    public final int parseColorOrZero(String colorStr) {
        if (colorStr == null) {
            return 0;
        }
        if (colorStr.length() == 0) {
            return 0;
        }
        String normalized = colorStr.startsWith("#") ? colorStr : "#" + colorStr;
        try {
            return Color.parseColor(normalized);
        } catch (Exception ignore) {
            return 0;
        }
    }

    /**
     * A null or recycled bitmap is ignored, leaving the default bubble set before the load.
     * Otherwise view padding is zeroed and the drawable is given the chunk's own padding rect.
     */
    public final void applyNinePatch(TextView contentView, Bitmap resource, String patchPath) {
        if (resource == null || resource.isRecycled()) {
            return;
        }
        contentView.setPadding(0, 0, 0, 0);
        contentView.setMinHeight(imageMinHeight);
        NinePatchHelper patchHelper = NinePatchHelper.from(resource);
        NinePatchChunk chunk = patchHelper.chunk(resource);
        Bitmap ninePatchBitmap = patchHelper.render(mContext.getResources(), resource, chunk);
        NinePatchDrawable patchDrawable = new NinePatchDrawable(mContext.getResources(), ninePatchBitmap, chunk.toByteArray(), chunk.padding, patchPath);
        contentView.setBackground(patchDrawable);
    }

    /**
     * Both gradient stops use the same parsed color, so the result is a solid fill with 6 dp
     * corners. An unparseable color gives a transparent background.
     */
    public final void applyGradientBackground(TextView contentView, String colorExtension) {
        contentView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        contentView.setMinHeight(textMinHeight);
        int start = parseColorOrZero(colorExtension);
        int end = start;
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{start, end});
        drawable.setCornerRadius(DensityUtils.dpToPx(mContext, 6));
        contentView.setBackground(drawable);
    }

    public final void applyDefaultBubble(TextView contentView) {
        contentView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        contentView.setMinHeight(textMinHeight);
        contentView.setBackgroundResource(R.drawable.shape_room_message_bg);
    }

    /**
     * Static entry used by the bitmap callback. It delegates to the given provider's
     * applyNinePatch.
     */
    public static void bindChatBubbleImage(VoiceRoomTextItemProvider helper, TextView contentView, Bitmap resource, String patchPath) {
        helper.applyNinePatch(contentView, resource, patchPath);
    }

    @Override public int viewType() {
        return 1;
    }

}
