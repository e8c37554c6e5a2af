/*
 * Bottom privacy-terms dialog whose body text links the user protocol and the personal information
 * policy to in-app web pages. Agreeing closes it and calls the listener's onAction. Declining
 * closes it and opens UserPrivacyConfirmDialog with the same listener, which then calls onAction
 * or onCancel. The dialog cannot be cancelled, so one of the two buttons has to be used.
 */
package cn.lannenia.peanut.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.deeplink.AppRouter;
import app.ui.binding.DialogExtraScrollTextBinding;
import app.lantaren.dialog.SimpleActionListener;

import cn.ixririo.dbeat.R;

import web.H5Urls;

import bundles.ChatBundles;

public class UserPrivacyDialog extends AbsBaseDialog {

    private DialogExtraScrollTextBinding binding;

    /**
     * Link labels searched for in the body text; they read the context the superclass constructor
     * set before these initializers run.
     */
    private final String protocolText = context.getString(R.string.txt_user_protocol);
    private final String policyText = context.getString(R.string.personal_information_policy);
    private final SimpleActionListener listener;

    public UserPrivacyDialog(Context context, SimpleActionListener listener) {
        super(context, R.style.dialog_bottom_anim);
        setDialogGravity(Gravity.BOTTOM);
        this.listener = listener;
    }

    /**
     * Declining does not call the listener here; the same listener is passed on to the confirm
     * dialog.
     */
    private void onShowConfirm(View v) {
        dismiss();
        new UserPrivacyConfirmDialog(context, listener).show();
    }

    private void onAgreeClicked(View v) {
        dismiss();
        if (listener != null) {
            listener.onAction();
        }
    }


    public final void setupButtons() {
        binding.bottomButton.tvCancel.setOnClickListener(v -> onShowConfirm(v));
        binding.bottomButton.tvConfirm.setOnClickListener(v -> onAgreeClicked(v));
    }

    public final void setLinkSpan(SpannableString spannableString, int start, int end, int linkType) {
        // linkType 1 opens the user protocol page; any other value opens the privacy policy.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (linkType == 1) {
                    AppRouter.INSTANCE.navigate(
                            "/web/activity",
                            ChatBundles.webBundle(H5Urls.userProtocol)
                    );
                } else {
                    AppRouter.INSTANCE.navigate(
                            "/web/activity",
                            ChatBundles.webBundle(H5Urls.privacyPolicy)
                    );
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the standard link appearance, then the text colour is replaced.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_3975f1));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold is applied over the same range as the link.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogExtraScrollTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCancelable(false);

        String content = context.getResources().getString(R.string.user_privacy_content);
        // Only the first occurrence of each label is linked. Both labels must appear in the
        // content, because indexOf returns -1 otherwise and the span range would start before the
        // text.
        int protocolIndex = content.indexOf(protocolText);
        int itemProtocolIndex = protocolIndex + protocolText.length();
        int policyIndex = content.indexOf(policyText);
        int itemPolicyIndex = policyIndex + policyText.length();
        SpannableString spannableString = new SpannableString(content);
        setLinkSpan(spannableString, protocolIndex, itemProtocolIndex, 1);
        setLinkSpan(spannableString, policyIndex, itemPolicyIndex, 2);
        binding.tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The bottom buttons are looked up by id here to set their labels, and through binding in
        // setupButtons to set their listeners.
        TextView cancelView = findViewById(R.id.tv_cancel);
        cancelView.setText(R.string.not_agree);
        TextView confirmView = findViewById(R.id.tv_confirm);
        confirmView.setText(R.string.agree);
        setupButtons();
    }

    @Override
    public void show() {
        super.show();
    }
}
