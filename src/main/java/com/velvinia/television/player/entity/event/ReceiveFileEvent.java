/*
 * Carries one info string, fixed at construction and read back through getInfo.
 */
package com.velvinia.television.player.entity.event;

/**
 * Event for a received file
 */
public class ReceiveFileEvent {

    private final String info;

    public ReceiveFileEvent(String info) {
        super();
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
