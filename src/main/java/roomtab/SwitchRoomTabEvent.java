package roomtab;

/** 切换到首页的语音房 tab */
public class SwitchRoomTabEvent {
}
