package event;

/** 守护信息有更新 */
public class GuardUpdateEvent {
}
