/*
 * Maps the build's channel string resource to a numeric channel id through a fixed lookup table.
 */
package com.velvinia.television.player.entity

import com.velvinia.television.player.App
import com.velvinia.television.player.R

import kotlin.collections.hashMapOf
import kotlin.jvm.JvmStatic

object ChannelIdConfig {
    // 8华为 9vivo 11小米 12OPPO 13腾讯 14豌豆荚 15三星 16百度 17魅族
    private val values = hashMapOf(
            "huawei" to 8,
            "vivo" to 9,
            "xiaomi" to 11,
            "oppo" to 12,
            "tecent" to 13,
            "wandoujia" to 14,
            "three" to 15,
            "baidu" to 16,
            "meizu" to 17
    )

    @JvmStatic
    fun getValue(): Int? {
        // Reads the string resource R.string.channel and looks it up in the table; any value other
        // than the nine keys returns null, so callers must handle a missing id.
        return values[App.getContext().getString(R.string.channel)]
    }

}
