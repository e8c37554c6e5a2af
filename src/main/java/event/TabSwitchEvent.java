/*
 * Carries one tab index, fixed at construction and not range-checked.
 */
package event;

/** 切换首页 tab */
public class TabSwitchEvent {

    private final int tab;

    public TabSwitchEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
