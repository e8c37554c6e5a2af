package event;

/** 相亲房公布选心结果后发出 */
public class ReportEvent {
}
