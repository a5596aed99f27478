// Stand-in for the NiceVideoPlayer library (not served here): a video view playing through android.media.MediaPlayer.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.util.Map;

/**
 * Plays only through MediaPlayer and has no tiny-window mode; the library can also play through
 * IjkPlayer.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * There are no PREPARED or buffering states here, so PLAYING, PAUSED and COMPLETED have other
     * numbers than in the library.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;

    private String mUrl;
    private Map<String, String> mHeaders;
    private NiceVideoPlayerController mController;
    private MediaPlayer mPlayer;
    private TextureView mTextureView;
    private Surface mSurface;
    private int mState = STATE_IDLE;
    private int mVideoW, mVideoH;
    // Where the view sat before going full screen
    private ViewGroup mOldParent;
    private int mOldIndex;
    private ViewGroup.LayoutParams mOldParams;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.onPlayStateChanged(mState);
    }

    /** Opens the url and plays it when prepared; resumes when paused or finished. */
    public void start() {
        // Resumes from paused or completed here; the library's start only runs from idle and
        // leaves resuming to restart.
        if (mPlayer != null && (mState == STATE_PAUSED || mState == STATE_COMPLETED)) {
            mPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        if (mPlayer != null && mState != STATE_ERROR) return;
        release();
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
        });
        mPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e("NiceVideoPlayer", "error " + what + "/" + extra + " for " + mUrl);
            setState(STATE_ERROR);
            return true;
        });
        mPlayer.setOnVideoSizeChangedListener((mp, w, h) -> fitVideo(w, h));
        try {
            Uri uri = mUrl.startsWith("/") ? Uri.fromFile(new File(mUrl)) : Uri.parse(mUrl);
            mPlayer.setDataSource(getContext(), uri, mHeaders);
            mPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            Log.e("NiceVideoPlayer", "cannot open " + mUrl, e);
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * Does not leave full screen, unlike the library's release, which first restores the normal
     * mode.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mTextureView != null) {
            removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public boolean isFullScreen() {
        return mOldParent != null;
    }

    /** Moves the player over the whole activity content. */
    public void enterFullScreen() {
        // Keeps the screen orientation and the action bar, whereas the library turns to landscape
        // and hides the action bar.
        if (isFullScreen()) return;
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        ViewGroup content = ((Activity) c).findViewById(android.R.id.content);
        mOldParent = (ViewGroup) getParent();
        mOldIndex = mOldParent.indexOfChild(this);
        mOldParams = getLayoutParams();
        mOldParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Reported as a state change here; the library has a separate onPlayModeChanged for full
        // screen.
        if (mController != null) mController.onPlayStateChanged(mState);
    }

    /** Puts the player back where it was. */
    public void exitFullScreen() {
        if (!isFullScreen()) return;
        ((ViewGroup) getParent()).removeView(this);
        mOldParent.addView(this, mOldIndex, mOldParams);
        mOldParent = null;
        if (mController != null) mController.onPlayStateChanged(mState);
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) mController.onPlayStateChanged(state);
    }

    // Keeps the video's aspect ratio inside the view
    private void fitVideo(int w, int h) {
        mVideoW = w;
        mVideoH = h;
        if (mTextureView == null || w == 0 || h == 0 || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) w, getHeight() / (float) h);
        mTextureView.setLayoutParams(new LayoutParams((int) (w * scale), (int) (h * scale), Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(() -> fitVideo(mVideoW, mVideoH));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        mSurface = new Surface(texture);
        if (mPlayer != null) mPlayer.setSurface(mSurface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mPlayer != null) mPlayer.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
