/*
 * Fixed list of built-in articles, each pairing a title with the path of its page.
 */
package com.velvinia.television.player.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A bundled article: its title and the asset path of its HTML page.
 */
public class ArticleModel implements Serializable {
    public String title;
    public String filePath;

    public ArticleModel(String title, String filePath) {
        this.title = title;
        this.filePath = filePath;
    }

    public static List<ArticleModel> getArticles() {
        // A new list is built on each call, so a caller that changes it affects no other caller.
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("手机投屏到电视的三种方法", "article/a1.html"));
        list.add(new ArticleModel("投屏卡顿怎么办", "article/a2.html"));
        list.add(new ArticleModel("在家如何挑选好电影", "article/a3.html"));
        return list;
    }
}
