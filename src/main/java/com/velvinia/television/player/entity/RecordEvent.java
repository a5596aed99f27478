/*
 * Carries a recording's path, name and duration strings; the constructor takes name before
 * duration.
 */
package com.velvinia.television.player.entity;

public class RecordEvent {
    public  String path;
    public  String duration;
    public String name;

    public RecordEvent(String path, String name, String duration) {

        this.path = path;
        this.duration = duration;
        this.name = name;
    }
}
