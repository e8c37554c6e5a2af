/*
 * Holds typed references to the two ImageViews of the exclusive_recommend_gift_send layout, whose
 * root is a LinearLayout. inflate creates the view tree and passes its root to bind, which finds
 * awardIv and then sendIv by ID and throws naming the first one absent, so a binding made by bind
 * never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * Inflated binding for {@code exclusive_recommend_gift_send}.
 */
public final class ExclusiveRecommendGiftSendBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView awardIv;
    public final android.widget.ImageView sendIv;

    public ExclusiveRecommendGiftSendBinding(
            android.widget.LinearLayout root,
            android.widget.ImageView awardIv,
            android.widget.ImageView sendIv) {
        this.root = root;
        this.awardIv = awardIv;
        this.sendIv = sendIv;
    }

    public android.widget.LinearLayout getRoot() { return root; }

    /**
     * The IDs are camelCase (exclusiveRecommendAwardIv) while the fields drop the
     * exclusiveRecommend prefix; the final cast of view to LinearLayout throws ClassCastException
     * for any other root type.
     */
    public static ExclusiveRecommendGiftSendBinding bind(View view) {
        int id;
        android.widget.ImageView awardIv = null;
        android.widget.ImageView sendIv = null;
        missingId: {
            id = R.id.exclusiveRecommendAwardIv;
            awardIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (awardIv == null) break missingId;

            id = R.id.exclusiveRecommendSendIv;
            sendIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (sendIv == null) break missingId;

            return new ExclusiveRecommendGiftSendBinding(
                    (android.widget.LinearLayout) view, awardIv, sendIv);
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    public static ExclusiveRecommendGiftSendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExclusiveRecommendGiftSendBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from parent,
        // while inflate still returns the root itself for bind.
        View root = inflater.inflate(R.layout.exclusive_recommend_gift_send, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
