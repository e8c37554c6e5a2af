/*
 * Non-cancelable follow-up prompt for declined privacy terms. Agree calls onAction and refuse
 * calls onCancel on the optional listener, and either choice then closes the dialog.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.lantaren.dialog.SimpleActionListener;

import cn.ixririo.dbeat.R;

public class UserPrivacyConfirmDialog extends AbsBaseDialog {
    private SimpleActionListener listener;

    public UserPrivacyConfirmDialog(Context context, SimpleActionListener listener) {
        super(context, R.style.no_background_dialog);
        this.listener = listener;
    }

    /**
     * The listener runs before dismiss, the reverse of the order UserPrivacyDialog uses.
     */
    private void onAgreeClicked(View v) {
        if (listener != null) {
            listener.onAction();
        }
        this.dismiss();
    }

    private void onRefuseClicked(View v) {
        if (listener != null) {
            listener.onCancel();
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_privacy_confirm);
        // Back presses and outside taps do not close it, so only the two buttons can.
        setCancelable(false);
        findViewById(R.id.tv_agree)
                .setOnClickListener(v -> onAgreeClicked(v));
        findViewById(R.id.tv_refuse)
                .setOnClickListener(v -> onRefuseClicked(v));
    }
}
