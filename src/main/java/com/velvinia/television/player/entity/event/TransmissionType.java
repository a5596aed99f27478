/*
 * Lists the four transfer states a SendFileEvent reports.
 */
package com.velvinia.television.player.entity.event;

public enum TransmissionType {
    SENDING, PROGRESS, SUCCESS, FAIL
}
