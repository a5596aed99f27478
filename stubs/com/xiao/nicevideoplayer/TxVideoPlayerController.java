// Stand-in for the NiceVideoPlayer library (not served here): a title, play/pause and full-screen buttons and a state line.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's controller, which also has a cover image and a seek bar with the position
 * and duration, this stub shows only a title, play/pause and full-screen buttons and a state line.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final TextView mTitle;
    private final TextView mPlay;
    private final TextView mState;
    private final TextView mFull;

    public TxVideoPlayerController(Context context) {
        super(context);
        mTitle = text(context);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        mPlay = text(context);
        mPlay.setText("播放");
        mPlay.setOnClickListener(v -> {
            if (mNiceVideoPlayer.isPlaying()) mNiceVideoPlayer.pause();
            else mNiceVideoPlayer.start();
        });
        mState = text(context);
        mFull = text(context);
        mFull.setText("全屏");
        mFull.setOnClickListener(v -> {
            if (mNiceVideoPlayer.isFullScreen()) mNiceVideoPlayer.exitFullScreen();
            else mNiceVideoPlayer.enterFullScreen();
        });
        bar.addView(mPlay);
        bar.addView(mState, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mFull);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView text(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(15);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(p, p, p, p);
        return t;
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    protected void onPlayStateChanged(int state) {
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING: mState.setText("加载中"); break;
            case NiceVideoPlayer.STATE_PLAYING: mState.setText("播放中"); break;
            case NiceVideoPlayer.STATE_PAUSED: mState.setText("已暂停"); break;
            case NiceVideoPlayer.STATE_COMPLETED: mState.setText("播放完成"); break;
            case NiceVideoPlayer.STATE_ERROR: mState.setText("播放出错"); break;
            default: mState.setText("");
        }
        mPlay.setText(state == NiceVideoPlayer.STATE_PLAYING ? "暂停" : "播放");
        mFull.setText(mNiceVideoPlayer != null && mNiceVideoPlayer.isFullScreen() ? "退出全屏" : "全屏");
    }
}
