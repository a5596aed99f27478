package com.velvinia.television.player.entity.event;

/**
 * Load event
 */
public class LoadSimilarPhotosEvent {
}
