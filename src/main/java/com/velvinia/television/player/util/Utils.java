/*
 * Hides the soft keyboard of the given activity through UtilCode's KeyboardUtils.
 */
package com.velvinia.television.player.util;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Small UI helpers.
 */
public class Utils {

    public static void hideKeyBoard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
