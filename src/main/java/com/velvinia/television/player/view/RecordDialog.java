/*
 * A centred XPopup with a record button and a cancel button. The first tap on record starts a
 * MediaRecorder that writes an .m4a named by the time, and tick shows the elapsed time. The second
 * tap stops it, passes the file to the media scanner and posts its path, name and duration.
 * Cancelling or closing the popup while recording stops it and deletes the file.
 */
package com.velvinia.television.player.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velvinia.television.player.App;
import com.velvinia.television.player.R;
import com.velvinia.television.player.entity.RecordEvent;
import com.velvinia.television.player.util.MediaUtils;
import com.velvinia.television.player.util.ThisUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records from the microphone into videoPath; stopping posts a RecordEvent and closes.
 */
public class RecordDialog extends CenterPopupView {
    /**
     * Main-thread handler, so tick can update tvTime.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while recording; both the button and discard use it to tell the state.
     */
    private MediaRecorder recorder;
    private String path;
    private String name;
    private long startTime;
    private TextView tvTime;

    // Shows the elapsed time once a second while recording.
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tvTime.setText(ThisUtils.formatTime(SystemClock.elapsedRealtime() - startTime));
            // Reschedules itself, so it keeps running until stop removes it.
            handler.postDelayed(this, 1000);
        }
    };

    public RecordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_record;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTime = findViewById(R.id.tv_record_time);
        TextView btnRecord = findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(v -> {
            if (recorder == null) {
                // On failure the label stays as it is, and the next tap tries again because
                // recorder is null.
                if (start()) {
                    btnRecord.setText("停止并保存");
                }
                return;
            }
            // Taken before stopping, so the posted duration counts up to this tap.
            long time = SystemClock.elapsedRealtime() - startTime;
            if (stop()) {
                MediaUtils.refreshSystemMedia(getContext(), path);
                EventBus.getDefault().post(new RecordEvent(path, name, ThisUtils.formatTime(time)));
            } else {
                new File(path).delete();
                Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            }
            dismiss();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            discard();
            dismiss();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also runs after a normal save, but stop has set recorder to null by then, so the saved
        // file is kept.
        discard();
    }

    private boolean start() {
        name = "录音_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".m4a";
        path = App.getContext().videoPath + "/" + name;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Released and cleared so that a failed start leaves no half-set recorder behind.
            recorder.release();
            recorder = null;
            Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        handler.post(tick);
        return true;
    }

    /**
     * Returns false when the recorder had no data to finish the file with.
     */
    private boolean stop() {
        handler.removeCallbacks(tick);
        boolean ok = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data has arrived, as with
            // a very short recording.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        // Released in both cases, which frees the microphone.
        recorder.release();
        recorder = null;
        return ok;
    }

    // A recording left unfinished (cancel, closed popup) is deleted.
    private void discard() {
        if (recorder != null) {
            stop();
            // Deleted only after stop, once the recorder has let go of the file.
            new File(path).delete();
        }
    }
}
