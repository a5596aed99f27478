/*
 * Paints finger strokes onto an offscreen layer bitmap the size of the view, and onDraw draws that
 * layer. Each touch sequence builds a Path: pen strokes are drawn live over the layer and baked
 * into it when the finger lifts, while eraser strokes clear the layer as the finger moves. Colour,
 * width and eraser changes apply from the next stroke.
 */
package com.velvinia.television.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drawing layer of DrawActivity: finger strokes go into its own bitmap, so the eraser clears
 * strokes only and never the picture beneath.
 */
public class PaintPanel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the finished strokes; null until the view first gets a size, and touches are ignored
     * until then.
     */
    private Bitmap layer;
    private Canvas layerCanvas;
    private Path path;
    /**
     * The previous touch point, used as the control point of the next curve.
     */
    private float lastX, lastY;
    private int color = Color.BLACK;
    private float paintWidth = 25f;
    private float eraserWidth = 25f;
    private boolean eraser;

    public PaintPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPaintWidth(float width) {
        paintWidth = width;
    }

    public float getPaintWidth() {
        return paintWidth;
    }

    public void setEraserWidth(float width) {
        eraserWidth = width;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public boolean isEraser() {
        return eraser;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size cannot back a bitmap, so the old layer is kept.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = layer;
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        if (old != null) {
            // Strokes made so far are copied to the top-left of the new layer; parts beyond a
            // smaller size are cut off.
            layerCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke takes the mode, colour and width chosen when it starts.
                path = new Path();
                path.moveTo(x, y);
                // CLEAR makes the drawn pixels of the layer transparent; null returns to normal
                // painting.
                paint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
                paint.setColor(color);
                paint.setStrokeWidth(eraser ? eraserWidth : paintWidth);
                break;
            case MotionEvent.ACTION_MOVE:
                if (path == null) {
                    return false;
                }
                // Smooths the line: the previous point is the control point and the midpoint to
                // the new point is the end, e.g. last (0,0) and now (10,20) curve to (5,10).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // Clearing is idempotent, so the eraser works on the layer as the finger moves.
                if (paint.getXfermode() != null) {
                    layerCanvas.drawPath(path, paint);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (path == null) {
                    return false;
                }
                // Closes the gap from the last midpoint to where the finger lifted before the
                // stroke is baked in.
                path.lineTo(x, y);
                layerCanvas.drawPath(path, paint);
                path = null;
                break;
            default:
                // Other actions are consumed without a redraw and without changing lastX and
                // lastY.
                return true;
        }
        // Also set on ACTION_DOWN, so the first move curves from the touch-down point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
        // The pen's stroke in progress is drawn on top until the finger lifts.
        if (path != null && paint.getXfermode() == null) {
            canvas.drawPath(path, paint);
        }
    }
}
