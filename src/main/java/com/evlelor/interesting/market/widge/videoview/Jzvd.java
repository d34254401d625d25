package com.evlelor.interesting.market.widge.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A video player view: the video (a TextureView, sized to the video's shape), a cover image
 * (thumbImageView, shown until the first frame) and a start button. setUp gives it what to play;
 * a tap on it starts, pauses or resumes. Only one Jzvd plays at a time (JZMediaManager holds it:
 * the current player); the static calls act on that one.
 * Fullscreen (by JZAutoFullscreenListener, when the phone is turned sideways while a video plays)
 * moves the view onto the whole activity in landscape; back or turning upright returns it. The
 * activity needs android:configChanges="orientation|screenSize" so the turn doesn't restart it.
 */
public class Jzvd extends FrameLayout implements View.OnClickListener {

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    static final int STATE_NORMAL = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_PAUSE = 3;
    static final int STATE_COMPLETE = 4;
    static final int STATE_ERROR = 5;

    public ImageView thumbImageView;
    public ImageView startButton;
    protected FrameLayout textureViewContainer;
    TextureView textureView;
    protected JZDataSource jzDataSource;
    int state = STATE_NORMAL;
    int screen = SCREEN_NORMAL;
    private int videoWidth;
    private int videoHeight;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        startButton.setOnClickListener(this);
        setOnClickListener(this);
        setState(STATE_NORMAL);
    }

    /**
     * Plays url (title as its title) when started. screen is where it shows: SCREEN_NORMAL, in
     * its place.
     */
    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    /**
     * Plays the data source when started. A new URL stops this player if it is the current one; the
     * same URL again (a row bound again) leaves it playing.
     */
    public void setUp(JZDataSource dataSource, int screen) {
        if (isCurrentPlay() && !TextUtils.equals(dataSource.getCurrentUrl(), jzDataSource.getCurrentUrl())) {
            releaseAllVideos();
        }
        jzDataSource = dataSource;
        if (!isCurrentPlay()) {
            this.screen = screen;
            setState(STATE_NORMAL);
        }
    }

    /**
     * Stops whatever plays and starts this player's video from the beginning.
     */
    public void startVideo() {
        if (isCurrentPlay()) {
            // Started again (after it ended or failed): it stays where it is, fullscreen or not.
            JZMediaManager.instance().release();
        } else {
            releaseAllVideos();
        }
        JZMediaManager manager = JZMediaManager.instance();
        manager.currentJzvd = this;
        textureView = new TextureView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);
                if (videoWidth > 0 && videoHeight > 0) {
                    if (width * videoHeight > height * videoWidth) {
                        width = height * videoWidth / videoHeight;
                    } else {
                        height = width * videoHeight / videoWidth;
                    }
                }
                setMeasuredDimension(width, height);
            }
        };
        textureView.setSurfaceTextureListener(manager);
        textureViewContainer.addView(textureView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setState(STATE_PREPARING);
        manager.prepare(getContext(), jzDataSource);
    }

    /**
     * Whether this is the player that plays (or was last started and not released).
     */
    public boolean isCurrentPlay() {
        return JZMediaManager.instance().currentJzvd == this;
    }

    @Override
    public void onClick(View v) {
        switch (state) {
            case STATE_PLAYING:
                goOnPlayOnPause();
                break;
            case STATE_PAUSE:
                goOnPlayOnResume();
                break;
            case STATE_PREPARING:
                break;
            default:
                startVideo();
                break;
        }
    }

    void setState(int state) {
        this.state = state;
        boolean stopped = state == STATE_NORMAL || state == STATE_COMPLETE || state == STATE_ERROR;
        if (stopped) {
            thumbImageView.setVisibility(VISIBLE);
        }
        startButton.setVisibility(stopped || state == STATE_PAUSE ? VISIBLE : GONE);
    }

    void onPrepared() {
        // Paused while preparing: it stays paused until resumed.
        if (state == STATE_PREPARING) {
            JZMediaManager.instance().resume();
            setState(STATE_PLAYING);
        }
    }

    void onRenderingStart() {
        thumbImageView.setVisibility(GONE);
    }

    void onCompletion() {
        setState(STATE_COMPLETE);
    }

    void onError() {
        setState(STATE_ERROR);
    }

    void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        if (textureView != null) {
            textureView.requestLayout();
        }
    }

    /**
     * The player was released: back to the look before it started.
     */
    void onReset() {
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
            textureView = null;
        }
        videoWidth = 0;
        videoHeight = 0;
        setState(STATE_NORMAL);
    }

    void enterFullscreen(int orientation) {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null || screen == SCREEN_FULLSCREEN || getParent() == null) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(orientation);
        screen = SCREEN_FULLSCREEN;
        setFocusableInTouchMode(true);
        requestFocus();
    }

    void exitFullscreen() {
        Activity activity = JZUtils.scanForActivity(getContext());
        if (activity == null || screen != SCREEN_FULLSCREEN) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screen = SCREEN_NORMAL;
        setFocusableInTouchMode(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (screen == SCREEN_FULLSCREEN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                exitFullscreen();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Stops and releases the current player, out of fullscreen first.
     */
    public static void releaseAllVideos() {
        Jzvd current = JZMediaManager.instance().currentJzvd;
        if (current != null) {
            current.exitFullscreen();
        }
        JZMediaManager.instance().release();
    }

    /**
     * Pauses the current player if it plays or prepares.
     */
    public static void goOnPlayOnPause() {
        Jzvd current = JZMediaManager.instance().currentJzvd;
        if (current != null && (current.state == STATE_PLAYING || current.state == STATE_PREPARING)) {
            JZMediaManager.instance().pause();
            current.setState(STATE_PAUSE);
        }
    }

    /**
     * Plays on the current player if it was paused.
     */
    public static void goOnPlayOnResume() {
        JZMediaManager manager = JZMediaManager.instance();
        Jzvd current = manager.currentJzvd;
        if (current != null && current.state == STATE_PAUSE) {
            if (manager.prepared) {
                manager.resume();
                current.setState(STATE_PLAYING);
            } else {
                current.setState(STATE_PREPARING);
            }
        }
    }

    /**
     * Fed by the accelerometer: turning the phone sideways while a video plays puts the current
     * player in fullscreen (landscape, the way it is turned), turning it upright takes it back.
     * A change waits at least 2 s after the one before.
     */
    public static class JZAutoFullscreenListener implements SensorEventListener {

        private long lastChange;

        @Override
        public void onSensorChanged(SensorEvent event) {
            Jzvd current = JZMediaManager.instance().currentJzvd;
            long now = System.currentTimeMillis();
            if (current == null || now - lastChange < 2000) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            if (Math.abs(x) > 7 && Math.abs(y) < 4 && current.state == STATE_PLAYING
                    && current.screen == SCREEN_NORMAL) {
                lastChange = now;
                current.enterFullscreen(x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (Math.abs(y) > 7 && Math.abs(x) < 4 && current.screen == SCREEN_FULLSCREEN) {
                lastChange = now;
                current.exitFullscreen();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
