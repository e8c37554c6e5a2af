/*
 * Binds the views of the activity_sollatix_message layout to typed final fields, so callers reach
 * each widget without doing their own lookups. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind finds each required
 * child by ID, wraps the title bar and the three selection blocks in their own binding objects,
 * and passes everything to the constructor. If any required view is absent, bind throws instead of
 * returning a half-filled object, so every looked-up view in a binding from bind is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;

/**
 * Inflated binding for {@code activity_sollatix_message}.
 */
public final class ActivityGreetingMessageBinding {
    /**
     * Root of the layout: the same object bind receives, cast to ConstraintLayout, and the value
     * getRoot returns.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.constraintlayout.widget.ConstraintLayout clInform;
    public final androidx.constraintlayout.widget.ConstraintLayout clSwitch;
    /**
     * Wraps the view found under include_title_bar, so the title bar's own widgets are reached
     * through this object's fields rather than by lookups in this class.
     */
    public final TitleBarBinding titleBar;
    /**
     * Field names reorder the words of their IDs (iv_hint_trumpet becomes hintTrumpetIv,
     * sc_strategy_switch becomes strategySwitch), so bind is the place that records the exact ID
     * behind each field.
     */
    public final android.widget.ImageView hintTrumpetIv;
    public final android.widget.ImageView sollatixMessageTopIv;
    public final android.widget.ImageView strategyTypeIv;
    /**
     * layoutOne, layoutTwo and layoutThree share GreetingSelectBinding, so they expose the same
     * fields but wrap distinct view subtrees.
     */
    public final GreetingSelectBinding layoutOne;
    /**
     * Three sits before Two here and in the constructor's parameter list, so match these by name,
     * not by counting, when adding or reordering entries.
     */
    public final GreetingSelectBinding layoutThree;
    public final GreetingSelectBinding layoutTwo;
    public final android.widget.LinearLayout llInclude;
    public final androidx.appcompat.widget.SwitchCompat strategySwitch;
    public final androidx.core.widget.NestedScrollView scroll;
    public final android.widget.TextView sollatixHintTv;
    public final android.widget.TextView sollatixSaveTv;
    public final android.widget.TextView hintTrumpetTv;
    public final android.widget.TextView strategyHintTv;
    public final android.widget.TextView strategyTitleTv;

    /**
     * Stores each given reference as it is, with no null checks; only bind guarantees the views
     * exist, so code that calls this constructor directly takes on that duty.
     */
    public ActivityGreetingMessageBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            androidx.constraintlayout.widget.ConstraintLayout clInform,
            androidx.constraintlayout.widget.ConstraintLayout clSwitch,
            TitleBarBinding titleBar,
            android.widget.ImageView hintTrumpetIv,
            android.widget.ImageView sollatixMessageTopIv,
            android.widget.ImageView strategyTypeIv,
            GreetingSelectBinding layoutOne,
            GreetingSelectBinding layoutThree,
            GreetingSelectBinding layoutTwo,
            android.widget.LinearLayout llInclude,
            androidx.appcompat.widget.SwitchCompat strategySwitch,
            androidx.core.widget.NestedScrollView scroll,
            android.widget.TextView sollatixHintTv,
            android.widget.TextView sollatixSaveTv,
            android.widget.TextView hintTrumpetTv,
            android.widget.TextView strategyHintTv,
            android.widget.TextView strategyTitleTv) {
        this.root = root;
        this.clInform = clInform;
        this.clSwitch = clSwitch;
        this.titleBar = titleBar;
        this.hintTrumpetIv = hintTrumpetIv;
        this.sollatixMessageTopIv = sollatixMessageTopIv;
        this.strategyTypeIv = strategyTypeIv;
        this.layoutOne = layoutOne;
        this.layoutThree = layoutThree;
        this.layoutTwo = layoutTwo;
        this.llInclude = llInclude;
        this.strategySwitch = strategySwitch;
        this.scroll = scroll;
        this.sollatixHintTv = sollatixHintTv;
        this.sollatixSaveTv = sollatixSaveTv;
        this.hintTrumpetTv = hintTrumpetTv;
        this.strategyHintTv = strategyHintTv;
        this.strategyTitleTv = strategyTitleTv;
    }

    /**
     * Returns root, the view handed to bind, which after inflate is the freshly inflated top-level
     * view of the layout.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return root; }

    /**
     * Looks up each required child of view in a fixed order and returns a binding only if all of
     * them are found. The ID is written to id before each lookup, so when a lookup comes back null
     * the break leaves id holding exactly that view's ID. Example: if cl_inform is present but
     * cl_switch is not, id equals R.id.cl_switch when control reaches the throw, and no later ID
     * is searched.
     */
    public static ActivityGreetingMessageBinding bind(View view) {
        int id;
        androidx.constraintlayout.widget.ConstraintLayout clInform = null;
        androidx.constraintlayout.widget.ConstraintLayout clSwitch = null;
        TitleBarBinding titleBar = null;
        android.widget.ImageView hintTrumpetIv = null;
        android.widget.ImageView sollatixMessageTopIv = null;
        android.widget.ImageView strategyTypeIv = null;
        GreetingSelectBinding layoutOne = null;
        GreetingSelectBinding layoutThree = null;
        GreetingSelectBinding layoutTwo = null;
        android.widget.LinearLayout llInclude = null;
        androidx.appcompat.widget.SwitchCompat strategySwitch = null;
        androidx.core.widget.NestedScrollView scroll = null;
        android.widget.TextView sollatixHintTv = null;
        android.widget.TextView sollatixSaveTv = null;
        android.widget.TextView hintTrumpetTv = null;
        android.widget.TextView strategyHintTv = null;
        android.widget.TextView strategyTitleTv = null;
        // Labelled block: any break skips the return and falls through to the throw below, and
        // only a full pass reaches the constructor call.
        missingId: {
            id = R.id.cl_inform;
            // findChildViewById searches the children of view and their subtrees; the cast assumes
            // the layout declares a ConstraintLayout at this ID, otherwise a ClassCastException is
            // thrown here.
            clInform = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clInform == null) break missingId;

            id = R.id.cl_switch;
            clSwitch = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clSwitch == null) break missingId;

            id = R.id.include_title_bar;
            // The include is first found as a plain View and null-checked before
            // TitleBarBinding.bind sees it, so a missing include is reported under this layout's
            // include_title_bar ID.
            View inclIncludeTitleBar = ViewBindings.findChildViewById(view, id);
            if (inclIncludeTitleBar == null) break missingId;
            titleBar = TitleBarBinding.bind(inclIncludeTitleBar);

            id = R.id.iv_hint_trumpet;
            hintTrumpetIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (hintTrumpetIv == null) break missingId;

            id = R.id.iv_img_sollatix_message_top;
            sollatixMessageTopIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (sollatixMessageTopIv == null) break missingId;

            id = R.id.iv_strategy_type;
            strategyTypeIv = (android.widget.ImageView) ViewBindings.findChildViewById(view, id);
            if (strategyTypeIv == null) break missingId;

            id = R.id.layout_one;
            // The three GreetingSelectBinding includes follow the same pattern: find, null-check,
            // then bind the included root, which gives each one its own set of fields.
            View inclLayoutOne = ViewBindings.findChildViewById(view, id);
            if (inclLayoutOne == null) break missingId;
            layoutOne = GreetingSelectBinding.bind(inclLayoutOne);

            id = R.id.layout_three;
            View inclLayoutThree = ViewBindings.findChildViewById(view, id);
            if (inclLayoutThree == null) break missingId;
            layoutThree = GreetingSelectBinding.bind(inclLayoutThree);

            id = R.id.layout_two;
            View inclLayoutTwo = ViewBindings.findChildViewById(view, id);
            if (inclLayoutTwo == null) break missingId;
            layoutTwo = GreetingSelectBinding.bind(inclLayoutTwo);

            id = R.id.ll_include;
            llInclude = (android.widget.LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llInclude == null) break missingId;

            id = R.id.sc_strategy_switch;
            strategySwitch = (androidx.appcompat.widget.SwitchCompat) ViewBindings.findChildViewById(view, id);
            if (strategySwitch == null) break missingId;

            id = R.id.scroll;
            scroll = (androidx.core.widget.NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (scroll == null) break missingId;

            id = R.id.tv_sollatix_hint;
            sollatixHintTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (sollatixHintTv == null) break missingId;

            id = R.id.tv_sollatix_save;
            sollatixSaveTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (sollatixSaveTv == null) break missingId;

            id = R.id.tv_hint_trumpet;
            hintTrumpetTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (hintTrumpetTv == null) break missingId;

            id = R.id.tv_strategy_hint;
            strategyHintTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (strategyHintTv == null) break missingId;

            id = R.id.tv_strategy_title;
            strategyTitleTv = (android.widget.TextView) ViewBindings.findChildViewById(view, id);
            if (strategyTitleTv == null) break missingId;

            // The arguments are positional, and several share a type: three GreetingSelectBinding,
            // three ConstraintLayout and five TextView. A swap among them compiles and silently
            // binds the wrong view.
            return new ActivityGreetingMessageBinding(
                    (androidx.constraintlayout.widget.ConstraintLayout) view,
                    clInform,
                    clSwitch,
                    titleBar,
                    hintTrumpetIv,
                    sollatixMessageTopIv,
                    strategyTypeIv,
                    layoutOne,
                    layoutThree,
                    layoutTwo,
                    llInclude,
                    strategySwitch,
                    scroll,
                    sollatixHintTv,
                    sollatixSaveTv,
                    hintTrumpetTv,
                    strategyHintTv,
                    strategyTitleTv);
        }
        // Reached only through a break. getResourceName renders id as its full package:id/name
        // string, so the message names the first missing view instead of a raw integer.
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }

    /**
     * Inflates with no parent, so the root stays detached, and any layout params it declares in
     * XML have no parent to be generated from.
     */
    public static ActivityGreetingMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; passing attachToParent as true requires a non-null parent,
     * because parent.addView is called on it directly.
     */
    public static ActivityGreetingMessageBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so LayoutInflater returns the layout's own top view, which
        // bind needs, rather than parent; parent is still passed so the root gets layout params
        // generated from it.
        View root = inflater.inflate(R.layout.activity_sollatix_message, parent, false);
        // Attaching by hand after inflation keeps root pointing at the inflated view whichever way
        // attachToParent is set.
        if (attachToParent) { parent.addView(root); }
        // bind runs after addView, so if a required view is missing, the exception is thrown with
        // the root already attached to parent.
        return bind(root);
    }
}
