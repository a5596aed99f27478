// Stand-in for the NiceVideoPlayer library (not served here): the base of the views drawn over the video.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The library's controller also declares onPlayModeChanged, which is absent here.
 */
public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    public abstract void setTitle(String title);

    /** Called with one of NiceVideoPlayer's STATE_ constants whenever playback changes. */
    protected abstract void onPlayStateChanged(int state);
}
