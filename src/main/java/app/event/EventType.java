/*
 * Four constants, each bound to a fixed lowercase string that is set once in the constructor.
 * name() and getValue() therefore differ in case.
 */
package app.event;

/**
 * 埋点事件类型，getValue() 是上报的 event_type
 */
public enum EventType {
    PAGE_VIEW_START("page_view_start"),
    PAGE_VIEW_END("page_view_end"),
    VIEW("view"),
    CLICK("click");

    private final String value;

    EventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
