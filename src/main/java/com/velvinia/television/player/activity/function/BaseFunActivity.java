/*
 * Base for editing screens that read input paths from Intent extras, loop a preview video and run
 * an editor whose callbacks are built here. The top bar's confirm button leads to save, which
 * requests storage permissions and passes doSave, written by each subclass, to the permission
 * helper. Both callback factories post their work to the UI thread and close the progress or
 * loading indicator before handling the output file at outputPath. The progress dialog is one
 * shared field: it is created on first show and discarded on dismiss.
 */
package com.velvinia.television.player.activity.function;

import VideoHandle.OnEditorListener;

import android.Manifest;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;
import android.widget.VideoView;

import com.velvinia.television.player.R;
import com.velvinia.television.player.activity.SimplePlayer;
import com.velvinia.television.player.ad.AdActivity;
import com.velvinia.television.player.util.FileUtils;
import com.velvinia.television.player.util.MediaUtils;
import com.velvinia.television.player.util.MyPermissionsUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

public abstract class BaseFunActivity extends AdActivity {

    /**
     * Intent extra keys read by the three load methods below; a caller starting a subclass must
     * use the same keys.
     */
    protected static final String VIDEO_PATH = "videoPath";

    protected static final String VIDEO_PATHS = "videoPaths";

    protected static final String IMAGE_PATHS = "imagePaths";

    protected String videoPath;
    protected ArrayList<String> videoPaths;
    protected ArrayList<String> imagePaths;

    protected ProgressDialog mProgressDialog;

    /**
     * Returns false for a missing or empty extra and leaves the videoPath field as it was, so
     * callers should check the result before using the field.
     */
    protected boolean loadVideoPath() {
        String videoPath = getIntent().getStringExtra(VIDEO_PATH);
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }

        this.videoPath = videoPath;
        return true;
    }

    protected OnEditorListener onEditorListener(String outputPath) {

        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                // Posted with runOnUiThread so the loading view, media refresh, playback and
                // finish run on the main thread, whichever thread calls onSuccess.
                runOnUiThread(() -> {
                    //隐藏加载框
                    hideLoading();
                    //刷新相册
                    MediaUtils.refreshSystemMedia(mContext, outputPath);
                    // The title is the text after the last '/', e.g. "/sdcard/out/a.mp4" gives
                    // "a.mp4"; with no '/', lastIndexOf is -1 and the whole path is used.
                    SimplePlayer.Companion.playVideo(mContext, outputPath.substring(outputPath.lastIndexOf("/") + 1), outputPath);
                    finish();
                });
            }

            @Override
            public void onFailure() {
                System.out.println("onFailure: ");
                runOnUiThread(() -> {
                    hideLoading();
                    // Removes the output from the media store and from disk; the activity is not
                    // finished, so the user can try again.
                    MediaUtils.deleteVideo(mContext, outputPath);
                    MediaUtils.deletePicture(mContext, outputPath);
                    FileUtils.deleteFile(outputPath);
                });
            }

            @Override
            public void onProgress(float v) {
                // Progress is only printed and no UI is updated from it.
                System.out.println("progress: " + v);
            }
        };
    }

    /**
     * Only the first SaveListener is notified, and any others are ignored; successFinish decides
     * whether a success also shows a toast and closes the screen.
     */
    protected OnEditorListener getOnEditorListener(String outputPath, boolean successFinish, SaveListener... saveListeners) {
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                runOnUiThread(() -> {
                    //隐藏加载框
                    progressDialogDismiss();
                    //刷新相册
                    MediaUtils.refreshSystemMedia(mContext, outputPath);
                    // Varargs can be empty or an explicit null, so both are checked before index 0
                    // is read.
                    if (saveListeners != null && saveListeners.length > 0)
                        saveListeners[0].success();
                    if (successFinish) {
                        Toast.makeText(mContext, "保存成功~", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onFailure() {
                System.out.println("onFailure: ");
                runOnUiThread(() -> {
                    progressDialogDismiss();
                    // On failure the media refresh runs before the file is deleted, then the first
                    // listener, if any, gets failure.
                    MediaUtils.refreshSystemMedia(mContext, outputPath);
                    FileUtils.delFile(outputPath);
                    Toast.makeText(getApplicationContext(), "可能格式不支持或已处理过，请更换视频", Toast.LENGTH_SHORT).show();
                    if (saveListeners != null && saveListeners.length > 0)
                        saveListeners[0].failure();

                });
            }

            @Override
            public void onProgress(float v) {
                System.out.println("progress: " + v);
            }
        };
    }

    /**
     * Callback for subclasses that need to react after getOnEditorListener handles the result.
     */
    public interface SaveListener {
        void success();

        void failure();
    }


    /**
     * 初始化TopBar
     *
     * @param topbar
     * @param title
     */
    protected void initTopBar(QMUITopBarLayout topbar, String title) {
        // 初始化标题
        topbar.setTitle(title);

        // 初始化左边返回键
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());

        // 初始化右边的确认按钮
        topbar.addRightImageButton(R.mipmap.ic_complete, R.id.top_bar_right_image).setOnClickListener(v -> save());
    }

    /**
     * Loops the preview: when playback completes it seeks to 0 and starts again.
     */
    protected void playVideo(VideoView videoView, String videoPath) {
        videoView.setVideoPath(videoPath);
        videoView.setOnCompletionListener(mp -> {
            videoView.seekTo(0);
            videoView.start();
        });
        videoView.start();
    }

    /**
     * 从Intent中，加载该模块需要处理的video数据
     *
     * @return
     */
    protected boolean loadVideoPaths() {
        ArrayList<String> videoPaths = getIntent().getStringArrayListExtra(VIDEO_PATHS);
        // A null or empty list returns false and leaves the videoPaths field unchanged.
        if (videoPaths == null || videoPaths.isEmpty()) {
            return false;
        }
        this.videoPaths = videoPaths;
        return true;
    }

    protected boolean loadImagePaths() {
        ArrayList<String> imagePaths = getIntent().getStringArrayListExtra(IMAGE_PATHS);
        if (imagePaths == null || imagePaths.isEmpty()) {
            return false;
        }
        this.imagePaths = imagePaths;
        return true;
    }

    protected void showProgressDialog() {
        showProgressDialog("处理中...");
    }

    /**
     * The message is set only when the dialog is created, so calling this with "B" while an "A"
     * dialog still exists keeps showing "A" until it is dismissed.
     */
    protected void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Not cancellable by back or outside touch, so it stays until progressDialogDismiss
            // runs.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
        }
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    protected void progressDialogDismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Nulled only when it was showing; the next showProgressDialog then builds a new
            // dialog with the new message.
            mProgressDialog = null;
        }
    }

    protected void save() {
        // Asks for read and write external storage together and passes doSave to the permission
        // helper as the follow-up action.
        MyPermissionsUtils.requestPermissionsTurn(mActivity, this::doSave, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    protected abstract void doSave();
}
