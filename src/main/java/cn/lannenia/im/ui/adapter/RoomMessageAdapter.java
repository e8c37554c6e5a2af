/*
 * Adapter for the voice room message list. Custom messages get their kind from
 * CommandAttachmentUtil and are mapped to view types without regard to direction. Types that have
 * no registered provider are sent to the undefined item. When a holder is created, a
 * ViewProvider's extra layout is put into the container. When a row is recycled, the image views
 * in its load target are cleared and removed.
 */
package cn.lannenia.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachmentUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import app.gift.message.VoiceRoomGiftProvider;
import app.image.ImageLoaderHolder;
import app.im.render.GameGiftItemProvider;
import app.im.render.VoiceRoomTextItemProvider;
import lantaren.VoiceRoomInProvider;
import lantaren.VoiceRoomOutProvider;
import provider.ViewProvider;
import app.message2.UndefinedRoomMessageItem;
import app.truth.TruthMessageProvider;
import app.util.StringCallback;
import app.chat.image.VoiceRoomImageMessageItem;
import chat.emoji.RoomEmojiItem;
import im.adapter.item.BroadcastProvider;
import im.adapter.item.EnterRoomProvider;
import im.adapter.item.HighLightTipProvider;
import im.adapter.item.LotteryProvider;
import im.adapter.item.MultiTipProvider;
import im.adapter.item.TextProvider;
import im.adapter.item.VoiceRoomCollectItem;
import im.adapter.item.VoiceRoomShareItem;

/**
 * 房间消息列表
 */

public class RoomMessageAdapter extends BaseMessageListAdapter {

    public RoomMessageAdapter(List<IMessageWrapper> data, StringCallback clickListener) {
        super(data, clickListener);
    }

    @Override
    public int getViewType(IMessageWrapper data) {
        int msgType = data.getMessageType();
        if (msgType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            // The custom kind is read through the helper, not from the attachment directly as the
            // chat adapters do.
            msgType = CommandAttachmentUtil.getCommandType(data);
        }
        // Top-pinned room messages are drawn like plain text under type 1.
        if (msgType == ChatConstant.MESSAGE_TYPE_TEXT || msgType == ChatConstant.MESSAGE_TYPE_CHAT_ROOM_TOP_MSG) {
            return 1;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_TIP) {
            return 7;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_CHAT_ROOM_GIFT) {
            return 24;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_CHAT_ROOM_COMMON_MIDDLE_TIP) {
            return 29;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_CHAT_ROOM_TEXT_MSG) {
            return 30;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_CHAT_ROOM_ENTER) {
            //无文本内容时使用单独的样式
            return TextUtils.isEmpty(data.getMessage()) ? 37 : 1;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_VOICE_ROOM_EMOJI) {
            return 40;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return 5;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_LOTTERY) {
            return 41;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_TURTLE_TIP || msgType == ChatConstant.MESSAGE_TYPE_TURTLE_MVP) {
            // Both of these kinds share type 30 with room text messages.
            return 30;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_COMMON_BROADCAST) {
            return 51;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_LOCAL_SHARE) {
            return 55;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_COLLECT) {
            return 54;
        } else if (msgType == ChatConstant.TYPE_VOICE_ROOM_TRUTH_DARE_MESSAGE) {
            return 58;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_GIFT_GAME) {
            return 59;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_VOICE_ROOM_MATCH_INFO) {
            return 61;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_HOME_STRETCH) {
            return 62;
        }
        return -1;
    }

    /** A view type with no provider (as 61 and 62) is shown as an undefined message. */
    @Override
    protected int getDefItemViewType(int position) {
        int viewType = super.getDefItemViewType(position);
        // Reads the map filled in the base constructor. A type that getViewType produces but that
        // no registered provider handles is turned into -1.
        return itemProviders.get(viewType) != null ? viewType : -1;
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        if (itemProviders != null) {
            //额外的内容容器
            BaseItemProvider provider = itemProviders.get(viewType);
            if (provider != null && provider instanceof ViewProvider) {
                //额外的内容
                int layoutId = ((ViewProvider) provider).getLayoutId();
                if (layoutId != 0) {
                    Context context = parent.getContext();
                    ViewGroup frameLayout = (ViewGroup) holder.itemView.findViewById(R.id.fl_msg_container);
                    // Unlike the chat adapters, View.inflate attaches the layout straight to
                    // fl_msg_container with its inflated params. No custom LayoutParams are used.
                    View.inflate(context, layoutId, frameLayout);
                }
            }
        }

        return holder;
    }

    @Override
    public void onViewRecycled(DefaultViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            // Only item layouts that hold load_target_parent have anything to release. In every
            // other row this returns early.
            ViewGroup target_parent = (ViewGroup) holder.itemView.findViewById(R.id.load_target_parent);
            if (target_parent == null || target_parent.getChildCount() == 0) {
                return;
            }
            // The child count is read before the loop, and removeAllViews runs after it, so the
            // indexes stay valid while each child's image load is cleared.
            int count = target_parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = target_parent.getChildAt(i);
                ImageLoaderHolder.getInstance().clear(mContext, view);
            }
            // Empties the container so that a reused holder starts without the previous row's
            // views.
            target_parent.removeAllViews();
        } catch (Exception e) {
            // 忽略回收时的异常
        }
    }

    /**
     * The view types of these providers should match the codes returned by getViewType. Any code
     * without a provider is turned into -1 by getDefItemViewType.
     */
    @Override
    public void registerItemProvider() {
        //未定义消息
        mProviderDelegate.registerProvider(new UndefinedRoomMessageItem());
        // 文本
        mProviderDelegate.registerProvider(new VoiceRoomTextItemProvider());
        mProviderDelegate.registerProvider(new TextProvider());
        mProviderDelegate.registerProvider(new HighLightTipProvider());
        mProviderDelegate.registerProvider(new MultiTipProvider());
        // 送礼
        mProviderDelegate.registerProvider(new VoiceRoomGiftProvider());
        mProviderDelegate.registerProvider(new EnterRoomProvider());
        // 表情
        mProviderDelegate.registerProvider(new RoomEmojiItem());
        // 房间图片
        mProviderDelegate.registerProvider(new VoiceRoomImageMessageItem());
        // 抽奖
        mProviderDelegate.registerProvider(new LotteryProvider());
        //广播信息
        mProviderDelegate.registerProvider(new BroadcastProvider());
        //分享广播信息
        mProviderDelegate.registerProvider(new VoiceRoomShareItem());
        //收藏广播信息
        mProviderDelegate.registerProvider(new VoiceRoomCollectItem());
        //真心话大冒险
        mProviderDelegate.registerProvider(new TruthMessageProvider());
        mProviderDelegate.registerProvider(new GameGiftItemProvider());
        // 进房间
        mProviderDelegate.registerProvider(new VoiceRoomInProvider());
        // 出房间
        mProviderDelegate.registerProvider(new VoiceRoomOutProvider());
    }

}
