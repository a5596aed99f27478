/*
 * Plain holder with public String fields and no logic; all ten stay null until filled.
 */
package com.velvinia.television.player.entity;

import java.io.Serializable;

/**
 * One film row of the moviemodel table, as SQLdm fills it. Passed to ShowDetailActivity as an extra.
 */
public class DataModel implements Serializable {
    public String title;
    public String des;
    public String img;
    public String content;
    public String movieContentType;
    public String movieType;
    public String rating;
    public String directors;
    public String actors;
    public String locationName;
}
