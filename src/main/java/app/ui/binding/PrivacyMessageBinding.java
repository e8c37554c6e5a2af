/*
 * Inflates or binds the message privacy screen, which offers a radio group of chat modes with
 * three radio buttons and an included title bar. inflate creates the view tree and always hands it
 * to bind. bind resolves the four radio views and the title bar root in a fixed order, wraps the
 * title bar in its own binding, and throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;

public final class PrivacyMessageBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RadioButton allRb;

    @NonNull
    public final RadioGroup chatModeRg;

    @NonNull
    public final RadioButton focusedRb;

    @NonNull
    public final RadioButton followMeRb;

    @NonNull
    public final TitleBarBinding titleBar;

    public PrivacyMessageBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RadioButton allRb, @NonNull RadioGroup chatModeRg,
            @NonNull RadioButton focusedRb, @NonNull RadioButton followMeRb,
            @NonNull TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.allRb = allRb;
        this.chatModeRg = chatModeRg;
        this.focusedRb = focusedRb;
        this.followMeRb = followMeRb;
        this.titleBar = titleBar;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the view is created unattached and root layout attributes get no
        // parent-specific LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent true with a null parent fails at addView, so callers wanting
        // attachment must supply a parent.
        View root = inflater.inflate(R.layout.layout_privacy_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyMessageBinding bind(@NonNull View rootView) {
        // On the first missing child, break out and report its resource name.
        int id;
        // The radio buttons are looked up before their group, so a missing all_rb is reported even
        // if chat_mode_rg is missing too.
        missingId: {
            id = R.id.all_rb;
            RadioButton allRb = ViewBindings.findChildViewById(rootView, id);
            if (allRb == null) {
                break missingId;
            }

            id = R.id.chat_mode_rg;
            RadioGroup chatModeRg = ViewBindings.findChildViewById(rootView, id);
            if (chatModeRg == null) {
                break missingId;
            }

            id = R.id.focused_rb;
            RadioButton focusedRb = ViewBindings.findChildViewById(rootView, id);
            if (focusedRb == null) {
                break missingId;
            }

            id = R.id.follow_me_rb;
            RadioButton followMeRb = ViewBindings.findChildViewById(rootView, id);
            if (followMeRb == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar binding is built only after all four radio views were found, and is
            // the last step before construction.
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            // The root cast requires a LinearLayoutCompat root; any other type throws
            // ClassCastException.
            return new PrivacyMessageBinding((LinearLayoutCompat) rootView, allRb, chatModeRg,
                    focusedRb, followMeRb, binding_titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
