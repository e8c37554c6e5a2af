package event;

/** 获取用户信息失败 */
public class UserInfoFailedEvent {
}
