/*
 * Looks up the six child views of the fragment_jalla_lix_list layout and keeps them as final
 * fields beside the root LinearLayout. bind checks the ids one at a time and stops at the first
 * view it cannot find, throwing an exception that names that view's resource. inflate builds the
 * layout, adds it to the parent only when asked, then runs bind on it. Callers therefore get
 * either every view or an exception, never a half-filled binding.
 */
package cn.lannenia.peanut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ChildFinder;
import cn.ixririo.dbeat.R;

/**
 * View references for fragment_jalla_lix_list.
 */
public final class FragmentChatUpListBinding {

    public final LinearLayout contentLayout;

    public final TextView contentText;

    public final TextView descText;

    /**
     * Bound from the chat_up_but_tv id.
     */
    public final TextView jallaLixButTv;

    public final TextView newCreateTv;

    public final TextView randomTv;

    public final LinearLayout root;

    public FragmentChatUpListBinding(LinearLayout rootView, LinearLayout contentLayout, TextView contentText, TextView descText, TextView jallaLixButTv, TextView newCreateTv, TextView randomTv) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
        this.descText = descText;
        this.jallaLixButTv = jallaLixButTv;
        this.newCreateTv = newCreateTv;
        this.randomTv = randomTv;
    }

    public static FragmentChatUpListBinding bind(View rootView) {
        // i is set to each id just before its lookup, so after any failed check it still holds the
        // id of the view that was missing.
        int i = R.id.content_layout;
        LinearLayout contentLayout = (LinearLayout)ChildFinder.findChildById(rootView, R.id.content_layout);
        if (contentLayout != null) {
            i = R.id.content_text;
            TextView contentText = (TextView)ChildFinder.findChildById(rootView, R.id.content_text);
            if (contentText != null) {
                i = R.id.desc_text;
                TextView descText = (TextView)ChildFinder.findChildById(rootView, R.id.desc_text);
                if (descText != null) {
                    i = R.id.chat_up_but_tv;
                    TextView jallaLixButTv = (TextView)ChildFinder.findChildById(rootView, R.id.chat_up_but_tv);
                    if (jallaLixButTv != null) {
                        i = R.id.new_create_tv;
                        TextView newCreateTv = (TextView)ChildFinder.findChildById(rootView, R.id.new_create_tv);
                        if (newCreateTv != null) {
                            i = R.id.random_tv;
                            TextView randomTv = (TextView)ChildFinder.findChildById(rootView, R.id.random_tv);
                            // rootView is cast to LinearLayout, so a root of any other type throws
                            // ClassCastException here.
                            if (randomTv != null)
                                return new FragmentChatUpListBinding((LinearLayout)rootView, contentLayout, contentText, descText, jallaLixButTv, newCreateTv, randomTv);
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentChatUpListBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentChatUpListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; the view is
        // added below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_jalla_lix_list, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
