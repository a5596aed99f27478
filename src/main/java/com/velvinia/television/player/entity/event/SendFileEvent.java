/*
 * Describes a file transfer step by a TransmissionType and an optional position, both fixed after
 * construction.
 */
package com.velvinia.television.player.entity.event;

/**
 * Transmitter events
 */
public class SendFileEvent {
    private final TransmissionType type;
    /**
     * Stays -1 when built with only a type; the int-only constructor assumes SENDING.
     */
    private int position = -1;


    public SendFileEvent(int position) {
        super();
        this.type = TransmissionType.SENDING;
        this.position = position;
    }

    public SendFileEvent(int position, TransmissionType type) {
        super();
        this.type = type;
        this.position = position;
    }

    public SendFileEvent(TransmissionType type) {
        super();
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public TransmissionType getType() {
        return type;
    }
}
