// Stand-in for the image-edit library's ImageViewTouchBase (not served here): an image view with a display type.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {
    public enum DisplayType { FIT_TO_SCREEN }

    private DisplayType mDisplayType;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    /** FIT_TO_SCREEN scales the image to the view. */
    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
        // Here FIT_CENTER does the fitting; the library fits through its own image matrix.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
