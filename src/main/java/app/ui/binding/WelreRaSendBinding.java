/*
 * Binds view_small_note_send_word_message: a FrameLayout root holding a letter-count TextView and
 * an EditText. The views are found by inflate or bind and stored with the root for typed access.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class WelreRaSendBinding {
    public final FrameLayout rootView;

    public final TextView letterCountTxt;
    public final EditText messageContentEdt;
    /**
     * Not looked up by ID: bind passes the root FrameLayout itself, so messageContainer and
     * rootView are the same object.
     */
    public final FrameLayout messageContainer;

    public WelreRaSendBinding(FrameLayout rootView, TextView letterCountTxt, EditText messageContentEdt,
            FrameLayout messageContainer) {
        this.rootView = rootView;
        this.letterCountTxt = letterCountTxt;
        this.messageContentEdt = messageContentEdt;
        this.messageContainer = messageContainer;
    }
    public static WelreRaSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so bind receives the layout root, then adds it to parent only if attach
     * is true, which needs a non-null parent.
     */
    public static WelreRaSendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.view_small_note_send_word_message, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    public static WelreRaSendBinding bind(View view) {
        // viewId tracks the greet_ ID being searched. If greet_letter_count_txt exists but
        // greet_message_content_edt does not, the exception names the latter.
        int viewId = R.id.greet_letter_count_txt;
        TextView letterCountTxt = ViewBindings.findChildViewById(view, R.id.greet_letter_count_txt);
        if (letterCountTxt != null) {
            viewId = R.id.greet_message_content_edt;
            EditText messageContentEdt = ViewBindings.findChildViewById(view, R.id.greet_message_content_edt);
            if (messageContentEdt != null) {
                return new WelreRaSendBinding((FrameLayout) view, letterCountTxt, messageContentEdt, (FrameLayout) view);
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public FrameLayout getRootView() { return rootView; }
}
