package event;

/** 用户资料有变化，需要刷新 */
public class UserProfileChangedEvent {
}
