/*
 * Specializes TPActivity solely by having mediaType() return 2.
 */
package com.velvinia.television.player.activity

// Casts videos
class VideoTPActivity : TPActivity() {
    override fun mediaType(): Int = 2
}
