/*
 * Binding for R.layout.fragment_comm_gift, whose root view is itself the RecyclerView, so the root
 * and recyclerView fields hold the same object. inflate builds the layout and hands its root to
 * bind, which does no child lookups and only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

public final class CommGiftFragmentBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public final RecyclerView root;

    public CommGiftFragmentBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static CommGiftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommGiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand below; with attachToParent true a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_comm_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommGiftFragmentBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so this check makes a null root
        // fail with a message naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than RecyclerView throws ClassCastException here, since there
        // is no id lookup to fall back on.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new CommGiftFragmentBinding((RecyclerView) rootView, recyclerView);
    }
}
