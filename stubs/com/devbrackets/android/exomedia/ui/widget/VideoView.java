// Stand-in for ExoMedia (com.devbrackets.android:exomedia; its runtime, androidx.media3, is not served): its video view, played by Android's own VideoView and MediaPlayer.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;

/**
 * A video view with ExoMedia's calls (setMedia, stop, release, repeat mode, volume, preview image)
 * on top of android.widget.VideoView. The preview image is the view's background until the first
 * frame is drawn. Errors go to no dialog: like ExoMedia without an error listener, the view just
 * shows nothing.
 */
public class VideoView extends android.widget.VideoView {

    /** ExoMedia's media3 scheme for a raw resource: rawresource:///ID. */
    private static final String RAW_RESOURCE_SCHEME = "rawresource";

    private int repeatMode;
    private float volume = 1f;
    private boolean releaseOnDetachFromWindow = true;
    private boolean handleAudioFocus = true;
    /** The prepared player, until it is released (stop, release, or the surface going away). */
    private MediaPlayer player;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnPreparedListener(null);
        setOnErrorListener((mp, what, extra) -> true);
        setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                setBackground(null);
            }
            return false;
        });
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // android.widget.VideoView releases its player with the surface.
                player = null;
            }
        });
    }

    /** Plays the given media; a rawresource:///ID uri is read from the app's raw resources. */
    public void setMedia(Uri uri) {
        if (uri != null && RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            uri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(getContext().getPackageName())
                    .appendPath(uri.getLastPathSegment())
                    .build();
        }
        setVideoURI(uri);
    }

    /**
     * The listener runs once the media is prepared, after the repeat mode and volume are applied
     * to the player.
     */
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> {
            player = mp;
            mp.setLooping(repeatMode != 0);
            mp.setVolume(volume, volume);
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    /** ExoMedia's (media3's) repeat modes: 0 off, 1 the one media, 2 all; both repeat here. */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (player != null) {
            player.setLooping(repeatMode != 0);
        }
    }

    /**
     * Taken as given: Android's VideoView draws the video centred in the view, its aspect ratio
     * kept, which is what the app's only type, CENTER, asks for.
     */
    public void setScaleType(ScaleType scaleType) {
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public boolean getReleaseOnDetachFromWindow() {
        return releaseOnDetachFromWindow;
    }

    public void setReleaseOnDetachFromWindow(boolean releaseOnDetachFromWindow) {
        this.releaseOnDetachFromWindow = releaseOnDetachFromWindow;
    }

    public boolean getHandleAudioFocus() {
        return handleAudioFocus;
    }

    /** Whether playing takes the audio focus (false: it plays along with other audio). */
    public void setHandleAudioFocus(boolean handleAudioFocus) {
        this.handleAudioFocus = handleAudioFocus;
        setAudioFocusRequest(handleAudioFocus ? AudioManager.AUDIOFOCUS_GAIN : AudioManager.AUDIOFOCUS_NONE);
    }

    /** Shown until the video's first frame is drawn. */
    public void setPreviewImage(Drawable drawable) {
        setBackground(drawable);
    }

    public void setPreviewImage(int resId) {
        setBackgroundResource(resId);
    }

    /** Stops playing and lets the player go; setMedia plays again. */
    public void stop() {
        player = null;
        stopPlayback();
    }

    /** Lets the player go. */
    public void release() {
        stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (releaseOnDetachFromWindow) {
            release();
        }
    }
}
