// Stand-in for the image-edit library's ImageViewTouchBase (not served here): an image view with a display type.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {
    public enum DisplayType { NONE, FIT_TO_SCREEN, FIT_IF_BIGGER }

    private DisplayType mDisplayType;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisplayType(DisplayType.FIT_IF_BIGGER);
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    /** FIT_TO_SCREEN scales the image to the view, NONE keeps its size, FIT_IF_BIGGER only shrinks it. */
    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
        setScaleType(type == DisplayType.FIT_TO_SCREEN ? ScaleType.FIT_CENTER
                : type == DisplayType.NONE ? ScaleType.CENTER : ScaleType.CENTER_INSIDE);
    }
}
