/*
 * Code entry made of four display cells with a transparent EditText laid over them. Typing goes
 * into the EditText, whose LengthFilter caps it at CODE_LENGTH characters. Its text watcher calls
 * onInput, which copies each character into its cell and informs the listener. getContent reads
 * the EditText directly rather than the cells.
 */
package cn.lannenia.peanut.view.verify;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 验证码/密码输入框：一个隐藏的输入框，加上逐位显示的格子 */
public class VerificationCodeView extends FrameLayout {

    public interface OnInputListener {
        void onInputChange(int length);

        void onInputComplete(String content);
    }

    private static final int CODE_LENGTH = 4;
    private final EditText editText;
    /**
     * cells[i] shows character i of the input; CODE_LENGTH sets both the number of cells and the
     * input limit.
     */
    private final TextView[] cells = new TextView[CODE_LENGTH];
    private OnInputListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // Each cell is a 48dp square with size/6 margins, about 8dp, on both sides, so
        // neighbouring cells sit about 16dp apart.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            cell.setTextColor(Color.BLACK);
            cell.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 6, 0, size / 6, 0);
            row.addView(cell, lp);
            cells[i] = cell;
        }
        editText = new EditText(context);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Alpha 0 hides the field and its text but keeps it focusable and touchable. It is added
        // after the row, so it lies on top and receives the taps.
        editText.setAlpha(0f);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInput(s.toString());
            }
        });
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The field spans the full width and is one cell tall, covering the row of cells.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    private void onInput(String content) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // With input "12", the cells show "1", "2", "", "", so deleting characters clears
            // their cells.
            cells[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
        // The cells are updated before this check, so they still follow the input when no listener
        // is set.
        if (listener == null) {
            return;
        }
        // onInputChange fires on every change, deletions included. onInputComplete fires only when
        // the length reaches CODE_LENGTH.
        listener.onInputChange(content.length());
        if (content.length() == CODE_LENGTH) {
            listener.onInputComplete(content);
        }
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setInputFinishedListener(OnInputListener listener) {
        this.listener = listener;
    }

    public String getContent() {
        return editText.getText().toString();
    }
}
