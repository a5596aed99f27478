/*
 * Shows a list of DataModel entries loaded through SQLdm, with a feed ad. A tap on a row or on the
 * top image stores that entry in model and starts a video ad; fragmentAdClose, an AdFragment
 * override, then opens the stored entry's detail screen and clears it.
 */
package com.velvinia.television.player.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvinia.television.player.R;
import com.velvinia.television.player.activity.ShowDetailActivity;
import com.velvinia.television.player.ad.AdFragment;
import com.velvinia.television.player.adapter.ArticleAdapter;
import com.velvinia.television.player.entity.DataModel;
import com.velvinia.television.player.util.SQLdm;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class ArticleFrament extends AdFragment {
    @BindView(aggregated.film.television.player.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    private ArticleAdapter adapter1;
    private List<DataModel> data,models;
    private DataModel model;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void init() {
        topBar.setTitle("\u5f71\u89c6\u8d44\u8baf");
        list1.setLayoutManager(new LinearLayoutManager(mContext));
        adapter1 = new ArticleAdapter();
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            model = adapter1.getItem(position);
            showVideoAd();
        });

        ivTop.setOnClickListener(v -> {
            // models is null until loadData's posted task has run, and it must hold at least two
            // entries here.
            model = models.get(1);
            showVideoAd();
        });

        showFeedAd(flFeed);
        loadData();
    }

    @Override
    protected void fragmentAdClose() {
        // Clearing model after use means a later ad close with no fresh tap opens nothing.
        list1.post(() -> {
            if (model != null) {
                ShowDetailActivity.showDetail(getContext(), model);
            }
            model = null;
        });
    }

    private void loadData() {
        // Both queries run inside a runnable posted to the list's queue, so on the main thread;
        // the adapter gets the data in a second post.
        list1.post(() -> {
            data = SQLdm.queryDataByScore();
            models = SQLdm.queryJieShao();
            list1.post(() -> adapter1.setNewInstance( data));
        });
    }
}
