package mentionTag;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

//
// MentionWatcher and MentionTagStore class works hand in hand.
// Text changes monitored by watcher will trigger examination
//   of stored tags.
//
public class MentionWatcher implements TextWatcher {
    public boolean ignoreChanges = false;  // prevent text changing observed by watcher
    public boolean deleting;  // last operation is delete char

    public MentionTagStore store;   // tag database
    public MentionListener listener;

    public int lastStart;   // last start of edit text
    public int lastBefore;  // last deleted substring at start
    public int lastCount;   // last inserted substring
    public int lastPosition;  // last position of edit text

    public Context context;
    public EditText editText;

    public MentionWatcher(Context context, EditText editText, MentionListener listener) {
        this.context = context;
        this.editText = editText;
        // The watcher registers itself on the EditText when it is built.
        editText.addTextChangedListener(this);

        this.listener = listener;
        this.store = new MentionTagStore();
    }

    public void insertTag(long uid, String name) {
        insertTagAt(uid, name, lastPosition, true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Counts as a delete only when more chars are removed than added. An equal-length
        // replacement is handled as an insert.
        deleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastStart = start;
        lastCount = count;
        lastBefore = before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int start = lastStart;
        int substring = deleting ? lastBefore : lastCount;
        applyChange(s, start, substring, deleting);
    }

    private void applyChange(Editable editable, int start, int substring, boolean deleting) {
        // compute delta
        int delta = deleting ? start : start + substring;
        // This is the caret position after the edit, for example typing "ab" at 5 gives 7. It is
        // saved even for self-made edits, so insertTag uses it.
        lastPosition = delta;  // backup this value

        // ignoreChanges is set around listener callbacks, so their edits don't shift the store
        // twice.
        if (ignoreChanges) return;  // ignore changes applied by myself

        if (deleting) {
            int end = start + substring;
            if (handleDeleteSpan(end, substring)) return;

            store.onDelete(end, substring);
        } else if (substring > 0) {
            int length = editable.length();
            int end = start + substring;
            if (length >= end) {
                CharSequence text = editable.subSequence(start, end);
                if (text == null) {
                    return;
                }
                if (lastBefore > 0) store.onDelete(start + lastBefore, lastBefore);
                store.onInsert(start, text.toString());
            }
        }
    }

    private boolean handleDeleteSpan(int end, int countDeleted) {
        // Only a single-char delete removes a whole mention, and only when the deleted char is a
        // span's last char. For a span at 10..15, deleting char 15 gives end 16 and len 6.
        if (countDeleted != 1) return false;
        MentionTag.Span span = store.findSpan(end);
        if (span != null) {
            int start = span.start;
            int len = end - start;

            if (listener != null) {
                ignoreChanges = true;
                listener.onSpanDeleted(start, len);
                ignoreChanges = false;
            }

            store.onDelete(end, len);
            return true;
        }
        return false;
    }

    public void insertTagAt(long uid, String name, int insertStart, boolean hasAt) {
        // The trailing space is part of the tag, so the span covers the name plus the space.
        String tagName = name + " ";
        String text = hasAt ? "@" + tagName : tagName;  // include '@' if has
        MentionTag tag = store.getTag(uid);

        if (tag == null) {  // only insert when the tag doesn't exist yet
            if (listener != null) {
                ignoreChanges = true;
                listener.onSpanInserted(text, insertStart, text.length());
                ignoreChanges = false;
            }
            // Existing spans are shifted before the new span is added, so the new span is not
            // moved by its own text.
            store.onInsert(insertStart, text);
            // Without '@' the span start is moved back one, to cover the char just before the
            // name.
            insertStart = hasAt ? insertStart : insertStart - 1;  // treat 'name' as a span
            store.addTag(uid, tagName, insertStart);
        }
    }
}
