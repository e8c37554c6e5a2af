/*
 * Wraps the lucky-result dialog layout and its three required children. inflate builds the layout
 * and delegates to bind. bind checks luckyGiftLl, luckyHappyGiveIv and luckyResultHeaderIv in that
 * order and aborts with a NullPointerException naming the first one that cannot be found. A
 * completed instance exposes the cast ConstraintLayout root together with those three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

public final class DialogLuckyResultBinding {
    public final ConstraintLayout root;

    public final LinearLayout luckyGiftLl;

    public final ImageView luckyHappyGiveIv;

    public final ImageView luckyResultHeaderIv;

    public DialogLuckyResultBinding(ConstraintLayout root, LinearLayout luckyGiftLl,
            ImageView luckyHappyGiveIv, ImageView luckyResultHeaderIv) {
        this.root = root;
        this.luckyGiftLl = luckyGiftLl;
        this.luckyHappyGiveIv = luckyHappyGiveIv;
        this.luckyResultHeaderIv = luckyResultHeaderIv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogLuckyResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLuckyResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed to the inflater but never attached here. Attachment happens only
        // through the explicit addView when requested.
        View root = inflater.inflate(R.layout.dialog_lucky_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLuckyResultBinding bind(View rootView) {
        int id;
        // id is updated before each lookup so that the code after the block can name whichever
        // lookup failed.
        missingId:
        {
            id = R.id.luckyGiftLl;
            final LinearLayout luckyGiftLl = (LinearLayout) ChildFinder.find(rootView, id);
            if (luckyGiftLl == null) {
                break missingId;
            }

            id = R.id.luckyHappyGiveIv;
            final ImageView luckyHappyGiveIv = (ImageView) ChildFinder.find(rootView, id);
            if (luckyHappyGiveIv == null) {
                break missingId;
            }

            id = R.id.luckyResultHeaderIv;
            final ImageView luckyResultHeaderIv = (ImageView) ChildFinder.find(rootView, id);
            if (luckyResultHeaderIv == null) {
                break missingId;
            }

            // Construction is reached only after all three null checks pass, so no field of a
            // returned binding is null.
            return new DialogLuckyResultBinding((ConstraintLayout) rootView, luckyGiftLl, luckyHappyGiveIv,
                    luckyResultHeaderIv);
        }
        // getResourceName turns the numeric id into its resource name for the message, for example
        // the name for luckyHappyGiveIv if that view was the first one missing.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
