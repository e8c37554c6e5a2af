package qchat.model

/**
 * EventBus 事件：星球相关页面完成操作后发出，收到的页面关闭自己或刷新数据。
 */
class FinishActivityEvent
