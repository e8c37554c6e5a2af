package event;

/** 钻石余额变了（花费或充值之后） */
public class DiamondsChangedEvent {
}
