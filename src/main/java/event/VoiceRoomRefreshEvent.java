package event;

/** 语音房需要重新进入（先离开当前房间） */
public class VoiceRoomRefreshEvent {
}
