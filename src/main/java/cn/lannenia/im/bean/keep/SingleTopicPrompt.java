package cn.lannenia.im.bean.keep;

/**
 * 单聊话题提示（随聊天信息下发，原样转给 SingleChatInfo）。
 */
public class SingleTopicPrompt {
}
