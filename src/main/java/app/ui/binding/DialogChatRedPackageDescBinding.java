/*
 * Holds the views of the red-package description dialog in final fields, so callers can reach them
 * without repeated lookups. Callers either use an inflate overload or pass an already inflated
 * view to bind. inflate builds the view tree and hands its root to bind. bind looks up seven
 * required children in a fixed order and builds the holder only when every one is found. The
 * fields never change after construction, and the class keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

public final class DialogChatRedPackageDescBinding {
    public final TextView chatText;
    public final TextView descText;
    public final TextView msgCountText;
    public final TextView msgProgressText;
    public final ProgressBar progressBar;
    /**
     * The layout root itself. bind casts the view it is given, so that view must be a
     * ConstraintLayout or a ClassCastException follows.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout topBar;
    public final TextView titleText;

    public DialogChatRedPackageDescBinding(ConstraintLayout rootView, ConstraintLayout topBar, ProgressBar progressBar, TextView chatText, TextView descText, TextView msgCountText, TextView msgProgressText, TextView titleText) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.progressBar = progressBar;
        this.chatText = chatText;
        this.descText = descText;
        this.msgCountText = msgCountText;
        this.msgProgressText = msgProgressText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached.
     */
    public static DialogChatRedPackageDescBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent. The inflater is always told not to
     * attach, so it returns the layout root rather than the parent, and bind needs that root for
     * its cast; attaching is done by hand afterwards.
     */
    public static DialogChatRedPackageDescBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_chat_red_package_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogChatRedPackageDescBinding bind(View rootView) {
        // id always holds the ID currently being looked up, so a null result falls out of the
        // nesting with id naming the first missing view. For example, if tvChat is absent, csTop
        // and progressbar resolve, id is left at tvChat, and tvDesc onward are never looked up.
        int id = R.id.csTop;
        ConstraintLayout topBar = (ConstraintLayout) ChildFinder.findChildView(rootView, R.id.csTop);
        if (topBar != null) {
            id = R.id.progressbar;
            ProgressBar progressBar = (ProgressBar) ChildFinder.findChildView(rootView, R.id.progressbar);
            if (progressBar != null) {
                id = R.id.tvChat;
                TextView chatText = (TextView) ChildFinder.findChildView(rootView, R.id.tvChat);
                if (chatText != null) {
                    id = R.id.tvDesc;
                    TextView descText = (TextView) ChildFinder.findChildView(rootView, R.id.tvDesc);
                    if (descText != null) {
                        id = R.id.tvMsgCount;
                        TextView msgCountText = (TextView) ChildFinder.findChildView(rootView, R.id.tvMsgCount);
                        if (msgCountText != null) {
                            id = R.id.tvMsgProgress;
                            TextView msgProgressText = (TextView) ChildFinder.findChildView(rootView, R.id.tvMsgProgress);
                            if (msgProgressText != null) {
                                id = R.id.tvTitle;
                                TextView titleText = (TextView) ChildFinder.findChildView(rootView, R.id.tvTitle);
                                if (titleText != null) {
                                    return new DialogChatRedPackageDescBinding((ConstraintLayout) rootView, topBar, progressBar, chatText, descText, msgCountText, msgProgressText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full resource name, so the message reads like "Missing
        // required view with ID: <package>:id/tvChat".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
