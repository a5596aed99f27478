/*
 * Lets a finger drag the view by adding each move's raw screen delta to its translation. It also
 * tracks whether the finger's screen position lies inside a rectangle set by setLimitsX and
 * setLimitsY. The out-of-limits flag is only re-evaluated on moves, and the limits listener fires
 * once per flip, not on every move. Down, move and up/cancel are passed to an optional touch
 * listener after the view's own handling, and every event is consumed.
 */
package com.velvinia.television.player.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view the finger drags around (by translation). While the finger is outside the limits (screen
 * coordinates of the touch) the view is "out of limits"; the listener hears each change.
 */
public class TouchView extends View {

    public interface OnLimitsListener {
        void OnOutLimits(float x, float y);

        void OnInnerLimits(float x, float y);
    }

    public interface OnTouchListener {
        void onDown(TouchView v, MotionEvent e);

        void onUp(TouchView v, MotionEvent e);

        void onMove(TouchView v, MotionEvent e);
    }

    /**
     * The defaults span the whole int range, so no position counts as out until limits are set.
     */
    private int minX = Integer.MIN_VALUE, maxX = Integer.MAX_VALUE;
    private int minY = Integer.MIN_VALUE, maxY = Integer.MAX_VALUE;
    private boolean outLimits;
    /**
     * Raw coordinates of the previous event; each move adds the difference to the translation.
     * Example: down at x 100, then a move to 130, grows translationX by 30.
     */
    private float lastX, lastY;
    private OnLimitsListener limitsListener;
    private OnTouchListener touchListener;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitsX(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(int min, int max) {
        minY = min;
        maxY = max;
    }

    public boolean isOutLimits() {
        return outLimits;
    }

    public void setOnLimitsListener(OnLimitsListener listener) {
        limitsListener = listener;
    }

    /**
     * Takes the nested OnTouchListener type, so this overloads View's setOnTouchListener instead
     * of replacing it; the listener is called from onTouchEvent.
     */
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because view-local ones would shift as the translation
        // moves the view, distorting the delta.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Keeps parents such as scrolling containers from claiming the gesture while the
                // view is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (touchListener != null) touchListener.onDown(this, event);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + x - lastX);
                setTranslationY(getTranslationY() + y - lastY);
                lastX = x;
                lastY = y;
                // The bounds are inclusive: a finger exactly at minX or maxX still counts as
                // inside.
                boolean out = x < minX || x > maxX || y < minY || y > maxY;
                // Tell the listener only when the state changes.
                if (out != outLimits) {
                    outLimits = out;
                    if (limitsListener != null) {
                        if (out) limitsListener.OnOutLimits(x, y);
                        else limitsListener.OnInnerLimits(x, y);
                    }
                }
                if (touchListener != null) touchListener.onMove(this, event);
                break;
            // Up and cancel do not reset outLimits, so the flag keeps the last move's state until
            // a later move changes it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) touchListener.onUp(this, event);
                break;
        }
        // Returning true for every action, down included, keeps the following moves and the up
        // coming to this view.
        return true;
    }
}
