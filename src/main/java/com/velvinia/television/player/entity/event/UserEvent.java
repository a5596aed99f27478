package com.velvinia.television.player.entity.event;

/**
 * user event
 */
public class UserEvent {
}
