package app.flags;

/** 一键送礼开关变化，送礼面板据此重置送礼数量 */
public class OneKeySendEvent {
}
