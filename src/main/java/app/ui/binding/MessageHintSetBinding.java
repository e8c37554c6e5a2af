/*
 * Binds layout_activity_message_hint_set, a LinearLayout root holding an included title bar and a
 * switch, into one object. inflate creates the layout and hands it to bind. bind finds the title
 * bar view and wraps it in its own TitleBarBinding, then finds the switch. If either lookup fails,
 * it throws with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

import tv.TitleBarBinding;

/**
 * UI 视图绑定类
 */
public final class MessageHintSetBinding {
    public final LinearLayout rootView;
    /**
     * A nested binding built from the view with id top_bar, not a view itself.
     */
    public final TitleBarBinding topBar;
    public final SwitchCompat noticeSwitch;

    public MessageHintSetBinding(
            LinearLayout rootView,
            TitleBarBinding topBar,
            SwitchCompat noticeSwitch) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.noticeSwitch = noticeSwitch;
    }

    public static MessageHintSetBinding bind(View view) {
        // id holds the view looked up last, reported when it is missing
        int id = R.id.top_bar;
        // If top_bar is absent, id keeps its first value and the throw below names top_bar.
        View topBarView = ViewBindings.findChildViewById(view, R.id.top_bar);
        if (topBarView != null) {
            // Built before the switch is checked, so it is discarded if the switch turns out to be
            // missing.
            TitleBarBinding topBar = TitleBarBinding.bind(topBarView);
            SwitchCompat noticeSwitch = ViewBindings.findChildViewById(view, R.id.video_card_notice_switch);
            if (noticeSwitch != null) {
                return new MessageHintSetBinding((LinearLayout) view, topBar, noticeSwitch);
            }
            // Reached only when the switch lookup failed. Here id is set after the check rather
            // than before it, so the message names video_card_notice_switch.
            id = R.id.video_card_notice_switch;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MessageHintSetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MessageHintSetBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_activity_message_hint_set, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
