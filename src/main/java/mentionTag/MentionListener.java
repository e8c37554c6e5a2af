/*
 * Callbacks for inserting mention text and deleting a span's range.
 */
package mentionTag;

public interface MentionListener {
    void onSpanInserted(String tag, int start, int length);
    void onSpanDeleted(int start, int length);
}
