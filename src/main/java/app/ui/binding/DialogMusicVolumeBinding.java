/*
 * Wraps dialog_music_volume. inflate builds the tree, optionally adds it to a parent, and calls
 * bind, which finds the one required SeekBar and keeps it beside the FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * Binding for dialog_music_volume: a FrameLayout root holding the volume seek bar.
 */
public final class DialogMusicVolumeBinding {
    public final FrameLayout rootView;

    public final SeekBar volumeSeek;

    public DialogMusicVolumeBinding(FrameLayout rootView, SeekBar volumeSeek) {
        this.rootView = rootView;
        this.volumeSeek = volumeSeek;
    }

    public static DialogMusicVolumeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMusicVolumeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating unattached means bind always gets the layout root, and a non-null parent only
        // supplies LayoutParams. attach with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_music_volume, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    public static DialogMusicVolumeBinding bind(View view) {
        SeekBar volumeSeek = ViewBindings.findChildViewById(view, R.id.volume_seek);
        if (volumeSeek == null) {
            // The message carries a name such as package:id/volume_seek rather than the raw
            // integer.
            String missingId = view.getResources().getResourceName(R.id.volume_seek);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new DialogMusicVolumeBinding((FrameLayout) view, volumeSeek);
    }

    public FrameLayout getRoot() { return rootView; }
}
