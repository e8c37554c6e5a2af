package app.event;

/** 互动消息已读，通知其它页面刷新 */
public class MainRefreshEvent {
}
