/*
 * Adapter for one-to-one chat. It maps each message to a view type from its kind and direction,
 * and registers a provider for each supported bubble. A custom message takes its kind from the
 * CommandAttachment payload. When a holder is created for a provider that asks for it, extra
 * layout is added to the holder's container.
 */
package cn.lannenia.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

import attachment.ShareVoiceRoomLeftProvider;
import attachment.ShareVoiceRoomRightProvider;
import attachment.StarVoiceRoomLeftProvider;
import attachment.StarVoiceRoomRightProvider;
import app.chat.image.ImageMessageItem;
import app.chat.image.OutImageMessageItem;
import app.soldevan.SoldeVanAdapter;
import app.gift.message.GiftInProvider;
import app.gift.message.GiftMessageProvider;
import app.gift.message.GiftOutProvider;
import app.im.invite.VoiceRoomInviteItem;
import app.im.render.OutTextItemProvider;
import app.im.render.TextInMessageAdapter;
import provider.ExtraContainerProvider;
import redpacket.InRedPackageProvider;
import redpacket.OutRedPackageProvider;
import app.message2.UndefinedMessageProvider;
import app.util.StringCallback;
import chatvoice.InVoiceItemProvider;
import chatvoice.OutVoiceItemProvider;
import im.adapter.item.PokeTipItem;
import im.adapter.item.PrivacyImageTipItem;
import im.adapter.item.RedPackageTipItem;
import im.adapter.item.TipMessageItem;
import im.trend.TrendLeftItem;
import im.trend.TrendRightItem;

/**
 * 消息列表Adapter 普通消息
 */
public class CommonMessageListAdapter extends BaseMessageListAdapter {

    public CommonMessageListAdapter(List<IMessageWrapper> data, StringCallback clickListener) {
        super(data, clickListener);
    }

    @Override
    public int getViewType(IMessageWrapper data) {
        // For custom messages this value is replaced below. Direction picks between a pair of view
        // types.
        int msgType = data.getMessageType();
        int direct = data.getDirect();
        //自定义消息取附件中的类型
        if (msgType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment attachment = data.getAttachment();
            if (attachment != null) {
                // Only CommandAttachment carries a typed payload. Any other attachment, or none at
                // all, is treated as undefined. If the payload is null, msgType stays the custom
                // type.
                if (attachment instanceof CommandAttachment) {
                    IAttachmentBean attachmentBean = ((CommandAttachment) (attachment)).getData();
                    if (attachmentBean != null)
                        msgType = attachmentBean.getType();
                } else {
                    msgType = ChatConstant.MESSAGE_TYPE_UNDEF;
                }
            } else {
                msgType = ChatConstant.MESSAGE_TYPE_UNDEF;
            }
        }
        // In most pairs, direct 0 gives the higher code: a text message with direct 0 maps to 2,
        // and with direct 1 to 1. Tips and kind 12 map to 11 whatever the direction.
        if (msgType == ChatConstant.MESSAGE_TYPE_TEXT || msgType == 36) {
            return direct == 0 ? 2 : 1;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_AUDIO) {
            return direct == 0 ? 4 : 3;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return direct == 0 ? 6 : 5;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_TIP || msgType == 12) {
            return 11;
        } else if (msgType == 13) {
            return 8;
        } else if (msgType == 18) {
            return direct == 0 ? 15 : 14;
        } else if (msgType == 19) {
            return direct == 0 ? 17 : 16;
        } else if (msgType == 29) {
            return direct == 0 ? 25 : 24;
        } else if (msgType == 30) {
            return direct == 0 ? 27 : 26;
        } else if (msgType == 31) {
            // Unlike its neighbours, this pair is not consecutive: direct 0 gives 43.
            return direct == 0 ? 43 : 28;
        } else if (msgType == 39) {
            return 29;
        } else if (msgType == 44) {
            return direct == 0 ? 32 : 31;
        } else if (msgType == 45) {
            return direct == 0 ? 34 : 33;
        } else if (msgType == 64) {
            return 44;
        } else if (msgType == 67) {
            return 45;
        } else if (msgType == 71) {
            return direct == 0 ? 49 : 48;
        } else if (msgType == 70) {
            // The order is reversed here: direct 0 gives 46 and direct 1 gives 47. These match the
            // two PrivacyImageTipItem registrations.
            return direct == 0 ? 46 : 47;
        } else if (msgType == 72) {
            return 50;
        } else if (msgType == 78) {
            return direct == 0 ? 53 : 52;
        } else if (msgType == 82) {
            return direct == 0 ? 57 : 56;
        } else if (msgType == 94) {
            return 60;
        } else if (msgType == 99) {
            return 63;
        }
        // A kind with no mapping falls back to -1.
        return -1;
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The base holder is built first. Extra content is added only once per created holder, not
        // on each bind.
        DefaultViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        if (itemProviders != null) {
            //额外的内容容器
            BaseItemProvider provider = itemProviders.get(viewType);
            if (provider != null && provider instanceof ExtraContainerProvider) {
                //额外的内容
                int layoutId = ((ExtraContainerProvider) provider).getLayoutId();
                if (layoutId != 0) {
                    // A provider with a non-zero layout needs its item layout to hold a
                    // fl_msg_container view. The container is passed to inflate only for layout
                    // params (attachToRoot false), and the view is added just below.
                    ViewGroup frameLayout = (ViewGroup) holder.itemView.findViewById(R.id.fl_msg_container);
                    Context context = parent.getContext();
                    View view = LayoutInflater.from(context).inflate(layoutId, frameLayout, false);
                    // If the provider gives its own params they are used. Otherwise addView falls
                    // back to the params made during inflation.
                    ViewGroup.LayoutParams params = ((ExtraContainerProvider) provider).getLayoutParams(context);
                    if (params != null) {
                        frameLayout.addView(view, params);
                    } else {
                        frameLayout.addView(view);
                    }
                }
            }
        }
        return holder;
    }

    /**
     * Each provider is stored under its own view type, so these registrations must cover the codes
     * returned by getViewType. A code with no provider has nothing to draw it.
     */
    @Override
    public void registerItemProvider() {
        //未定义消息
        mProviderDelegate.registerProvider(new UndefinedMessageProvider());
        //收文本
        mProviderDelegate.registerProvider(new TextInMessageAdapter());
        //发文本
        mProviderDelegate.registerProvider(new OutTextItemProvider());
        //收语音
        mProviderDelegate.registerProvider(new InVoiceItemProvider());
        //发语音
        mProviderDelegate.registerProvider(new OutVoiceItemProvider());
        //收图
        mProviderDelegate.registerProvider(new ImageMessageItem());
        //发图
        mProviderDelegate.registerProvider(new OutImageMessageItem());
        //提示语

        mProviderDelegate.registerProvider(new TipMessageItem());

        // The two trend cards are registered as separate providers.
        mProviderDelegate.registerProvider(new TrendLeftItem());
        mProviderDelegate.registerProvider(new TrendRightItem());
        //礼物
        mProviderDelegate.registerProvider(new GiftInProvider());
        mProviderDelegate.registerProvider(new GiftOutProvider());
        mProviderDelegate.registerProvider(new GiftMessageProvider());
        //link
        //game
        //红包tip
        mProviderDelegate.registerProvider(new RedPackageTipItem());
        //红包
        mProviderDelegate.registerProvider(new InRedPackageProvider());
        mProviderDelegate.registerProvider(new OutRedPackageProvider());
        //戳一戳
        mProviderDelegate.registerProvider(new PokeTipItem());
        //私密照片解锁
        mProviderDelegate.registerProvider(new PrivacyImageTipItem(46));
        // The same provider class is registered twice, once with 46 and once with 47, matching the
        // two direction codes of kind 70.
        mProviderDelegate.registerProvider(new PrivacyImageTipItem(47));

        //收发link

        //房间公告
        //房间系统tip

        //图文链接
        mProviderDelegate.registerProvider(new ShareVoiceRoomLeftProvider());
        // The share cards and star cards each have a left provider and a right provider.
        mProviderDelegate.registerProvider(new ShareVoiceRoomRightProvider());
        mProviderDelegate.registerProvider(new StarVoiceRoomLeftProvider());
        mProviderDelegate.registerProvider(new StarVoiceRoomRightProvider());
        //文件链接
        //cp卡片
        mProviderDelegate.registerProvider(new SoldeVanAdapter());
        //语聊房邀请卡片
        mProviderDelegate.registerProvider(new VoiceRoomInviteItem());
    }

}
