package event;

/** 余额不足弹窗（ShowUrlDialog）里点了“去获取” */
public class GetButtonClickEvent {
}
