/*
 * Inflates or binds the face verification result screen, exposing a nested title bar binding,
 * three text views and a result image. inflate creates the view tree from its layout resource,
 * optionally attaches it, and always finishes through bind, which resolves every required child or
 * throws. getRoot returns the ConstraintLayout root that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;

public final class FaceVerifyResultBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final TextView playVerifyTxt;

    @NonNull
    public final TextView verifyHintTxt;

    @NonNull
    public final TextView verifyResultHintTxt;

    @NonNull
    public final ImageView verifyResultImg;

    public FaceVerifyResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBarBinding titleBar, @NonNull TextView playVerifyTxt,
            @NonNull TextView verifyHintTxt, @NonNull TextView verifyResultHintTxt,
            @NonNull ImageView verifyResultImg) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.playVerifyTxt = playVerifyTxt;
        this.verifyHintTxt = verifyHintTxt;
        this.verifyResultHintTxt = verifyResultHintTxt;
        this.verifyResultImg = verifyResultImg;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout attributes from the XML have no parent to build
     * LayoutParams from and the view is not attached.
     */
    @NonNull
    public static FaceVerifyResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaceVerifyResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false but a non-null parent still lets the inflater build
        // LayoutParams for the parent type; adding the view by hand afterwards means parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_face_verify_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaceVerifyResultBinding bind(@NonNull View rootView) {
        // On the first missing child, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            // The title bar is an included layout, so its own binding class binds the include root
            // before the remaining views are looked up.
            TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

            id = R.id.play_verify_tv;
            TextView playVerifyTxt = ViewBindings.findChildViewById(rootView, id);
            if (playVerifyTxt == null) {
                break missingId;
            }

            id = R.id.verify_hint_tv;
            TextView verifyHintTxt = ViewBindings.findChildViewById(rootView, id);
            if (verifyHintTxt == null) {
                break missingId;
            }

            id = R.id.verify_result_hint_tv;
            TextView verifyResultHintTxt = ViewBindings.findChildViewById(rootView, id);
            if (verifyResultHintTxt == null) {
                break missingId;
            }

            id = R.id.verify_result_iv;
            ImageView verifyResultImg = ViewBindings.findChildViewById(rootView, id);
            if (verifyResultImg == null) {
                break missingId;
            }

            return new FaceVerifyResultBinding((ConstraintLayout) rootView, titleBar, playVerifyTxt,
                    verifyHintTxt, verifyResultHintTxt, verifyResultImg);
        }
        // Example: with the title bar present but verify_hint_tv absent, id holds verify_hint_tv
        // and the thrown message names it; the title bar binding already made is discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
