package event;

/** 无内容的通知事件 */
public class EmptyEvent {
}
