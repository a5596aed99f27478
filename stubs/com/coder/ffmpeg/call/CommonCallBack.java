// Stand-in for CommonCallBack of the FFmpegCommand library (not served here): what a run reports.
package com.coder.ffmpeg.call;

public abstract class CommonCallBack {
    public void onStart() {
    }

    /** progress in percent, pts the time reached in ms. */
    public void onProgress(int progress, long pts) {
    }

    public void onComplete() {
    }

    public void onCancel() {
    }

    public void onError(int errorCode, String errorMsg) {
    }
}
