/*
 * Holds typed references to the views of the background-music play list screen: a pull-to-refresh
 * RecyclerView, an empty-state view, a seek bar, time labels, and image views for the current song
 * and for the playback buttons. inflate produces the layout unattached by default and passes the
 * result to bind. bind resolves fifteen children by id in a fixed order and throws on the first
 * one it cannot find, so a successful binding never holds a null view. The root given to bind must
 * be a ConstraintLayout, because bind casts it without checking.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;

/**
 * All fields are public and final and are set only by the constructor. A binding is therefore
 * fixed to one inflated view tree, and a different tree needs a new instance.
 */
public final class BgMusicPlayListBinding {
    public final ConstraintLayout root;

    public final ImageView currentPlaySongImg;

    public final TextView playSongNameTxt;

    public final ConstraintLayout bottomControl;

    public final TextView controlsCurrentTime;

    public final TextView controlsEndTime;

    public final EmptyView emptyView;

    public final SeekBar seekBar;

    public final ImageView playIv;

    public final ImageView playModeIv;

    public final ImageView playNextIv;

    public final ImageView playPreIv;

    public final ImageView playVolumeIv;

    public final PullRefreshLayout pullRefresh;

    public final RecyclerView rvList;

    public final LinearLayout timeProgress;

    /**
     * The constructor does no null checks. bind is the path that guarantees non-null arguments, so
     * anyone calling this directly must supply every view themselves.
     */
    public BgMusicPlayListBinding(ConstraintLayout root, ImageView currentPlaySongImg,
            TextView playSongNameTxt, ConstraintLayout bottomControl, TextView controlsCurrentTime,
            TextView controlsEndTime, EmptyView emptyView, SeekBar seekBar, ImageView playIv,
            ImageView playModeIv, ImageView playNextIv, ImageView playPreIv, ImageView playVolumeIv,
            PullRefreshLayout pullRefresh, RecyclerView rvList, LinearLayout timeProgress) {
        this.root = root;
        this.currentPlaySongImg = currentPlaySongImg;
        this.playSongNameTxt = playSongNameTxt;
        this.bottomControl = bottomControl;
        this.controlsCurrentTime = controlsCurrentTime;
        this.controlsEndTime = controlsEndTime;
        this.emptyView = emptyView;
        this.seekBar = seekBar;
        this.playIv = playIv;
        this.playModeIv = playModeIv;
        this.playNextIv = playNextIv;
        this.playPreIv = playPreIv;
        this.playVolumeIv = playVolumeIv;
        this.pullRefresh = pullRefresh;
        this.rvList = rvList;
        this.timeProgress = timeProgress;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BgMusicPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent with no attach, so layout attributes on the
        // root element have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BgMusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. Attaching is done separately below so that bind always
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_bg_music_play_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BgMusicPlayListBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in this order, so when several views are missing, only the first one in
        // this sequence is named in the exception.
        missingId: {
            id = R.id.bgmusic_current_play_song_img;
            ImageView currentPlaySongImg = ViewBindings.findChildViewById(rootView, id);
            if (currentPlaySongImg == null) {
                break missingId;
            }

            id = R.id.bgmusic_play_song_name_txt;
            TextView playSongNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (playSongNameTxt == null) {
                break missingId;
            }

            id = R.id.bottom_control;
            ConstraintLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
            if (bottomControl == null) {
                break missingId;
            }

            id = R.id.controls_current_time;
            TextView controlsCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (controlsCurrentTime == null) {
                break missingId;
            }

            id = R.id.controls_end_time;
            TextView controlsEndTime = ViewBindings.findChildViewById(rootView, id);
            if (controlsEndTime == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The seekBar field is filled from the exomedia_controls_video_seek id. If that id is
            // renamed in the layout, it must be renamed here too.
            id = R.id.exomedia_controls_video_seek;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.play_iv;
            ImageView playIv = ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.play_mode_iv;
            ImageView playModeIv = ViewBindings.findChildViewById(rootView, id);
            if (playModeIv == null) {
                break missingId;
            }

            id = R.id.play_next_iv;
            ImageView playNextIv = ViewBindings.findChildViewById(rootView, id);
            if (playNextIv == null) {
                break missingId;
            }

            id = R.id.play_pre_iv;
            ImageView playPreIv = ViewBindings.findChildViewById(rootView, id);
            if (playPreIv == null) {
                break missingId;
            }

            // The playVolumeIv field comes from the play_volume id, not from an id ending in _iv.
            id = R.id.play_volume;
            ImageView playVolumeIv = ViewBindings.findChildViewById(rootView, id);
            if (playVolumeIv == null) {
                break missingId;
            }

            id = R.id.pull_refresh;
            PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullRefresh == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.time_progress;
            LinearLayout timeProgress = ViewBindings.findChildViewById(rootView, id);
            if (timeProgress == null) {
                break missingId;
            }

            // This cast assumes the layout's root element is a ConstraintLayout. Any other root
            // type fails here with a ClassCastException rather than with the missing-view message.
            return new BgMusicPlayListBinding((ConstraintLayout) rootView, currentPlaySongImg, playSongNameTxt, bottomControl, controlsCurrentTime, controlsEndTime, emptyView, seekBar, playIv, playModeIv, playNextIv, playPreIv, playVolumeIv, pullRefresh, rvList, timeProgress);
        }
        // getResourceName turns the int id into its full resource name for the message, for
        // example a name ending in ":id/rv_list" when the list is absent. It throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
