/*
 * Reads a web address from the text field and hands it to SimplePlayer under a fixed title. A
 * blank entry shows an error tip on the button and plays nothing.
 */
package com.velvinia.television.player.activity

import com.velvinia.television.player.R
import com.velvinia.television.player.ad.AdActivity
import kotlinx.android.synthetic.main.activity_web_input.*

/**
 * Plays a video from a web address typed by the user.
 */
class WebInputActivity : AdActivity() {

    override fun getContentViewId() = R.layout.activity_web_input

    override fun init() {
        topBar.setTitle("网页视频")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        btn_play.setOnClickListener {
            // Trimmed first, so input of only spaces counts as empty.
            val address = et_address.text.toString().trim()
            if (address.isEmpty()) {
                showErrorTip(btn_play, "请输入视频地址")
                return@setOnClickListener
            }
            SimplePlayer.playVideo(this, "网页视频", address)
        }
    }
}
