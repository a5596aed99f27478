/*
 * Lets the user pick local media of one kind and hands the choice back to the caller through
 * setResult. The caller passes a PickerMediaParameter under PARAMETER. Its type picks the title,
 * the grid width and which MediaUtils loader runs, and its min and max bound the picks. The ticked
 * list is read by both the tap handler and the adapter's convert, so each change redraws the grid.
 */
package com.velvinia.television.player.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.velvinia.television.player.R;
import com.velvinia.television.player.ad.AdActivity;
import com.velvinia.television.player.adapter.PlayerAdapter;
import com.velvinia.television.player.entity.MediaModel;
import com.velvinia.television.player.entity.PickerMediaParameter;
import com.velvinia.television.player.util.MediaUtils;
import com.velvinia.television.player.util.MyPermissionsUtils;

import java.util.ArrayList;

/**
 * Lists the local pictures, videos or audios that PickerMediaParameter asks for; a tap ticks or
 * unticks an item and "确定" returns the ticked ones (min..max) as a Parcelable list.
 */
public class PickerMediaActivity extends AdActivity {
    public static final String PARAMETER = "PARAMETER";
    public static final String RESULT = "RESULT";

    private PickerMediaParameter parameter;
    /**
     * Kept in tap order, and this same list is returned as the result.
     */
    private final ArrayList<MediaModel> ticked = new ArrayList<>();
    private PlayerAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_picker_media;
    }

    @Override
    protected void init() {
        parameter = (PickerMediaParameter) getIntent().getSerializableExtra(PARAMETER);
        // Without the extra a default parameter is used, so nothing later has to check for null.
        if (parameter == null) parameter = new PickerMediaParameter();
        int type = parameter.getType();
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle(type == PickerMediaParameter.TYPE_VIDEO ? "选择视频"
                : type == PickerMediaParameter.TYPE_AUDIO ? "选择音频" : "选择图片");

        adapter = new PlayerAdapter() {
            @Override
            protected void convert(BaseViewHolder holder, MediaModel item) {
                // The base adapter fills in the item, and this adds hiding the picture for audios
                // and showing the tick mark only on ticked items.
                super.convert(holder, item);
                holder.setGone(R.id.iv_thumb, type == PickerMediaParameter.TYPE_AUDIO)
                        .setGone(R.id.tv_check, !ticked.contains(item));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> tick(adapter.getItem(position)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Audios have no picture, so they are listed one per row
        recyclerView.setLayoutManager(new GridLayoutManager(this, type == PickerMediaParameter.TYPE_AUDIO ? 1 : 3));
        recyclerView.setAdapter(adapter);

        Button confirm = findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(v -> {
            // Only the minimum is checked here, because tick() already keeps the count at or below
            // max. With min 2 and one item ticked, a tip shows and the page stays open.
            if (ticked.size() < parameter.getMin()) {
                tip("至少选择" + parameter.getMin() + "个");
                return;
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT, ticked));
            finish();
        });

        // The list is filled from the permission callback, not directly in init.
        MyPermissionsUtils.requestPermissionsTurn(this, this::loadData, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void loadData() {
        // Each load replaces the adapter's whole list.
        MediaUtils.LoadMediaCallback callback = list -> adapter.setNewInstance(list);
        if (parameter.getType() == PickerMediaParameter.TYPE_VIDEO) {
            MediaUtils.loadVideos(this, callback);
        } else if (parameter.getType() == PickerMediaParameter.TYPE_AUDIO) {
            MediaUtils.loadAudios(this, callback);
        } else {
            MediaUtils.loadPictures(this, callback);
        }
    }

    /**
     * Ticks or unticks an item. With max 1 a new tap moves the tick; otherwise a tick beyond max
     * is refused.
     */
    private void tick(MediaModel item) {
        if (ticked.contains(item)) {
            ticked.remove(item);
        } else if (parameter.getMax() == 1) {
            ticked.clear();
            ticked.add(item);
        } else if (ticked.size() >= parameter.getMax()) {
            tip("最多选择" + parameter.getMax() + "个");
            return;
        } else {
            ticked.add(item);
        }
        // A full redraw is used because moving the tick can change two rows at once.
        adapter.notifyDataSetChanged();
    }

    private void tip(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
