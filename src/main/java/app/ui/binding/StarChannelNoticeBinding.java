/*
 * Wraps the activity_star_channel_notice layout: a title bar include, a loading view and a
 * RecyclerView. inflate inflates the layout with no parent and passes the root to bind. bind finds
 * the three children in order, and the first one missing ends in a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import tv.TitleBarBinding;

/**
 * The views of the planet's message-notice screen (QChatStarChannelNoticeListActivity): the title bar, the loading
 * view and the list of notice options.
 */
public final class StarChannelNoticeBinding {
    public final ConstraintLayout rootView;
    public final TitleBarBinding includeTitleBar;
    public final LoadingView loadView;
    public final RecyclerView starUserIdentityGroupsListRv;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private StarChannelNoticeBinding(ConstraintLayout rootView, TitleBarBinding includeTitleBar, LoadingView loadView,
                                     RecyclerView starUserIdentityGroupsListRv) {
        this.rootView = rootView;
        this.includeTitleBar = includeTitleBar;
        this.loadView = loadView;
        this.starUserIdentityGroupsListRv = starUserIdentityGroupsListRv;
    }

    public static StarChannelNoticeBinding bind(View view) {
        int id = R.id.include_title_bar;
        // The title bar stays a plain View here. It is wrapped by TitleBarBinding.bind only once
        // all three lookups pass.
        View titleBar = ChildFinder.find(view, id);
        if (titleBar != null) {
            id = R.id.load_view;
            LoadingView loadView = (LoadingView) ChildFinder.find(view, id);
            if (loadView != null) {
                id = R.id.star_user_identity_groups_list_rv;
                RecyclerView list = (RecyclerView) ChildFinder.find(view, id);
                if (list != null) {
                    // Arguments are evaluated left to right, so a root that is not a
                    // ConstraintLayout throws ClassCastException before TitleBarBinding.bind runs.
                    return new StarChannelNoticeBinding((ConstraintLayout) view, TitleBarBinding.bind(titleBar), loadView, list);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StarChannelNoticeBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a parent and is
        // not added to any view.
        return bind(inflater.inflate(R.layout.activity_star_channel_notice, (ViewGroup) null, false));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
