/*
 * Converts a chosen list of videos, one at a time with FFmpeg, to a container picked from a popup.
 * show passes the MediaModel list as the "paths" extra, and the popup writes its pick into qib_gs,
 * whose text later becomes the output extension. Tapping qib_zh shows a video ad; once the ad
 * closes, adCloseCallBack requests storage permission and calls change. change converts the video
 * at onCompletenum on a coroutine, and the callback's onComplete advances that index and calls
 * change again until all are done, so onCompletenum is the state that chains the jobs.
 */
package com.velvinia.television.player.activity

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.coder.ffmpeg.call.CommonCallBack
import com.coder.ffmpeg.jni.FFmpegCommand
import com.coder.ffmpeg.utils.FFmpegUtils
import com.velvinia.television.player.App
import com.velvinia.television.player.R
import com.velvinia.television.player.ad.AdActivity
import com.velvinia.television.player.entity.MediaModel
import com.velvinia.television.player.util.FileUtils
import com.velvinia.television.player.util.MediaUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlinx.android.synthetic.main.activity_spgszh.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class SpgszhActivity : AdActivity() {

    /**
     * Both the index of the video being converted and the count of finished ones; it is reset to 0
     * before each run.
     */
    var onCompletenum=0
    var list=ArrayList<MediaModel>()
    /**
     * The label picked here is used unchanged as the output file extension.
     */
    val listItems = arrayOf("MP4","M4V", "MOV", "MKV", "MPEG","AVI", "FLV")

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("格式转换")
        // The !! throws if the activity is started without the "paths" extra, which is why it
        // should be opened through show.
        list = intent.getParcelableArrayListExtra("paths")!!
        initListener()
        findViewById<QMUIAlphaTextView>(R.id.qib_audionum).setText("已选择"+list.size+"个视频")
        showSecondPageAd_TwoBanner(bannerView,bannerView2)
    }

    override fun getContentViewId(): Int=R.layout.activity_spgszh

    /**
     * This name is chosen once per activity, so every output of a run shares it and differs only
     * by index.
     */
    var name= FileUtils.getRandomFileName()  //设置文件名称
    var nametype="MP4"

    private fun initListener() {
        qib_audionum.setOnClickListener {

        }
        qib_zh.setOnClickListener {
            showVideoAd()
        }


        qib_gs.setOnClickListener {
            mNormalPopup?.show(qib_gs)
        }
        // This local list shadows the field of the same name and only feeds the adapter.
        val list: MutableList<String> =
            ArrayList()
        list.addAll(listItems)
        val adapter =
            ArrayAdapter(mActivity, R.layout.simple_list_item, list)
        val onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                qib_gs.setText(listItems[position])
                mNormalPopup?.dismiss()
            }
        // The popup is built and shown immediately, so it opens over qib_gs when the screen loads;
        // later taps reopen the same instance.
        mNormalPopup = QMUIPopups.listPopup(
            mActivity,
            QMUIDisplayHelper.dp2px(mActivity, 97),
            QMUIDisplayHelper.dp2px(mActivity, 300),
            adapter,
            onItemClickListener
        )
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUIPopup.DIRECTION_TOP)
            .shadow(true)
            .offsetYIfTop(QMUIDisplayHelper.dp2px(mActivity, 15))
            .skinManager(QMUISkinManager.defaultInstance(mActivity))
            .onDismiss { }
            .show(qib_gs)
    }
    /**
     * Stays null until initListener builds it, hence the safe calls.
     */
    private var mNormalPopup: QMUIPopup? = null


    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // post queues the permission request on the main thread so that it runs after this ad
        // callback returns.
        topBar.post{
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // The loading dialog appears only when every permission is granted, but
                    // conversion starts in either case.
                    if (all) {
                        showLoading("转码中")
                    }
                    onCompletenum=0
                    change()
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {

                }
            })
        }
    }

    fun change(){
        GlobalScope.launch {
            // The extension is the label picked in the popup, e.g. "MKV" gives videoPath +
            // "/转换_<name>_0.MKV" for the first video; each video gets its own file.
            val targetPath = App.getContext().videoPath + "/转换_" + name + "_" + onCompletenum + "." + qib_gs.text

            // The callback captures this targetPath, so its onComplete refreshes and reports the
            // file just written.
            FFmpegCommand.runCmd(
                FFmpegUtils.transformVideo(
                    list[onCompletenum].path, targetPath
                ), callback("视频转码完成", targetPath)
            )
            Log.d("Tag", "targetPath=" + targetPath)
        }
    }

    private fun callback(msg: String, targetPath: String): CommonCallBack =object :
        CommonCallBack() {
        override fun onStart() {
            Log.d("FFmpegCmd", "onStart")
        }

        override fun onProgress(progress: Int, pts: Long) {
            //这里可以开始执行进度条
        }

        override fun onComplete() {
            Log.d("FFmpegCmd", "onComplete")
            // With three videos, the first completion makes the count 1 and change converts
            // list[1]; after the third it equals list.size and the run ends.
            onCompletenum++
            runOnUiThread {
                // Each video has its own file, so each one is added to the gallery.
                MediaUtils.refreshSystemMedia(mActivity, targetPath)
                if (onCompletenum==list.size) {
                    ToastUtils.showShort("转换成功")
                    hideLoading()
                    // Only the last video's path is shown and offered for copying.
                    tv_savepath.text="保存地址："+targetPath
                    tv_savepath.setOnClickListener {
                        if (!TextUtils.isEmpty(targetPath)) {
                            App.getContext().copyText(targetPath)
                            Toast.makeText(mActivity, "复制成功！", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    change()
                }
            }
        }

        override fun onCancel() {
            Log.d("FFmpegCmd", "Cancel")
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            runOnUiThread {
                ToastUtils.showShort("格式不支持或该视频已经是所转格式")
                hideLoading()
                // The index moves past the failed video, but no further change is started from
                // here.
                onCompletenum++
            }
            Log.d("FFmpegCmd", "onError")

        }
    }

    companion object {
        fun show(context: Context?, data: List<MediaModel>) {
            // The list goes under the same "paths" key that init reads back.
            context?.startActivity<SpgszhActivity>("paths" to data)
        }
    }
}
