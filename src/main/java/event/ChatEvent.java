package event;

/** 单聊页面订阅的聊天通知 */
public class ChatEvent {
}
