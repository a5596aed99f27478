/*
 * Plays one video whose path arrives in the intent, inside an activity that also shows ads.
 * playVideo puts the title and path into the intent as extras. init reads them and closes at once
 * if there is no usable path; otherwise it starts the player with a controller and shows two
 * banners. The lifecycle overrides pause playback, release the player, and let back leave full
 * screen first.
 */
package com.velvinia.television.player.activity

import android.content.Context
import com.velvinia.television.player.R
import com.velvinia.television.player.ad.AdActivity
import com.xiao.nicevideoplayer.TxVideoPlayerController
import kotlinx.android.synthetic.main.activity_simple_play.*
import org.jetbrains.anko.startActivity

class SimplePlayer : AdActivity() {

    private lateinit var mPath: String
    private lateinit var title: String

    companion object {
        private const val paramsVideo = "VIDEO"
        private const val paramsTitle = "title"

        /**
         * Either value may be null, and a null video makes init finish the activity without
         * playing.
         */
        fun playVideo(context: Context?, title: String?, video: String?) {
            context?.startActivity<SimplePlayer>(paramsTitle to title, paramsVideo to video)
        }
    }

    override fun init() {

        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // A missing extra becomes an empty string, so the single isEmpty check covers both an
        // absent and a blank path.
        mPath = intent.getStringExtra(paramsVideo) ?: ""
        if (mPath.isEmpty()) {
            finish()
            return
        }
        title = intent.getStringExtra(paramsTitle) ?: ""
        topBar.setTitle(title)

        video_player.setUp(mPath, null)

        val controller = TxVideoPlayerController(this)
        // The controller's own title stays empty because the title is shown in topBar instead.
        controller.setTitle("")
        video_player.setController(controller)
        video_player.start()
        showSecondPageAd_TwoBanner(bannerView,bannerView2)

    }

    override fun getContentViewId() = R.layout.activity_simple_play

    override fun onPause() {
        super.onPause()
        video_player.pause()
    }

    override fun onDestroy() {
        video_player?.release()
        super.onDestroy()
    }

    override fun doOnBackPressed() {
        // While the player is full screen, back only leaves full screen; a second press reaches
        // super.
        if (video_player != null && video_player.isFullScreen) {
            video_player?.exitFullScreen()
            return
        }
        super.doOnBackPressed()
    }
}
