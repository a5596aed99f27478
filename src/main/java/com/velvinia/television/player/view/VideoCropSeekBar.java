/*
 * A trim bar that maps clip milliseconds onto a track inset by one handle width on each side. It
 * draws up to six frame thumbnails across the track, shades the parts outside the chosen range,
 * and frames the kept range with two handles. setCropMaxInterval sets the duration and resets the
 * range to the whole clip. Touches move the nearer handle, clamped to the clip and kept MIN_GAP
 * apart, and report each change. setVideoUri only fills thumbnails and never sets the duration, so
 * setCropMaxInterval is needed before the handles can move.
 */
package com.velvinia.television.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Trim bar: two handles over the clip choose the part to keep (times in ms). Frames of the video,
 * when they can be read, are drawn under the bar.
 */
public class VideoCropSeekBar extends View {

    public interface OnSectionChange {
        void onChange(long leftMs, long rightMs);
    }

    private static final int FRAMES = 6;
    // The handles stay at least this far apart (or the whole clip when shorter).
    private static final long MIN_GAP = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap[] frames = new Bitmap[FRAMES];
    /**
     * Handle width in pixels: 14 dp scaled by screen density, e.g. 42 px at density 3. The track
     * is inset by this much on each side so the handles can sit outside the kept range.
     */
    private final float handleW;
    private long maxMs, leftMs, rightMs;
    // 0 none, 1 left handle, 2 right handle
    private int dragging;
    private OnSectionChange listener;

    public VideoCropSeekBar(Context context) {
        this(context, null);
    }

    public VideoCropSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleW = 14 * getResources().getDisplayMetrics().density;
    }

    /**
     * Reads a few frames in the background; a video that can't be read leaves the bar plain.
     */
    public void setVideoUri(Uri uri) {
        Context context = getContext().getApplicationContext();
        // The retriever runs on a plain background thread. Each frame goes into the shared array,
        // and postInvalidate, which is callable off the UI thread, asks for a redraw.
        new Thread(() -> {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(context, uri);
                String d = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration metadata is in ms; when it is missing the duration is 0, so every
                // frame is requested at time 0.
                long duration = d == null ? 0 : Long.parseLong(d);
                for (int i = 0; i < FRAMES; i++) {
                    // getFrameAtTime takes microseconds, hence the factor 1000, and
                    // (2i+1)/(2·FRAMES) picks the middle of each sixth. Example: a 12000 ms clip
                    // asks for frames at 1, 3, 5, 7, 9 and 11 s.
                    Bitmap b = mmr.getFrameAtTime(duration * 1000 * (2 * i + 1) / (2 * FRAMES));
                    if (b == null) continue;
                    int h = 80;
                    // Scales each frame to 80 px high while keeping its aspect ratio; the Math.max
                    // guards avoid a zero divisor and a zero width. Example: 1920×1080 becomes
                    // 142×80.
                    frames[i] = Bitmap.createScaledBitmap(b, Math.max(1, b.getWidth() * h / Math.max(1, b.getHeight())), h, true);
                    postInvalidate();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                try {
                    mmr.release();
                } catch (Throwable ignored) {
                }
            }
        }).start();
    }

    /**
     * The clip's duration in ms; the handles go back to 0 and the end.
     */
    public void setCropMaxInterval(long ms) {
        maxMs = Math.max(0, ms);
        leftMs = 0;
        rightMs = maxMs;
        invalidate();
    }

    public void setOnSectionChange(OnSectionChange l) {
        listener = l;
    }

    /**
     * Returns milliseconds, the same unit as setCropMaxInterval.
     */
    public long getLeftSlideSecond() {
        return leftMs;
    }

    public long getRightSlideSecond() {
        return rightMs;
    }

    private float trackWidth() {
        // Pixels between the two margins, at least 1, so toMs never divides by zero before layout
        // gives the view a width.
        return Math.max(1, getWidth() - 2 * handleW);
    }

    private float toX(long ms) {
        // Example: a width of 342 with handleW 21 gives a 300 px track, so 2500 ms of a 10000 ms
        // clip lands at 21 + 75 = 96. With no duration both handles sit at the left margin.
        return maxMs == 0 ? handleW : handleW + trackWidth() * ms / maxMs;
    }

    private long toMs(float x) {
        // Inverse of toX, truncated toward zero and clamped to 0..maxMs, so a finger past either
        // margin pins the value to the start or the end of the clip.
        long ms = (long) ((x - handleW) / trackWidth() * maxMs);
        return Math.max(0, Math.min(maxMs, ms));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), left = toX(leftMs), right = toX(rightMs);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(handleW, 0, getWidth() - handleW, h, paint);
        float fw = trackWidth() / FRAMES;
        for (int i = 0; i < FRAMES; i++) {
            Bitmap b = frames[i];
            // Thumbnails are stretched into six equal slots across the track; a slot whose frame
            // is missing or not yet read shows the dark background.
            if (b != null) canvas.drawBitmap(b, null, new RectF(handleW + i * fw, 0, handleW + (i + 1) * fw, h), null);
        }
        // Shade what is cut off, frame what is kept.
        paint.setColor(0x99000000);
        canvas.drawRect(handleW, 0, left, h, paint);
        canvas.drawRect(right, 0, getWidth() - handleW, h, paint);
        paint.setColor(0xFFFFC107);
        float line = handleW / 4;
        canvas.drawRect(left, 0, right, line, paint);
        canvas.drawRect(left, h - line, right, h, paint);
        // The handles sit outside the kept range: the left one ends at its position and the right
        // one starts at its.
        canvas.drawRect(left - handleW, 0, left, h, paint);
        canvas.drawRect(right, 0, right + handleW, h, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With no duration set the gesture is refused, so the parent keeps handling it.
                if (maxMs == 0) return false;
                // The nearer handle is taken.
                dragging = Math.abs(x - (toX(leftMs) - handleW / 2)) <= Math.abs(x - (toX(rightMs) + handleW / 2)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: in a 300 ms clip the gap is 300, so the handles can only stay at 0 and
                // 300.
                long gap = Math.min(MIN_GAP, maxMs);
                if (dragging == 1) {
                    // Adding half a handle turns the finger on the handle's centre back into the
                    // range edge. The min with rightMs - gap keeps the left edge at least gap
                    // before the right one.
                    leftMs = Math.min(toMs(x + handleW / 2), rightMs - gap);
                } else if (dragging == 2) {
                    rightMs = Math.max(toMs(x - handleW / 2), leftMs + gap);
                } else {
                    return false;
                }
                invalidate();
                // Reported on every move, even when clamping left both values unchanged.
                if (listener != null) listener.onChange(leftMs, rightMs);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting the drag makes any further moves return false until a new down picks a
                // handle.
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
