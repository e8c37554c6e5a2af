package event;

/** 关闭正在显示的送礼面板 */
public class GiftDismissEvent {
}
