/*
 * Adapter for the channel-style chat list. Only text and image messages get their own view types
 * (1 and 5), and everything else maps to -1. The view types are resolved the same way as in the
 * one-to-one chat adapter, including reading a custom message's kind from its CommandAttachment
 * payload. Extra provider layout is added when a holder is created.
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

import app.chat.image.QChatImageMessageItem;
import app.im.render.QChatTextItemProvider;
import provider.ExtraContainerProvider;
import app.message2.UndefinedMessageProvider;
import app.util.StringCallback;

/**
 * 消息列表Adapter
 */
public class QChatMessageListAdapter extends BaseMessageListAdapter {

    public QChatMessageListAdapter(List<IMessageWrapper> data, StringCallback clickListener) {
        super(data, clickListener);
    }

    @Override
    public int getViewType(IMessageWrapper data) {
        int msgType = data.getMessageType();
        // A custom message takes its kind from the CommandAttachment payload. A missing or
        // non-command attachment becomes undefined.
        if (msgType == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment attachment = data.getAttachment();
            if (attachment != null) {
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
        // Direction is not read, so sent and received messages of a kind share one view type.
        if (msgType == ChatConstant.MESSAGE_TYPE_TEXT) {
            return 1;
        } else if (msgType == ChatConstant.MESSAGE_TYPE_IMAGE) {
            return 5;
        }
        // Any other kind, including an undefined one, returns -1.
        return -1;
    }

    @Override
    public DefaultViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // This runs once per created holder, so the extra layout is not added again when the
        // holder is rebound.
        DefaultViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        if (itemProviders != null) {
            //额外的内容容器
            BaseItemProvider provider = itemProviders.get(viewType);
            if (provider != null && provider instanceof ExtraContainerProvider) {
                //额外的内容
                int layoutId = ((ExtraContainerProvider) provider).getLayoutId();
                if (layoutId != 0) {
                    // The provider's item layout must contain fl_msg_container. The inflated view
                    // takes its params from the provider when those are non-null.
                    ViewGroup frameLayout = (ViewGroup) holder.itemView.findViewById(R.id.fl_msg_container);
                    Context context = parent.getContext();
                    View view = LayoutInflater.from(context).inflate(layoutId, frameLayout, false);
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
     * Three providers are registered: undefined, text, and image. They cover -1, 1, and 5 as
     * returned above.
     */
    @Override
    public void registerItemProvider() {
        //未定义消息
        mProviderDelegate.registerProvider(new UndefinedMessageProvider());
        //文本消息
        mProviderDelegate.registerProvider(new QChatTextItemProvider());
        //收图
        mProviderDelegate.registerProvider(new QChatImageMessageItem());
    }

}
