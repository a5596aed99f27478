/*
 * Launches the picker with the parameter as an extra and reads its list of MediaModel back; every
 * result, even a cancelled one, carries the request code, so one launcher can serve several
 * requests.
 */
package com.velvinia.television.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.velvinia.television.player.activity.PickerMediaActivity;
import com.velvinia.television.player.entity.MediaModel;
import com.velvinia.television.player.entity.PickerMediaParameter;
import com.velvinia.television.player.entity.PickerMediaResult;

import java.util.ArrayList;

/**
 * Opens PickerMediaActivity and turns its answer into a PickerMediaResult.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    // A cancelled result has no intent, so the request code of the last launch is kept here
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        // Overwritten on each launch, so when only one launch runs at a time the result matches
        // its request.
        requestCode = input.getRequestCode();
        return new Intent(context, PickerMediaActivity.class).putExtra(PickerMediaActivity.PARAMETER, input);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        // When the picker is cancelled or sends no list, an empty result is returned, never null.
        PickerMediaResult result = new PickerMediaResult(requestCode);
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<MediaModel> list = intent.getParcelableArrayListExtra(PickerMediaActivity.RESULT);
            if (list != null) result.addData(list);
        }
        return result;
    }
}
