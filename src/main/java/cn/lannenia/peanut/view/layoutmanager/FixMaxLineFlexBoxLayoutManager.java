/*
 * Trims the flex lines that FlexboxLayoutManager computes so that no more than getMaxLine() lines
 * remain, which leaves the items on later lines out of the layout.
 */
package cn.lannenia.peanut.view.layoutmanager;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * FlexboxLayoutManager 在 RecyclerView 中不遵守 maxLine，这里把超出 maxLine 的行去掉。
 */
public class FixMaxLineFlexBoxLayoutManager extends FlexboxLayoutManager {

    public FixMaxLineFlexBoxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> lines = super.getFlexLinesInternal();
        int maxLine = getMaxLine();
        // NOT_SET (-1) or 0 means no limit.
        if (maxLine > 0 && lines.size() > maxLine) {
            // subList(...).clear() removes the entries in place from the list that super returned.
            // For maxLine 2 and five lines, indexes 2 to 4 go and two lines are returned.
            lines.subList(maxLine, lines.size()).clear();
        }
        return lines;
    }
}
