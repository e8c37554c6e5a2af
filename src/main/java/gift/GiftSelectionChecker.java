/*
 * Lets gift row providers ask their adapter whether a gift is selected.
 */
package gift;

import com.lannenia.work.bean.GiftBean;

public interface GiftSelectionChecker {
    boolean isSelected(GiftBean entity);
}
