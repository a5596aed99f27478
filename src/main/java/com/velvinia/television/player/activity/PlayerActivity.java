/*
 * Lists every local video in a two-column grid and offers two actions per item. A tap plays it in
 * SimplePlayer, and a long press opens a menu that leads to EditActivity or SpgszhActivity. The
 * empty view shows the permission message before the request, and loadData later replaces that
 * message with an empty-list message or hides the view.
 */
package com.velvinia.television.player.activity;

import android.Manifest;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.velvinia.television.player.R;
import com.velvinia.television.player.activity.function.EditActivity;
import com.velvinia.television.player.ad.AdActivity;
import com.velvinia.television.player.adapter.PlayerAdapter;
import com.velvinia.television.player.decoration.GridSpaceItemDecoration;
import com.velvinia.television.player.entity.MediaModel;
import com.velvinia.television.player.util.MediaUtils;
import com.velvinia.television.player.util.MyPermissionsUtils;

import java.util.Collections;

/**
 * Every local video; a tap plays it in SimplePlayer, a long press opens the video tools.
 */
public class PlayerActivity extends AdActivity {
    private PlayerAdapter adapter;
    private QMUIEmptyView emptyView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_player;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("本地视频");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.empty_view);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The span passed to the decoration matches the layout manager's 2, so the gaps line up
        // with the columns.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(this, 18), QMUIDisplayHelper.dp2px(this, 10)));
        adapter = new PlayerAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            MediaModel model = adapter.getItem(position);
            SimplePlayer.Companion.playVideo(this, model.getName(), model.getPath());
        });
        // A long press offers the video tools
        adapter.setOnItemLongClickListener((a, view, position) -> {
            MediaModel model = adapter.getItem(position);
            new QMUIDialog.MenuDialogBuilder(this)
                    .addItems(new String[]{"编辑视频", "格式转换"}, (dialog, which) -> {
                        dialog.dismiss();
                        if (which == 0) {
                            EditActivity.Companion.show(this, 0, model);
                        } else {
                            // The conversion screen takes a list, so the single item is wrapped in
                            // one.
                            SpgszhActivity.Companion.show(this, Collections.singletonList(model));
                        }
                    })
                    .show();
            // Returning true consumes the long press, so the ordinary click listener does not also
            // play the video.
            return true;
        });
        // Shown first, so if loadData never runs this message is what stays on screen.
        emptyView.show("未授予储存权限，无法获取本地视频", null);
        MyPermissionsUtils.requestPermissionsTurn(this, this::loadData, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void loadData() {
        MediaUtils.loadVideos(this, list -> {
            adapter.setNewInstance(list);
            // An empty result still replaces the list, and then the empty view explains why
            // nothing shows.
            if (list.isEmpty()) {
                emptyView.show("暂无视频", null);
            } else {
                emptyView.hide();
            }
        });
    }
}
