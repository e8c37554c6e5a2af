/*
 * Binds the layout_game_warn tree. inflate builds it from the layout resource and hands the result
 * to bind, which finds a NetImageView and a TextView by ID and throws a NullPointerException
 * naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class GameWarnBinding {
    public final ConstraintLayout rootView;
    public final NetImageView bgGameWarnIv;
    public final TextView gameWarnTv;

    public GameWarnBinding(ConstraintLayout constraintLayout, NetImageView netImageView, TextView tv) {
        this.rootView = constraintLayout;
        this.bgGameWarnIv = netImageView;
        this.gameWarnTv = tv;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static GameWarnBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false, so the parent only supplies layout params. When z is
     * true the view is added to viewGroup afterwards, which needs a non-null viewGroup. The
     * one-argument overload passes null and false.
     */
    public static GameWarnBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.layout_game_warn, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static GameWarnBinding bind(View view) {
        int i = R.id.bg_game_warn_iv;
        NetImageView netImageView = (NetImageView) ViewBindings.findChildViewById(view, i);
        if (netImageView != null) {
            i = R.id.game_warn_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root view itself is cast here, so it must be a ConstraintLayout.
                return new GameWarnBinding((ConstraintLayout) view, netImageView, textView);
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw nullPointerException;
    }
}
