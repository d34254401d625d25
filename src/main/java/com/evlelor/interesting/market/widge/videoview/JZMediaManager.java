package com.evlelor.interesting.market.widge.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * The one MediaPlayer of the app and the Jzvd it plays for (the current player). Starting a video
 * anywhere releases the one before. The player's events go to the current Jzvd.
 * The video surface outlives its TextureView being moved (to fullscreen and back): it is kept
 * here and given back to the view when it is attached again.
 */
public class JZMediaManager implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static JZMediaManager sInstance;

    MediaPlayer mediaPlayer;
    Jzvd currentJzvd;
    boolean prepared;
    private SurfaceTexture savedSurfaceTexture;
    private Surface surface;

    public static JZMediaManager instance() {
        if (sInstance == null) {
            sInstance = new JZMediaManager();
        }
        return sInstance;
    }

    /**
     * True while the current player plays (not while it prepares or is paused).
     */
    public static boolean isPlaying() {
        Jzvd jzvd = instance().currentJzvd;
        return jzvd != null && jzvd.state == Jzvd.STATE_PLAYING;
    }

    /**
     * Makes a new MediaPlayer for the source and starts preparing it; a source that can't be
     * opened puts the current player in its error state.
     */
    void prepare(Context context, JZDataSource dataSource) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setLooping(dataSource.looping);
            mediaPlayer.setDataSource(context, Uri.parse(dataSource.getCurrentUrl()), dataSource.headerMap);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w("JZMediaManager", "can't play " + dataSource.getCurrentUrl(), e);
            currentJzvd.onError();
        }
    }

    void pause() {
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    void resume() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    /**
     * Stops and frees the player; the current Jzvd goes back to its normal (not started) look.
     */
    void release() {
        Jzvd jzvd = currentJzvd;
        currentJzvd = null;
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (jzvd != null) {
            jzvd.onReset();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (savedSurfaceTexture != null) {
            savedSurfaceTexture.release();
            savedSurfaceTexture = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp == mediaPlayer && currentJzvd != null) {
            prepared = true;
            currentJzvd.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer && currentJzvd != null) {
            currentJzvd.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer && currentJzvd != null) {
            currentJzvd.onError();
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer && currentJzvd != null && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            currentJzvd.onRenderingStart();
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp == mediaPlayer && currentJzvd != null) {
            currentJzvd.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surfaceTexture;
            surface = new Surface(surfaceTexture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } else if (currentJzvd != null && currentJzvd.textureView != null) {
            currentJzvd.textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The kept surface is released by release(), any other by the TextureView.
        return surfaceTexture != savedSurfaceTexture;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
