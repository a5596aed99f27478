/*
 * Gathers the media to cast from the MODEL and MODEL_LIST extras into one list, shows one item at
 * a time, and uploads that item's file to the TV by HTTP POST. showItem moves the index and casts
 * at once unless AUTO_PLAY is 0. cast reads the TV address from App each time, so a later connect
 * changes where the next upload goes. Only the status text is updated back on the UI thread.
 */
package com.velvinia.television.player.activity

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.velvinia.television.player.App
import com.velvinia.television.player.R
import com.velvinia.television.player.ad.AdActivity
import com.velvinia.television.player.entity.MediaModel
import kotlinx.android.synthetic.main.activity_tp.*
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder

/**
 * Sends pictures, videos or audios to the connected TV.
 * Extras: MODEL or MODEL_LIST, TYPE (1 picture, 2 video, 3 audio), AUTO_PLAY (0 waits for the cast button).
 */
open class TPActivity : AdActivity() {
    private val list = ArrayList<MediaModel>()
    /**
     * Position of the item on screen; the prev and next buttons keep it within 0..size-1.
     */
    private var index = 0
    private val client = OkHttpClient()

    override fun getContentViewId(): Int {
        return R.layout.activity_tp
    }

    // Subclasses fix the type
    protected open fun mediaType(): Int = intent.getIntExtra("TYPE", 1)

    override fun init() {
        topBar.setTitle("投屏")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        intent.getParcelableExtra<MediaModel>("MODEL")?.let { list.add(it) }
        // MODEL, when present, comes before the MODEL_LIST items.
        intent.getParcelableArrayListExtra<MediaModel>("MODEL_LIST")?.let { list.addAll(it) }
        if (list.isEmpty()) {
            ToastUtils.showShort("没有可投屏的文件")
            finish()
            return
        }
        // Previous/next only for a list
        val visibility = if (list.size > 1) View.VISIBLE else View.GONE
        btn_prev.visibility = visibility
        btn_next.visibility = visibility
        btn_prev.setOnClickListener { if (index > 0) showItem(index - 1) }
        btn_next.setOnClickListener { if (index < list.size - 1) showItem(index + 1) }
        btn_cast.setOnClickListener { cast() }
        showItem(0)
    }

    private fun fileName(model: MediaModel): String {
        // A blank name falls back to the last part of the path, and a null path gives an empty
        // name.
        return if (model.name.isNullOrEmpty()) File(model.path ?: "").name else model.name
    }

    private fun showItem(i: Int) {
        index = i
        val model = list[i]
        tv_index.text = "${i + 1}/${list.size}"
        tv_name.text = fileName(model)
        if (mediaType() == 1) {
            iv_preview.visibility = View.VISIBLE
            Glide.with(this).load(model.path).into(iv_preview)
        } else {
            iv_preview.visibility = View.GONE
        }
        // AUTO_PLAY defaults to 1, so without the extra every item shown, including after prev or
        // next, is cast at once.
        if (intent.getIntExtra("AUTO_PLAY", 1) != 0) cast() else tv_status.text = "点击投屏按钮开始投屏"
    }

    // POST the file's bytes to the TV on a background thread, then show its answer
    private fun cast() {
        // The item and type are read on the UI thread before the worker starts.
        val model = list[index]
        val type = mediaType()
        // URLEncoder turns a space into +, and swapping in %20 sends "my clip.mp4" as
        // my%20clip.mp4.
        val name = URLEncoder.encode(fileName(model), "UTF-8").replace("+", "%20")
        tv_status.text = "正在投屏..."
        Thread {
            val text = try {
                val file = File(model.path ?: "")
                if (!file.isFile) {
                    "投屏失败：文件不存在"
                } else {
                    val request = Request.Builder()
                        .url("http://${App.getContext().tvAddress}/cast?type=$type&name=$name")
                        .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build()
                    client.newCall(request).execute().use {
                        // A body that is not JSON gives null instead of an exception, so the error
                        // text falls back to the HTTP status and message.
                        val json = runCatching { JSONObject(it.body()?.string() ?: "") }.getOrNull()
                        // Success needs both HTTP 200 and a code of 200 inside the JSON, and then
                        // the TV's msg is shown.
                        if (it.code() == 200 && json != null && json.optInt("code") == 200) {
                            json.optString("msg")
                        } else {
                            "投屏失败：" + (json?.optString("msg", null) ?: "${it.code()} ${it.message()}")
                        }
                    }
                }
            } catch (e: Exception) {
                "投屏失败：${e.message}"
            }
            runOnUiThread { tv_status.text = text }
        }.start()
    }
}
