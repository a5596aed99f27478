/*
 * A request for the picker screen, built by chaining: each setter returns this, e.g. new
 * PickerMediaParameter().video().max(9).requestCode(2). It is Serializable so PickerMediaContract
 * can put it in the intent as an extra.
 */
package com.velvinia.television.player.entity;

import java.io.Serializable;

/**
 * What the picker screen lists (picture, video or audio) and how many items must be ticked.
 */
public class PickerMediaParameter implements Serializable {
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /**
     * Defaults: pictures, exactly one item, request code 0.
     */
    private int type = TYPE_PICTURE;
    private int max = 1;
    private int min = 1;
    /**
     * Passed back in the result, so a caller with several launches can tell them apart.
     */
    private int requestCode;

    public PickerMediaParameter picture() {
        type = TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter video() {
        type = TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio() {
        type = TYPE_AUDIO;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
