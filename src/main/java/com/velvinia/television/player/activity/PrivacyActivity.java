/*
 * Opens a WebView with a bundled HTML file chosen by the int extra "type": 0 gives the privacy
 * page and any other value gives the agreement page. showRule is the entry point that sets that
 * extra.
 */
package com.velvinia.television.player.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.velvinia.television.player.R;
import com.velvinia.television.player.ad.AdActivity;
import com.velvinia.television.player.util.ThisUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Shows a bundled rule page: type 0 the privacy policy, 1 the user agreement.
 */
public class PrivacyActivity extends AdActivity {

    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // A missing extra defaults to 0, so the privacy page is shown.
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        topBar.setTitle(privacy ? "隐私政策" : "用户协议");
        // The HTML is loaded as a string with no base URL, so relative links in the file have
        // nothing to resolve against.
        String html = ThisUtils.getStringFromAssets(privacy ? "privacy.html" : "agreement.html");
        ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
