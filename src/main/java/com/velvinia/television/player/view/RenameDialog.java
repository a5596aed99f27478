/*
 * Shows a title-less dialog with an edit field pre-filled with the given name and the cursor at
 * its end. Confirming passes the trimmed text to the listener and closes the dialog, and
 * cancelling only closes it. A name that is empty after trimming shows a short toast and leaves
 * the dialog open, so the listener never receives a blank string.
 */
package com.velvinia.television.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.velvinia.television.player.R;

/**
 * Asks for a new name, pre-filled with the current one; a blank name is refused.
 */
public class RenameDialog extends Dialog {
    private final String name;
    private final OnClickBottomListener listener;

    public RenameDialog(Activity activity, String name, OnClickBottomListener listener) {
        super(activity);
        this.name = name;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because the platform throws
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rename);
        EditText etName = findViewById(R.id.et_name);
        etName.setText(name);
        // Moves the cursor after the last character, so typing extends the old name instead of
        // starting in front of it.
        etName.setSelection(etName.length());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String text = etName.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(getContext(), "名称不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            listener.onPositiveClick(text);
            dismiss();
        });
    }

    public interface OnClickBottomListener {
        void onPositiveClick(String name);
    }
}
