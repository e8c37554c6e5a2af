/*
 * Surface and player can be created in either order: prepare attaches the surface if the texture
 * already exists, and onSurfaceTextureAvailable attaches it to a player that already exists.
 * Visibility follows the player, shown once prepared and hidden on completion, error or stop.
 * Completion, a player error and a rejected url each end with one onFinish call, and the failures
 * also go to the result listener. The listeners are read when each callback fires, so init can
 * swap them during playback.
 */
package com.lannenia.work.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.listener.LoadListener;
import app.listener.ResultListener;

/**
 * Plays an mp4 gift on a TextureView. init binds the listeners and the lifecycle (the player is
 * released when the owner is destroyed), prepare creates the player, play loads a URL and starts it
 * once prepared, and completion hides the view and reports onFinish.
 */
public class VideoGiftView extends FrameLayout implements TextureView.SurfaceTextureListener, LifecycleEventObserver {

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private LifecycleOwner lifecycleOwner;
    private LoadListener loadListener;
    private ResultListener resultListener;

    public VideoGiftView(Context context) {
        this(context, null);
    }

    public VideoGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        // A non-opaque texture lets transparent parts of the frames show the views behind.
        textureView.setOpaque(false);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A second call moves the lifecycle observer to the new owner and replaces both listeners.
     */
    public void init(Context context, LifecycleOwner owner, LoadListener loadListener, ResultListener resultListener) {
        // Detaching from the old owner first means that owner's destroy event can no longer
        // release this player.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
        this.loadListener = loadListener;
        this.resultListener = resultListener;
    }

    /**
     * Creates the player once; later calls keep the existing one.
     */
    public void prepare() {
        if (mediaPlayer != null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // The texture may not exist yet. onSurfaceTextureAvailable attaches the surface later in
        // that case.
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(mp -> {
            // The view becomes visible only once the video is ready, so nothing shows while it
            // loads.
            setVisibility(VISIBLE);
            mp.start();
            if (loadListener != null) {
                loadListener.onStart();
            }
        });
        player.setOnCompletionListener(mp -> {
            setVisibility(GONE);
            if (loadListener != null) {
                loadListener.onFinish();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            setVisibility(GONE);
            if (resultListener != null) {
                resultListener.onResult(false, String.valueOf(what), what, extra, null);
            }
            if (loadListener != null) {
                loadListener.onFinish();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and onFinish is reported once.
            return true;
        });
        mediaPlayer = player;
    }

    /**
     * An empty url or a url the player rejects is reported as a failure and finishes at once.
     */
    public void play(String url) {
        // play creates the player when needed, so calling prepare beforehand is optional.
        prepare();
        try {
            if (url == null || url.isEmpty()) {
                throw new IllegalArgumentException("empty url");
            }
            // reset returns a used player to the idle state, which setDataSource needs.
            mediaPlayer.reset();
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setDataSource(url);
            // Returns at once. Playback starts in the prepared listener, and errors during loading
            // arrive through the error listener, not this catch.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (resultListener != null) {
                // -1 marks failures raised here before the player could report its own code.
                resultListener.onResult(false, "-1", -1, 0, e.getMessage());
            }
            if (loadListener != null) {
                loadListener.onFinish();
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            // reset runs whether or not the player was playing, leaving it idle so the next play
            // can reuse it.
            mediaPlayer.reset();
        }
        setVisibility(GONE);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so the next play or prepare builds a new player. init must run again to bind
            // a lifecycle owner.
            mediaPlayer = null;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            lifecycleOwner = null;
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            // A player that already exists is switched to the new surface.
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        if (mediaPlayer != null) {
            // The player is detached before the surface is released, so it no longer renders into
            // a released surface.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
