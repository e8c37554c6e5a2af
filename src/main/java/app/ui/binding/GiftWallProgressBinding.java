/*
 * Inflates or binds a small gift wall progress row rooted at a LinearLayout that holds a hint text
 * and a progress text in a custom font view; inflate ends in bind, which resolves both children or
 * throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class GiftWallProgressBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView giftProgressHintTxt;

    @NonNull
    public final TypeFontTextView giftProgressTxt;

    public GiftWallProgressBinding(@NonNull LinearLayout rootView,
            @NonNull TextView giftProgressHintTxt, @NonNull TypeFontTextView giftProgressTxt) {
        this.rootView = rootView;
        this.giftProgressHintTxt = giftProgressHintTxt;
        this.giftProgressTxt = giftProgressTxt;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftWallProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftWallProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only informs layout parameters here; attachment happens below
        // and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.gift_wall_progress_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up giftProgressHintTxt first, so when both children are absent the message names that
     * id; the root must be a LinearLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static GiftWallProgressBinding bind(@NonNull View rootView) {
        // On the first missing child, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.giftProgressHintTxt;
            TextView giftProgressHintTxt = ViewBindings.findChildViewById(rootView, id);
            if (giftProgressHintTxt == null) {
                break missingId;
            }

            id = R.id.giftProgressTxt;
            TypeFontTextView giftProgressTxt = ViewBindings.findChildViewById(rootView, id);
            if (giftProgressTxt == null) {
                break missingId;
            }

            return new GiftWallProgressBinding((LinearLayout) rootView, giftProgressHintTxt,
                    giftProgressTxt);
        }
        // id is the identifier of the lookup that returned null, converted to its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
