/*
 * Wraps the funny_item_user_tag layout, whose root is a single TextView, so rootView and tagView
 * refer to the same object. inflate creates the layout and passes it to bind, which has no
 * children to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

public final class FunnyItemUserTagBinding {
    public final TextView rootView;
    public final TextView tagView;

    public FunnyItemUserTagBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.tagView = textView2;
    }

    public static FunnyItemUserTagBinding bind(View view) {
        // A null view fails with a NullPointerException whose message is rootView, and a view that
        // is not a TextView throws ClassCastException at the cast.
        if (view != null) {
            // The root TextView is the tag view itself.
            TextView textView = (TextView) view;
            return new FunnyItemUserTagBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    public static FunnyItemUserTagBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static FunnyItemUserTagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.funny_item_user_tag, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public TextView getRoot() {
        return this.rootView;
    }
}
