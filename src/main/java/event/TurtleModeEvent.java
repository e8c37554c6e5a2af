package event;

/** 交友页进入 TURTLE 模式的通知，首页据此切到交友 tab */
public class TurtleModeEvent {
}
