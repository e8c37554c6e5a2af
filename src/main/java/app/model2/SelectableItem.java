/*
 * A mutable holder for one public flag marking whether an item is selected.
 */
package app.model2;

public class SelectableItem {
    public boolean isSelected;  // 用于标记是否被选中
}
