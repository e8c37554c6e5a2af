/*
 * Binds the fragment_medal_wall layout. bind finds a medal-count text, a RecyclerView, an included
 * title bar, a header image, an avatar and a nickname text, and wraps the title bar in
 * TitleBarBinding. It returns an instance holding them with the root cast to ConstraintLayout. A
 * lookup that returns null ends in a NullPointerException whose message carries that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;
import tv.TitleBarBinding;

public final class FragmentMedalWallBinding {
    public final ConstraintLayout rootView;
    public final TypeFontTextView haveMedalNumText;
    public final RecyclerView medalInfoList;
    /**
     * A nested binding for the included title bar, not a View; reach its views through its own
     * fields.
     */
    public final TitleBarBinding titleBar;
    public final ImageView headerImage;
    public final RoundedImageView userAvatar;
    public final TextView userNicknameText;

    public FragmentMedalWallBinding(ConstraintLayout rootView, TypeFontTextView haveMedalNumText, RecyclerView medalInfoList, TitleBarBinding titleBar, ImageView headerImage, RoundedImageView userAvatar, TextView userNicknameText) {
        this.rootView = rootView;
        this.haveMedalNumText = haveMedalNumText;
        this.medalInfoList = medalInfoList;
        this.titleBar = titleBar;
        this.headerImage = headerImage;
        this.userAvatar = userAvatar;
        this.userNicknameText = userNicknameText;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static FragmentMedalWallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMedalWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_medal_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMedalWallBinding bind(View rootView) {
        View medalInfoView;
        int id = R.id.haveMedalNumTxt;
        TypeFontTextView haveMedalNumText = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
        // If haveMedalNumTxt is null, the assignment on the right is skipped and the message names
        // haveMedalNumTxt. Otherwise id becomes medalInfoRv before its lookup, so a null there
        // names medalInfoRv.
        if (haveMedalNumText == null || (medalInfoView = ViewBindings.findChildViewById(rootView, (id = R.id.medalInfoRv))) == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast comes after the null check, so a view of another type under medalInfoRv throws
        // ClassCastException instead.
        RecyclerView medalInfoList = (RecyclerView) medalInfoView;
        id = R.id.medalTitleBar;
        View titleBarView = ViewBindings.findChildViewById(rootView, id);
        if (titleBarView != null) {
            // Any exception from TitleBarBinding.bind propagates unchanged, before the header
            // image is looked up.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
            id = R.id.dorvoLiaHeaderIv;
            ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerImage != null) {
                id = R.id.userAvatarIv;
                RoundedImageView userAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
                if (userAvatar != null) {
                    id = R.id.userNikeTxt;
                    TextView userNicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    // userNikeTxt is the only lookup inside the nest with its own throw; misses at
                    // the other nested levels fall through to the shared throw after the nest.
                    if (userNicknameText == null) {
                        String resourceName2 = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                    }
                    return new FragmentMedalWallBinding((ConstraintLayout) rootView,
                            haveMedalNumText, medalInfoList, titleBar, headerImage,
                            userAvatar, userNicknameText);
                }
            }
        }
        // This is reached when medalTitleBar, dorvoLiaHeaderIv or userAvatarIv is missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
