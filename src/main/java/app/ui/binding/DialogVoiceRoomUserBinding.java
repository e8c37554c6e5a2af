/*
 * Binds the voice room user dialog layout: an indicator, a divider view, an online-count text and
 * a ViewPager, held with the root. bind checks the four children in a fixed order through nested
 * null checks and throws a NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogVoiceRoomUserBinding {
    public final MagicIndicator magicIndicator;
    public final View lineView;
    public final TextView onlineNumText;
    public final ConstraintLayout rootView;
    /**
     * Same object as rootView; both come from the one bound root.
     */
    public final ConstraintLayout container;
    public final ViewPager viewPager;

    public DialogVoiceRoomUserBinding(ConstraintLayout rootView, ConstraintLayout container, MagicIndicator magicIndicator, View lineView, TextView onlineNumText, ViewPager viewPager) {
        this.rootView = rootView;
        this.container = container;
        this.magicIndicator = magicIndicator;
        this.lineView = lineView;
        this.onlineNumText = onlineNumText;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogVoiceRoomUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogVoiceRoomUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_voice_room_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVoiceRoomUserBinding bind(View rootView) {
        // This cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when children are missing.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // id is advanced just before each lookup and matches the constant searched, so when a
        // check fails and the nesting falls through, id names the failing child; e.g. a missing
        // tv_online_num leaves id at R.id.tv_online_num.
        int id = R.id.indicator;
        MagicIndicator magicIndicator = (MagicIndicator) ChildFinder.findChildView(rootView, R.id.indicator);
        if (magicIndicator != null) {
            id = R.id.line;
            View lineView = ChildFinder.findChildView(rootView, R.id.line);
            if (lineView != null) {
                id = R.id.tv_online_num;
                TextView onlineNumText = (TextView) ChildFinder.findChildView(rootView, R.id.tv_online_num);
                if (onlineNumText != null) {
                    id = R.id.viewPager;
                    ViewPager viewPager = (ViewPager) ChildFinder.findChildView(rootView, R.id.viewPager);
                    if (viewPager != null) {
                        return new DialogVoiceRoomUserBinding((ConstraintLayout) rootView, container, magicIndicator, lineView, onlineNumText, viewPager);
                    }
                }
            }
        }
        // Reached only when one of the nested checks failed; the single success path returns
        // inside the nesting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
