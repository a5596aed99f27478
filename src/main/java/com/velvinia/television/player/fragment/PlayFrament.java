/*
 * Shows up to six local videos in a two-column grid with a feed ad. Loading waits for the storage
 * permission, asked through an empty view and a dialog if missing. A tap on a video stores it in
 * model, a tap on the more text sets clickPos; either starts a video ad, and fragmentAdClose then
 * plays the stored video or opens PlayerActivity.
 */
package com.velvinia.television.player.fragment;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvinia.television.player.R;
import com.velvinia.television.player.activity.PlayerActivity;
import com.velvinia.television.player.activity.SimplePlayer;
import com.velvinia.television.player.ad.AdFragment;
import com.velvinia.television.player.adapter.PlayerAdapter;
import com.velvinia.television.player.decoration.GridSpaceItemDecoration;
import com.velvinia.television.player.util.MyPermissionsUtils;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.velvinia.television.player.entity.MediaModel;
import com.velvinia.television.player.util.MediaUtils;

public class PlayFrament extends AdFragment {
    @BindView(aggregated.film.television.player.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.empty_view)
    QMUIEmptyView emptyView;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qtv_more)
    QMUIAlphaTextView qtvMore;

    private PlayerAdapter adapter1;
    /**
     * -1 means the more text has not been tapped; it is set to 1 there and not reset in this
     * class.
     */
    private int clickPos = -1;
    private MediaModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play;
    }

    @Override
    protected void init() {
        // The text size argument is 20 dp converted to pixels for this screen.
        topBar.setTitle("\u64ad\u653e\u5668").setTextSize(QMUIDisplayHelper.dp2px(mContext, 20));
        rv1.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 18), QMUIDisplayHelper.dp2px(mContext, 10)));
        adapter1 = new PlayerAdapter();
        rv1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            model = adapter1.getItem(position);
            showVideoAd();
        });
        showFeedAd(flFeed);
        qtvMore.setOnClickListener(v -> {
            clickPos = 1;
            showVideoAd();
        });
        getPermissions();
    }


    @Override
    protected void fragmentAdClose() {
        // A stored model wins over clickPos, and model is cleared afterwards so the next close
        // without a new tap falls through to the clickPos check.
        rv1.post(() -> {
            if (model != null) {
                SimplePlayer.Companion.playVideo(mContext, model.getName(), model.getPath());
            } else if (clickPos != -1) {
                startActivity(new Intent(mContext, PlayerActivity.class));
            }
            model = null;
        });
    }

    private void getPermissions() {
        // Without the permission no videos are loaded; the empty view offers a button that opens a
        // dialog explaining the request.
        if (XXPermissions.isGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadData();
        } else {
            emptyView.show(false, "", "\u672a\u6388\u4e88\u50a8\u5b58\u6743\u9650\uff0c\u65e0\u6cd5\u83b7\u53d6\u672c\u5730\u6570\u636e", "\u53bb\u6388\u6743", v -> new QMUIDialog.MessageDialogBuilder(mContext)
                    .setTitle("\u6388\u6743\u63d0\u9192\uff1a\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u8981\u4ee5\u4e0b\u6743\u9650\uff1a")
                    .setMessage("\u5b58\u50a8\u6743\u9650/\u7167\u7247\u6743\u9650\u8bf4\u660e:\u7528\u4e8e\u5728\u6dfb\u52a0\u672c\u5730\u4e66\u7c4d\u573a\u666f\u4e2d\u8bfb\u53d6\u548c\u5199\u5165\u76f8\u518c\u548c\u6587\u4ef6\u5185\u5bb9")
                    .addAction("\u5426", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction("\u662f", (dialog, index) -> {
                        // The second action requests the permission and passes loadData to run
                        // after the request, so the grid fills only through that path.
                        MyPermissionsUtils.requestPermissionsTurn(mActivity, this::loadData, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                        dialog.dismiss();
                    })
                    .show());
        }
    }

    private void loadData() {
        emptyView.hide();
        // Videos are loaded off the main thread; requireActivity throws if the fragment is no
        // longer attached when the thread runs.
        new Thread(() ->
                MediaUtils.loadVideos(requireActivity(), (list) -> {
                    if (list.size() > 0) {
                        // The grid is capped at six: ten videos show the first six through
                        // subList, four show all four, none shows the empty layout.
                        if (list.size() > 6) {
                            adapter1.setNewInstance(list.subList(0, 6));
                        } else
                            adapter1.setNewInstance(list);
                    } else
                        adapter1.setEmptyView(R.layout.empty_view);
                })).start();
    }
}
