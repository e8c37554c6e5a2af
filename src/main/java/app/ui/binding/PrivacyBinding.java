/*
 * Gives the privacy settings layout typed access to its views. inflate builds layout_privacy, bind
 * looks up thirteen ids under its LinearLayoutCompat root, and the constructor stores the results.
 * Among the views are two SwitchCompat toggles, their title and subtitle TextViews, three
 * ConstraintLayout containers and an included title bar, which is held as its own TitleBarBinding.
 * bind returns only when every lookup succeeds; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;
import app.ui.binding.ChildFinder;

public final class PrivacyBinding {
    public final LinearLayoutCompat rootView;

    public final ConstraintLayout chatPrivacyChangeCs;

    public final TextView hintTv;

    public final ConstraintLayout inLiveCs;

    public final TextView liveSubTitleTv;

    public final SwitchCompat liveSwitch;

    public final TextView liveTitleTv;

    public final ConstraintLayout mysteryMenCl;

    public final TextView mysteryMenSubTitleTv;

    public final SwitchCompat mysteryMenSwitch;

    public final TextView mysteryMenTitleTv;

    public final TextView subTitleTv;

    /**
     * Binding of the included title bar, built from the view with id title_bar.
     */
    public final TitleBarBinding titleBar;

    public final TextView titleTv;

    /**
     * Stores its arguments without checks. Three ConstraintLayouts, seven TextViews and two
     * SwitchCompats share types, so swapped arguments compile silently; keep bind's final call
     * matched to this order.
     */
    public PrivacyBinding(LinearLayoutCompat rootView, ConstraintLayout chatPrivacyChangeCs,
            TextView hintTv, ConstraintLayout inLiveCs, TextView liveSubTitleTv,
            SwitchCompat liveSwitch, TextView liveTitleTv, ConstraintLayout mysteryMenCl,
            TextView mysteryMenSubTitleTv, SwitchCompat mysteryMenSwitch, TextView mysteryMenTitleTv,
            TextView subTitleTv, TitleBarBinding titleBar, TextView titleTv) {
        this.rootView = rootView;
        this.chatPrivacyChangeCs = chatPrivacyChangeCs;
        this.hintTv = hintTv;
        this.inLiveCs = inLiveCs;
        this.liveSubTitleTv = liveSubTitleTv;
        this.liveSwitch = liveSwitch;
        this.liveTitleTv = liveTitleTv;
        this.mysteryMenCl = mysteryMenCl;
        this.mysteryMenSubTitleTv = mysteryMenSubTitleTv;
        this.mysteryMenSwitch = mysteryMenSwitch;
        this.mysteryMenTitleTv = mysteryMenTitleTv;
        this.subTitleTv = subTitleTv;
        this.titleBar = titleBar;
        this.titleTv = titleTv;
    }

    /**
     * Returns the root; this class names the accessor getRoot, while the other bindings here use
     * getRootView.
     */
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the layout root's layout_ attributes get no LayoutParams from a parent.
     */
    public static PrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is always false, so the inflater returns the LinearLayoutCompat root. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivacyBinding bind(View rootView) {
        int id;
        // A null from any search breaks out of this block with id still set to that search's id.
        // The block cannot fall through to its end because it finishes with a return.
        missingId: {
            id = R.id.chat_privacy_change_cs;
            ConstraintLayout chatPrivacyChangeCs = ChildFinder.findChildViewById(rootView, id);
            if (chatPrivacyChangeCs == null) {
                break missingId;
            }

            id = R.id.hint_tv;
            TextView hintTv = ChildFinder.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.in_live_cs;
            ConstraintLayout inLiveCs = ChildFinder.findChildViewById(rootView, id);
            if (inLiveCs == null) {
                break missingId;
            }

            id = R.id.live_sub_title_tv;
            TextView liveSubTitleTv = ChildFinder.findChildViewById(rootView, id);
            if (liveSubTitleTv == null) {
                break missingId;
            }

            id = R.id.live_switch;
            SwitchCompat liveSwitch = ChildFinder.findChildViewById(rootView, id);
            if (liveSwitch == null) {
                break missingId;
            }

            id = R.id.live_title_tv;
            TextView liveTitleTv = ChildFinder.findChildViewById(rootView, id);
            if (liveTitleTv == null) {
                break missingId;
            }

            id = R.id.mystery_men_cl;
            ConstraintLayout mysteryMenCl = ChildFinder.findChildViewById(rootView, id);
            if (mysteryMenCl == null) {
                break missingId;
            }

            id = R.id.mystery_men_sub_title_tv;
            TextView mysteryMenSubTitleTv = ChildFinder.findChildViewById(rootView, id);
            if (mysteryMenSubTitleTv == null) {
                break missingId;
            }

            id = R.id.mystery_men_switch;
            SwitchCompat mysteryMenSwitch = ChildFinder.findChildViewById(rootView, id);
            if (mysteryMenSwitch == null) {
                break missingId;
            }

            id = R.id.mystery_men_title_tv;
            TextView mysteryMenTitleTv = ChildFinder.findChildViewById(rootView, id);
            if (mysteryMenTitleTv == null) {
                break missingId;
            }

            id = R.id.sub_title_tv;
            TextView subTitleTv = ChildFinder.findChildViewById(rootView, id);
            if (subTitleTv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Kept as a plain View because only the include's root is needed; TitleBarBinding.bind
            // builds the nested binding from it before the last lookup, title_tv, runs.
            View titleBar = ChildFinder.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

            id = R.id.title_tv;
            TextView titleTv = ChildFinder.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Casting to LinearLayoutCompat throws ClassCastException for any other root type,
            // after all thirteen lookups have passed.
            return new PrivacyBinding((LinearLayoutCompat) rootView, chatPrivacyChangeCs, hintTv, inLiveCs, liveSubTitleTv, liveSwitch, liveTitleTv, mysteryMenCl, mysteryMenSubTitleTv, mysteryMenSwitch, mysteryMenTitleTv, subTitleTv, binding_titleBar, titleTv);
        }
        // For example, a layout lacking live_switch stops after four successful lookups with id
        // equal to R.id.live_switch, and the message ends in id/live_switch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
