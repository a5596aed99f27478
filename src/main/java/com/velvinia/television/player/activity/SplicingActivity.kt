/*
 * Builds one tall picture from the picked files on a worker thread and lets the user cast it. The
 * result is kept in bitmap. The top-bar button saves it as a JPG and opens TPActivity on the saved
 * file. When no TV is connected it opens the connect dialog first, and connectSuccessful then
 * resumes the save.
 */
package com.velvinia.television.player.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.television.player.App
import com.velvinia.television.player.R
import com.velvinia.television.player.ad.AdActivity
import com.velvinia.television.player.entity.MediaModel
import com.velvinia.television.player.util.ImageUtils
import kotlinx.android.synthetic.main.activity_splicing.*
import org.jetbrains.anko.startActivity

/**
 * Joins the picked pictures top to bottom into one long picture, which can be saved and cast.
 */
class SplicingActivity : AdActivity() {

    /**
     * Null until splicing finishes, or when no picture could be measured, and save does nothing
     * while it is null.
     */
    private var bitmap: Bitmap? = null

    override fun getContentViewId() = R.layout.activity_splicing

    override fun init() {
        topBar.setTitle("图片拼接")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_complete, R.id.top_bar_right_image).setOnClickListener {
            if (!App.getContext().isConnected) {
                ToastUtils.showLong("请先连接设备")
                showConnectDialog()
                return@setOnClickListener
            }
            save()
        }
        val list = intent.getParcelableArrayListExtra<MediaModel>("MODEL_LIST") ?: arrayListOf()
        showLoading("正在拼接图片")
        Thread {
            val joined = splice(list)
            runOnUiThread {
                hideLoading()
                bitmap = joined
                iv_splicing.setImageBitmap(joined)
            }
        }.start()
    }

    /**
     * Scales every picture to the widest one's width (at most 1080 px, to stay within memory)
     * and stacks them. Unreadable files are left out.
     */
    private fun splice(list: List<MediaModel>): Bitmap? {
        // Bounds-only decoding reads each size without loading pixels. The same options object is
        // reused, so each pair is copied out right after its decode.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val sizes = list.map {
            BitmapFactory.decodeFile(it.path, options)
            options.outWidth to options.outHeight
        }
        // Widths 720 and 1440 give min(1440, 1080) = 1080, and an empty list gives 0 and returns
        // null.
        val width = minOf(sizes.maxOfOrNull { it.first } ?: 0, 1080)
        if (width <= 0) return null
        // This keeps the aspect ratio: a 720 x 1280 picture at width 1080 gets 1280 * 1080 / 720 =
        // 1920 px, using integer division.
        val heights = sizes.map { if (it.first > 0) it.second * width / it.first else 0 }
        val result = Bitmap.createBitmap(width, heights.sum(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        var top = 0
        // A skipped picture does not advance top, but its height is still in the total, so its
        // space ends up as white at the bottom.
        list.forEachIndexed { i, model ->
            val picture = BitmapFactory.decodeFile(model.path) ?: return@forEachIndexed
            canvas.drawBitmap(picture, null, Rect(0, top, width, top + heights[i]), null)
            // Each source is freed right after drawing, so only one full-size picture and the
            // result are held at a time.
            picture.recycle()
            top += heights[i]
        }
        return result
    }

    override fun connectSuccessful() {
        save()
    }

    private fun save() {
        val joined = bitmap ?: return
        showLoading("正在保存图片")
        Thread {
            val path = ImageUtils.saveBitmapJPG(mActivity, joined)
            runOnUiThread {
                hideLoading()
                val model = MediaModel().apply {
                    this.path = path
                    name = path.substring(path.lastIndexOf("/") + 1)
                }
                // AUTO_PLAY 0 makes TPActivity wait for its cast button instead of sending at
                // once.
                startActivity<TPActivity>("MODEL_LIST" to arrayListOf(model), "TYPE" to 1, "AUTO_PLAY" to 0)
            }
        }.start()
    }
}
