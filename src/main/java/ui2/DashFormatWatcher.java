/*
 * Reformats an EditText as the user types, stripping every dash and reinserting one at index 3
 * and, when the text reaches that far, at index 8, so "12345678" becomes "123-4567-8".
 * beforeTextChanged records the old length and dash count and clears the buffer, onTextChanged
 * copies the new text and decides whether to format, and afterTextChanged rewrites the text and
 * moves the cursor past any added dashes.
 */
package ui2;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class DashFormatWatcher implements TextWatcher {
    public EditText editor;
    public int lastLength = 0;
    public boolean formatPending = false;
    public StringBuffer buffer = new StringBuffer();
    public int dashCount = 0;

    public DashFormatWatcher(EditText editText){
        this.editor = editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        lastLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        dashCount = 0;
        int i = 0;
        while (i < s.length()) {
            if (s.charAt(i) == '-') {
                dashCount++;
            }
            i++;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        buffer.append(s.toString());
        // Formatting is requested only when the length changed, exceeds 3 and none is pending; the
        // setText call in afterTextChanged re-enters this watcher with formatPending true, which
        // clears it here so the nested pass does nothing.
        if (!(length == lastLength || length <= 3 || formatPending)) {
            formatPending = true;
            return;
        }
        formatPending = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatPending) {
            int selectionEnd = editor.getSelectionEnd();
            int i = 0;
            while (i < buffer.length()) {
                if (buffer.charAt(i) == '-') {
                    buffer.deleteCharAt(i);
                    continue;
                }
                i++;
            }
            int dashCount = 0;
            for (i = 0; i < buffer.length(); i++) {
                if (i == 3 || i == 8) {
                    buffer.insert(i, '-');
                    dashCount++;
                }
            }
            // The cursor shifts right by the number of dashes gained over the old text; losing
            // dashes leaves it where it was, and it is then clamped into the new text.
            if (dashCount > this.dashCount) {
                selectionEnd += dashCount - this.dashCount;
            }
            char[] tempData = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), tempData, 0);
            String finalData = buffer.toString();
            if (selectionEnd > finalData.length()) {
                selectionEnd = finalData.length();
            } else if (selectionEnd < 0) {
                selectionEnd = 0;
            }

            editor.setText(finalData);
            Editable entered = editor.getText();
            try {
                Selection.setSelection(entered, selectionEnd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            formatPending = false;
        }
    }
}
