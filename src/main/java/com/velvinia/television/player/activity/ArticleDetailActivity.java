/*
 * Shows one bundled HTML article in a web view, with banner ads below it. A caller starts it
 * through showDetail with an ArticleModel. init reads that model back, loads the asset file named
 * by its filePath and hands the text to getArticle. getArticle rewrites the markup with Jsoup on a
 * background thread. It then posts either the rewritten page or an error tip back to the UI thread
 * through the top bar.
 */
package com.velvinia.television.player.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velvinia.television.player.ad.AdActivity;
import com.velvinia.television.player.entity.ArticleModel;
import com.velvinia.television.player.util.ThisUtils;
import com.velvinia.television.player.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(aggregated.film.television.player.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(com.velvinia.television.player.R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return com.velvinia.television.player.R.layout.web_ui;
    }

    /**
     * Stores the model under the key "model", which init reads back with getSerializableExtra, so
     * the two keys must stay identical.
     */
    public static void showDetail(Context context, ArticleModel articleModel) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", articleModel);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        // Requires the "model" extra that showDetail puts in the intent. Without it, articleModel
        // is null and reading its title throws.
        ArticleModel articleModel = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(articleModel.title);
        String html = ThisUtils.getStringFromAssets(articleModel.filePath);
        getArticle(html);

        //二次广告页
        showSecondPageAd_TwoBanner(bannerView, findViewById(aggregated.film.television.player.R.id.bannerView2));

    }

    private void getArticle(String html) {
        showLoading("加载中...");
        // Parsing runs off the main thread. Views are touched only inside the Runnables posted to
        // topBar, which run on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.parse(html);
                    Elements images = doc.getElementsByTag("img");
                    // Each image loses its inline style and gets width 100% and height auto, so it
                    // scales to the web view's width.
                    for (Element e : images) {
                        e.removeAttr("style");
                        e.attr("width", "100%").attr("height", "auto");
                    }
                    Elements aElement = doc.getElementsByTag("a");
                    // Dropping href keeps the link text visible but leaves nothing to navigate to.
                    for (Element e : aElement) {
                        e.removeAttr("href");
                    }
                    Elements elements = doc.getElementsByClass("reply-read");
                    if (elements != null) {
                        elements.remove();
                    }
                    String finalResult = doc.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // The cleaned markup is passed as a string with no base URL, so it is
                            // rendered directly rather than loaded from a page address.
                            webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // Any exception during parsing clears the loading indicator and shows a retry
                    // tip instead of the article.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }
}
