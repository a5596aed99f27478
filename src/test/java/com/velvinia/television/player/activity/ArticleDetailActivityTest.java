/*
 * Follows the article path from MainActivity with the video ad code cleared. Tapping the second
 * row of the article list starts ArticleDetailActivity. Its web view must receive HTML whose first
 * h3 is the row's text and that has at least one image. Every image must be set to width 100% with
 * no style attribute, and links must remain but without href.
 */
package com.velvinia.television.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvinia.television.player.MainActivity;
import com.velvinia.television.player.R;
import com.velvinia.television.player.ad.AdConfig;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @Test
    public void showsTappedArticleFittedWithoutLinks() throws Exception {
        AdConfig.setVideoCodeId("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second row; the cast requires each row's item view to be a TextView
        // itself.
        TextView row = (TextView) ((RecyclerView) main.findViewById(R.id.rv_article)).findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities without launching them, so the detail screen is
        // built from the captured intent.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webView));
        // Parsed on a worker thread, then posted.
        for (int i = 0; i < 50 && web.getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // data is the HTML string given to loadDataWithBaseURL; jsoup parses it so the checks work
        // on elements, not on raw text.
        Document page = Jsoup.parse(web.getLastLoadDataWithBaseURL().data);
        assertEquals(row.getText().toString(), page.selectFirst("h3").text());
        assertFalse(page.select("img").isEmpty());
        for (Element img : page.select("img")) {
            assertEquals("100%", img.attr("width"));
            assertFalse(img.hasAttr("style"));
        }
        assertFalse(page.select("a").isEmpty());
        // The anchors must survive as elements, but none may keep an href, so nothing in the page
        // can be followed.
        assertEquals(0, page.select("a[href]").size());
    }
}
