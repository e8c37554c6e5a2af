/*
 * Behaves exactly like BottomDialog; it only passes the context through.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;

public class WhiteBottomDialog extends BottomDialog {

    public WhiteBottomDialog(Context context) {
        super(context);
    }
}
