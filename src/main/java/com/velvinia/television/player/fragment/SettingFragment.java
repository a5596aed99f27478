/*
 * Settings screen with a feed ad, a toggle for the notice state kept by TTAdManagerHolder, and
 * links to feedback and two PrivacyActivity pages. viewClick dispatches the four bound clicks by
 * view id, and init sets the toggle icon and the provider line before the ad is shown.
 */
package com.velvinia.television.player.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvinia.television.player.R;
import com.velvinia.television.player.activity.FeedbackActivity;
import com.velvinia.television.player.activity.PrivacyActivity;
import com.velvinia.television.player.ad.AdFragment;
import com.velvinia.television.player.ad.TTAdManagerHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends AdFragment {
    @BindView(aggregated.film.television.player.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    /**
     * Only this empty initial value is assigned in this class, so init hides tvProvider.
     */
    private String provider = "";

    @OnClick({R.id.qib_user_notice, R.id.qib_advice, R.id.qib_private, R.id.qib_user})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Flips the stored state: the icon, the saved flag and the toast all follow the
                // new value, so open becomes close and close becomes open.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "\u4e2a\u6027\u5316\u63a8\u8350\u5df2\u5173\u95ed", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "\u4e2a\u6027\u5316\u63a8\u8350\u5df2\u5f00\u542f", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_advice:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_private:
                // The same screen is opened with 0 for the privacy entry and 1 for the user entry.
                PrivacyActivity.showRule(getContext(), 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.showRule(getContext(), 1);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("\u6211\u7684").setTextColor(Color.WHITE);
        // Syncs the icon with the stored state so the first toggle tap matches what is shown.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // TextUtils.isEmpty treats null and an empty string alike, hiding the line in both cases.
        if (TextUtils.isEmpty(provider)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(provider);
        }
        showFeedAd(flFeed);
    }

}
