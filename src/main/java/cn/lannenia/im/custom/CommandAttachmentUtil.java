package cn.lannenia.im.custom;

import cn.lannenia.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Reads the command bean out of a custom (command) message. Every method returns null when the
 * message is null or does not carry a CommandAttachment.
 */
public class CommandAttachmentUtil {

    public static CommandAttachment getCommandAttachment(IMMessage message) {
        return message == null ? null : asCommand(message.getAttachment());
    }

    public static CommandAttachment getCommandAttachment(IMessageWrapper wrapper) {
        return wrapper == null ? null : asCommand(wrapper.getAttachment());
    }

    public static IAttachmentBean getCommand(IMMessage message) {
        return getCommand(getCommandAttachment(message));
    }

    public static IAttachmentBean getCommand(IMessageWrapper wrapper) {
        return wrapper == null ? null : getCommand(asCommand(wrapper.getAttachment()));
    }

    /** The bean's type code (ChatConstant) of a command message; MESSAGE_TYPE_UNDEF when it carries none. */
    public static int getCommandType(IMessageWrapper wrapper) {
        IAttachmentBean bean = getCommand(wrapper);
        return bean == null ? ChatConstant.MESSAGE_TYPE_UNDEF : bean.getType();
    }

    /** The command bean of the recent contact's last message. */
    public static IAttachmentBean getAttachment(RecentContact contact) {
        return contact == null ? null : getCommand(asCommand(contact.getAttachment()));
    }

    /** The command type string (e.g. "CHAT_DELETE_FRIEND_COMMAND") of the contact's last message. */
    public static String getCommandMsgType(RecentContact contact) {
        CommandAttachment attachment = contact == null ? null : asCommand(contact.getAttachment());
        return attachment == null ? null : attachment.type;
    }

    public static IAttachmentBean getCommand(CommandAttachment attachment) {
        return attachment == null ? null : attachment.getData();
    }

    private static CommandAttachment asCommand(MsgAttachment attachment) {
        return attachment instanceof CommandAttachment ? (CommandAttachment) attachment : null;
    }
}
