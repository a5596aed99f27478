/*
 * Pins the cast type at 1, whatever the TYPE extra says.
 */
package com.velvinia.television.player.activity

// Casts pictures
class ImageTPActivity : TPActivity() {
    override fun mediaType(): Int = 1
}
