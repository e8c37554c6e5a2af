/*
 * Tracks each place where one mention text appears in an edited string, as inclusive start/end
 * spans that shift with later edits. An edit landing inside a span marks it partial; partial spans
 * are skipped by findSpanEndingAt and do not count for hasActiveSpan. A delete reaching over a
 * span's start removes that span.
 */
package mentionTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MentionTag {

    public String tag;  // 原标签名，带@符号
    public List<Span> spans = new ArrayList<>();
    public String name;   // 不带@符号的标签名

    public MentionTag(String name) {
        this.tag = "@" + name;
        this.name = name;
    }

    public Span addSpan(int start) {
        // End is inclusive: the name "bob" gives the tag "@bob", so addSpan(10) covers 10..13.
        int end = start + tag.length() - 1;
        Span span = new Span(start, end);
        spans.add(span);
        return span;
    }

    public Span findSpanEndingAt(int end) {
        // The argument is an exclusive end, so a call with 14 finds the 10..13 span.
        end -= 1;
        for (Span span : spans) {
            if (span.partial) continue;
            if (span.end == end) return span;
        }
        return null;
    }

    public void shiftOnDelete(int start, int count) {
        // start is the exclusive end of the deleted range and end is its first index: deleting 2
        // chars with start 8 removes 6..7 and moves a 10..13 span to 8..11.
        int end = start - count;

        Iterator<Span> iterator = spans.iterator();
        while (iterator.hasNext()) {
            Span span = iterator.next();
            if (start <= span.start) {
                // 起点在 span 之前或等于
                span.start -= count;
                span.end -= count;
            } else if (end <= span.start) {
                // 删除范围覆盖了 span 起点，移除 span
                iterator.remove();
            } else if (end <= span.end) {
                // span 部分被删除了
                span.partial = true;
                span.end -= count;
            }
        }
    }

    public void shiftOnInsert(int start, String text) {
        if (text == null) return;
        int count = text.length();

        for (Span span : spans) {
            // Inserting "xy" at 12 into a 10..13 span makes it 10..15 and partial; inserting at 10
            // shifts it to 12..15.
            if (start <= span.start) {
                // 起点在 span 之前或等于
                span.start += count;
                span.end += count;
            } else if (start <= span.end) {
                // 起点在 span 中间
                span.end += count;
                span.partial = true;
            }
        }
    }

    public boolean hasActiveSpan() {
        if (spans.size() == 0) {
            return false;
        }
        for (Span span : spans) {
            if (!span.partial) {
                return true;
            }
        }
        return false;
    }

    public static class Span {
        public int start;  // included
        public int end;    // included
        public boolean partial = false;

        public Span(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
