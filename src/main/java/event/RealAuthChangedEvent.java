package event;

/** 实名认证状态变化 */
public class RealAuthChangedEvent {
}
