/*
 * Binds the fragment_cu_reward layout, a TypeFontTextView and a RecyclerView under a
 * ConstraintLayout root, to typed fields. inflate or inflateAttached inflates the layout and
 * passes its root to bind. bind looks up both children in order and throws a NullPointerException
 * naming the first one missing; otherwise it stores them through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.TypeFontTextView;

public final class CuRewardFragmentBinding {

    public final ConstraintLayout rootLayout;

    public final TypeFontTextView cuRewardInText;

    public final RecyclerView cuRewardRecyclerView;

    public CuRewardFragmentBinding(ConstraintLayout rootLayout, TypeFontTextView cuRewardInText, RecyclerView cuRewardRecyclerView) {
        this.rootLayout = rootLayout;
        this.cuRewardInText = cuRewardInText;
        this.cuRewardRecyclerView = cuRewardRecyclerView;
    }

    /**
     * If cuRewardInTxt is absent, the RecyclerView is never searched and the message names
     * cuRewardInTxt. If only cuRewardRv is absent, id was moved to it before that lookup, so the
     * message names cuRewardRv. The root cast to ConstraintLayout throws ClassCastException for
     * any other root type.
     */
    public static CuRewardFragmentBinding bind(View view) {
        // id names the view being looked up, for the error thrown when it is missing
        int id = cn.ixririo.dbeat.R.id.cuRewardInTxt;
        TypeFontTextView cuRewardInText = (TypeFontTextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.cuRewardInTxt);
        if (cuRewardInText != null) {
            id = cn.ixririo.dbeat.R.id.cuRewardRv;
            RecyclerView cuRewardRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.cuRewardRv);
            if (cuRewardRecyclerView != null) {
                return new CuRewardFragmentBinding((ConstraintLayout)view, cuRewardInText, cuRewardRecyclerView);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CuRewardFragmentBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Passing parent to inflate with attachToRoot false gives the root layout parameters that suit
     * parent without attaching it. addView runs only when attachToParent is true, and then parent
     * must be non-null.
     */
    public static CuRewardFragmentBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(cn.ixririo.dbeat.R.layout.fragment_cu_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
