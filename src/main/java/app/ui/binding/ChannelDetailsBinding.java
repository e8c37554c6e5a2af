/*
 * Inflates or binds the channel details layout and exposes its views as typed public final fields,
 * with the included title bar wrapped in its own TitleBarBinding. The two inflate overloads end in
 * bind, which looks up nine children in a fixed order and returns a binding only if all are found.
 * The first absent view stops the lookups and raises a NullPointerException carrying that view's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import tv.TitleBarBinding;

import androidx.viewbinding.ViewBindings;

/** Layout: activity_channel_details — 频道详情页 */
public final class ChannelDetailsBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView channelNameTv;

    @NonNull
    public final LinearLayout channelNameView;

    @NonNull
    public final FrameLayout deleteView;

    /**
     * Holds a TitleBarBinding built from the included layout's root view rather than a plain View.
     */
    @NonNull
    public final TitleBarBinding includeTitleBar;

    @NonNull
    public final FrameLayout inviteView;

    /** 私密频道 */
    @NonNull
    public final FrameLayout privateChannel;

    /** 频道星级 */
    @NonNull
    public final LinearLayout starInfoCl;

    @NonNull
    public final TextView starInfoTitleTv;

    @NonNull
    public final SwitchCompat switchPassWord;

    public ChannelDetailsBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView channelNameTv,
        @NonNull LinearLayout channelNameView,
        @NonNull FrameLayout deleteView,
        @NonNull TitleBarBinding includeTitleBar,
        @NonNull FrameLayout inviteView,
        @NonNull FrameLayout privateChannel,
        @NonNull LinearLayout starInfoCl,
        @NonNull TextView starInfoTitleTv,
        @NonNull SwitchCompat switchPassWord
    ) {
        this.root = root;
        this.channelNameTv = channelNameTv;
        this.channelNameView = channelNameView;
        this.deleteView = deleteView;
        this.includeTitleBar = includeTitleBar;
        this.inviteView = inviteView;
        this.privateChannel = privateChannel;
        this.starInfoCl = starInfoCl;
        this.starInfoTitleTv = starInfoTitleTv;
        this.switchPassWord = switchPassWord;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChannelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelDetailsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches here, so inflate returns the layout's own root rather than the
        // parent; that root is what bind must receive.
        View root = inflater.inflate(R.layout.activity_channel_details, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with null this addView call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelDetailsBinding bind(@NonNull View rootView) {
        // Locals are declared before the labelled block so id stays readable at the throw after a
        // break.
        int id;
        ConstraintLayout root;
        TextView channelNameTv;
        LinearLayout channelNameView;
        FrameLayout deleteView;
        View includeTitleBarView;
        TitleBarBinding includeTitleBar;
        FrameLayout inviteView;
        FrameLayout privateChannel;
        LinearLayout starInfoCl;
        TextView starInfoTitleTv;
        SwitchCompat switchPassWord;
        // A missing view breaks out to the throw below, with id naming it
        missingId: {
            id = R.id.channel_name_tv;
            channelNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (channelNameTv == null) {
                break missingId;
            }

            id = R.id.channel_name_view;
            channelNameView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (channelNameView == null) {
                break missingId;
            }

            id = R.id.delete_view;
            deleteView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }

            // The include is first fetched as a plain View and null-checked, so a missing include
            // is reported under include_title_bar before TitleBarBinding.bind ever sees it.
            id = R.id.include_title_bar;
            includeTitleBarView = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBarView == null) {
                break missingId;
            }

            // Binding the include here, between lookups, means anything raised inside
            // TitleBarBinding.bind surfaces before invite_view and later ids are checked.
            includeTitleBar = TitleBarBinding.bind(includeTitleBarView);

            id = R.id.invite_view;
            inviteView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (inviteView == null) {
                break missingId;
            }

            id = R.id.private_channel;
            privateChannel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (privateChannel == null) {
                break missingId;
            }

            id = R.id.star_info_cl;
            starInfoCl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (starInfoCl == null) {
                break missingId;
            }

            id = R.id.star_info_title_tv;
            starInfoTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (starInfoTitleTv == null) {
                break missingId;
            }

            id = R.id.switch_pass_word;
            switchPassWord = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchPassWord == null) {
                break missingId;
            }

            // The root cast comes after all nine lookups, so a missing child is reported ahead of
            // a wrong root type.
            root = (ConstraintLayout) rootView;

            return new ChannelDetailsBinding(
                root,
                channelNameTv,
                channelNameView,
                deleteView,
                includeTitleBar,
                inviteView,
                privateChannel,
                starInfoCl,
                starInfoTitleTv,
                switchPassWord
            );
        }
        // Reached only through a break, so id is the one whose lookup returned null; for example,
        // if delete_view is absent, the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
