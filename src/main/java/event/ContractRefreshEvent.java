package event;

/** 契约有变化（设为默认、隐藏等），契约墙以外的页面可刷新 */
public class ContractRefreshEvent {
}
