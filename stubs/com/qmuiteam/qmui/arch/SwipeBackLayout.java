// Stand-in for QMUI's arch SwipeBackLayout (the arch module is not served here): only the switch EditActivity uses.
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing here swipes, so there is nothing to switch off. */
    public void setEnableSwipeBack(boolean enable) {
    }
}
