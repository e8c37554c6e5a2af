/*
 * Gives code typed access to the layout_float_screen_msg_once view tree. inflate builds the tree,
 * bind finds six views under its FrameLayout root by id, and the constructor stores them. bind
 * either returns a complete binding or throws naming the first id it could not find, so every
 * field of a binding made by bind is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.NotScrollView;
import app.ui.binding.ChildFinder;

public final class FloatScreenMsgOnceBinding {
    public final FrameLayout rootView;

    public final ConstraintLayout floatScreenCl;

    public final TextView goWatchTxt;

    /**
     * Filled from the id messageSCView, whose name differs from this field's.
     */
    public final NotScrollView messageScrollView;

    public final RoundedImageView onceAvatarIv;

    public final NetImageView onceFloatBgIv;

    public final TextView onceMessageTxt;

    public FloatScreenMsgOnceBinding(FrameLayout rootView, ConstraintLayout floatScreenCl,
            TextView goWatchTxt, NotScrollView messageScrollView, RoundedImageView onceAvatarIv,
            NetImageView onceFloatBgIv, TextView onceMessageTxt) {
        this.rootView = rootView;
        this.floatScreenCl = floatScreenCl;
        this.goWatchTxt = goWatchTxt;
        this.messageScrollView = messageScrollView;
        this.onceAvatarIv = onceAvatarIv;
        this.onceFloatBgIv = onceFloatBgIv;
        this.onceMessageTxt = onceMessageTxt;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public static FloatScreenMsgOnceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FloatScreenMsgOnceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and then adding by hand keeps the returned root the inflated
        // FrameLayout even when a parent is given. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.layout_float_screen_msg_once, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FloatScreenMsgOnceBinding bind(View rootView) {
        int id;
        // Each id is set before its search, so a break leaves the missing view's id in id for the
        // message below.
        missingId: {
            id = R.id.floatScreenCl;
            ConstraintLayout floatScreenCl = ChildFinder.findChildViewById(rootView, id);
            if (floatScreenCl == null) {
                break missingId;
            }

            id = R.id.goWatchTxt;
            TextView goWatchTxt = ChildFinder.findChildViewById(rootView, id);
            if (goWatchTxt == null) {
                break missingId;
            }

            id = R.id.messageSCView;
            NotScrollView messageScrollView = ChildFinder.findChildViewById(rootView, id);
            if (messageScrollView == null) {
                break missingId;
            }

            id = R.id.onceAvatarIv;
            RoundedImageView onceAvatarIv = ChildFinder.findChildViewById(rootView, id);
            if (onceAvatarIv == null) {
                break missingId;
            }

            id = R.id.onceFloatBgIv;
            NetImageView onceFloatBgIv = ChildFinder.findChildViewById(rootView, id);
            if (onceFloatBgIv == null) {
                break missingId;
            }

            id = R.id.onceMessageTxt;
            TextView onceMessageTxt = ChildFinder.findChildViewById(rootView, id);
            if (onceMessageTxt == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here instead of the
            // missing-view exception, and only after all six lookups have passed.
            return new FloatScreenMsgOnceBinding((FrameLayout) rootView, floatScreenCl, goWatchTxt, messageScrollView, onceAvatarIv, onceFloatBgIv, onceMessageTxt);
        }
        // For example, if onceAvatarIv is absent, three lookups succeed and the message ends in
        // id/onceAvatarIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
