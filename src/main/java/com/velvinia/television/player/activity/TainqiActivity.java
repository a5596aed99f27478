/*
 * Gives a screen its title and back button. The views marked @BindView are filled by the binding
 * from their layout ids, and init uses only the top bar, leaving the other three bound views as
 * they are.
 */
package com.velvinia.television.player.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.velvinia.television.player.R;
import com.velvinia.television.player.ad.AdActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Weather screen: only the views its binding looks up, with a title and a back button.
 */
public class TainqiActivity extends AdActivity {

    /**
     * Bound fields are not private because the binding assigns them directly.
     */
    @BindView(R.id.tv_swwd)
    TextView tvSwwd;
    @BindView(R.id.city)
    TextView tvcity;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qibcity)
    QMUIAlphaTextView qibcity;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tainqi;
    }

    @Override
    protected void init() {
        topbar.setTitle("天气");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
