/*
 * Keeps one MentionTag per user id and applies each text edit to all of them. A tag is dropped as
 * soon as none of its spans is whole.
 */
package mentionTag;

import android.util.LongSparseArray;

public class MentionTagStore {

    public LongSparseArray<MentionTag> tagMap = new LongSparseArray<>();

    /**
     * Repeat mentions of the same uid add spans to the existing tag, which keeps the name from the
     * first call.
     */
    public void addTag(long uid, String tagName, int insertStart) {
        MentionTag tag = tagMap.get(uid);
        if (tag == null) {
            tag = new MentionTag(tagName);
            tagMap.put(uid, tag);
        }
        tag.addSpan(insertStart);
    }

    /**
     * Returns the first whole span, in ascending uid order, whose exclusive end matches.
     */
    public MentionTag.Span findSpan(int end) {
        for (int i = 0; i < tagMap.size(); i++) {
            long uid = tagMap.keyAt(i);
            MentionTag tag = tagMap.get(uid);
            MentionTag.Span span = tag.findSpanEndingAt(end);
            if (span != null) {
                return span;
            }
        }
        return null;  // no span hit
    }

    public MentionTag getTag(long uid) {
        return tagMap.get(uid);
    }

    public void onDelete(int start, int count) {
        try {
            // Walking indices from the end lets the current entry be removed without disturbing
            // those still to visit; an exception stops the loop and leaves the remaining tags
            // unshifted.
            for (int i = tagMap.size() - 1; i >= 0; i--) {
                long uid = tagMap.keyAt(i);
                MentionTag tag = tagMap.get(uid);
                tag.shiftOnDelete(start, count);

                if (!tag.hasActiveSpan()) {
                    tagMap.remove(uid);  // no active span left, remove tag from store
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onInsert(int start, String text) {
        for (int i = tagMap.size() - 1; i >= 0; i--) {
            long uid = tagMap.keyAt(i);
            MentionTag tag = tagMap.get(uid);
            tag.shiftOnInsert(start, text);

            if (!tag.hasActiveSpan()) {
                tagMap.remove(uid);  // no active span left, remove tag from store
            }
        }
    }
}
