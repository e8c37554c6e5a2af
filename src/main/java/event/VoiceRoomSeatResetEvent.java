package event;

/** 语音房麦位重置 */
public class VoiceRoomSeatResetEvent {
}
