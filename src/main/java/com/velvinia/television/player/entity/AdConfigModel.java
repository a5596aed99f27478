/*
 * Read-only form of the config server's answer: the fields have getters but no setters. toString
 * lists every field, including the whole obj map.
 */
package com.velvinia.television.player.entity;

import java.util.Map;

/**
 * Answer of the config server's queryConfigByKey: code 200 carries obj, the ad settings by name.
 */
public class AdConfigModel {
    private int code;
    private String msg;
    private int closeAd;
    private int vacation;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "AdConfigModel{code=" + code + ", msg='" + msg + "', closeAd=" + closeAd
                + ", vacation=" + vacation + ", obj=" + obj + "}";
    }
}
