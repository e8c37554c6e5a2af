package event;

/** 房主关闭了直播 */
public class LiveBroadcastEndEvent {
}
