/*
 * Lets the user trim a video's time range, lay image and text stickers over it, and optionally
 * crop a region, then exports the result through EpEditor in up to three chained passes. The init
 * step reads the MediaModel from the intent, and initView measures the screen and wires up the
 * player, the trim seek bar, the sticker grid and the tab checkboxes; initEdit then opens a panel
 * chosen by the launch flag. The save step clips the video, step2 adds the sticker layer through
 * mergeImage only when stickers exist, and doCrop applies the crop window only while it is shown.
 * Each pass writes a new randomly named file and hands that path to the next pass. A main-looper
 * handler refreshes the playback time while the video plays, and msec carries the position across
 * pause and resume.
 */
package com.velvinia.television.player.activity.function

import VideoHandle.EpDraw
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.edmodo.cropper.CropImageView
import com.edmodo.cropper.cropwindow.edge.Edge
import com.velvinia.television.player.App
import com.velvinia.television.player.R
import com.velvinia.television.player.adapter.StickerAdapter
import com.velvinia.television.player.entity.MediaModel
import com.velvinia.television.player.util.FileUtils
import com.velvinia.television.player.util.ImageUtils
import com.velvinia.television.player.util.MediaUtils
import com.velvinia.television.player.util.ThisUtils
import com.velvinia.television.player.util.Utils
import com.velvinia.television.player.view.TouchView
import com.velvinia.television.player.view.VideoCropSeekBar
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread
import org.jetbrains.anko.startActivity

class EditActivity : BaseFunActivity() {
    companion object {
        private const val paramFlag = "FLAG"
        const val paramMediaModel = "MediaModel"

        /**
         * Starts this screen with the flag and model as intent extras; a null context starts
         * nothing. The model is read back with getParcelableExtra, so it must travel as a
         * Parcelable.
         */
        fun show(context: Context?, flag: Int, model: MediaModel?) {
            context?.startActivity<EditActivity>(paramFlag to flag, paramMediaModel to model)
        }
    }

    /**
     * Assigned only in init, and only when the model has a non-empty path; otherwise the screen
     * finishes. Its width and height are filled in by the player's prepared callback, and
     * mergeImage and doCrop depend on them with non-null assertions.
     */
    protected lateinit var mMediaModel: MediaModel
    /**
     * Launch flag; 0 is the fallback when the extra is absent. In initEdit, 3, 4 and 7 preselect a
     * panel, and any other value opens none.
     */
    private var flag = 0
    private var videoRotation = 0
    private var windowHeight = 0
    private var windowWidth = 0
    /**
     * Last known playback position in milliseconds, written by the handler loop and onPause and
     * read by onResume's seekTo.
     */
    private var msec = 0
    /**
     * The tab whose panel is open, or null. To open a panel, a tab unchecks this box first, which
     * runs that box's own unchecked branch and sets the field to null. The outer assignment then
     * stores the new tab. For example, checking tab5 while tab1 is open hides crop_view through
     * tab1's listener, then stores tab5.
     */
    private var currentCheckBox: CheckBox? = null
    /**
     * x, y, w and h hold the crop rectangle in video pixels; doCrop fills them from the crop
     * window just before cropping.
     */
    private var x = 0f
    private var y = 0f
    private var w = 0f
    private var h = 0f
    override fun getContentViewId() = R.layout.activity_fun_edit

    private var progressDialog: AlertDialog? = null
    /**
     * Polls the VideoView on the main thread. Each message refreshes msec and the time label, then
     * reposts the runnable 50 ms later. The loop stops the first time a message finds the video
     * not playing, so onPrepared and onResume restart it with start().
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        private val runnable = Runnable {
            start()
        }

        fun start() {
            sendEmptyMessage(0)
        }

        override fun handleMessage(msg: Message) {
            if (findViewById<VideoView>(R.id.video_view).isPlaying) {
                msec = findViewById<VideoView>(R.id.video_view).currentPosition
                findViewById<TextView>(R.id.tv_play_time).text = ThisUtils.formatTime(msec.toLong())
                postDelayed(runnable, 50)
            }
        }
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("贴纸")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(R.mipmap.ic_complete, R.id.top_bar_right_image)
            .setOnClickListener { save() }
        //底部分隔线颜色设为透明
        findViewById<QMUITopBarLayout>(R.id.topBar).updateBottomSeparatorColor(0)
        // Swipe-back is turned off only when the content root is a SwipeBackLayout, so an edge
        // swipe cannot close the editor.
        if ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) is SwipeBackLayout) {
            val mSwipeBackLayout = (findViewById<View>(android.R.id.content) as? ViewGroup)
                ?.getChildAt(0) as SwipeBackLayout
            mSwipeBackLayout.setEnableSwipeBack(false)
        }
        val mediaModel = intent.getParcelableExtra<MediaModel>(paramMediaModel)
        // A missing model or empty path shows a toast and finishes, leaving mMediaModel
        // uninitialized.
        if (mediaModel is MediaModel && !mediaModel.path.isNullOrEmpty()) {
            mMediaModel = mediaModel
            flag = intent.getIntExtra(paramFlag, flag)
            // durationV is in milliseconds, so this warns about clips longer than one minute. The
            // dialog is only a notice, and setup continues either way.
            if (mMediaModel.durationV > 60 * 1000) {
                QMUIDialog.MessageDialogBuilder(this@EditActivity)
                    .setMessage("视频时长大于一分钟处理时间会有点久哦，建议裁剪时长或者选择小于1分钟的视频！")
                    .addAction("知道了") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            initView()
        } else {
            Toast.makeText(this, "视频有误！", Toast.LENGTH_SHORT).show()
            finish()
        }

    }

    private fun initView() {
        // Pixel size of the dp_100 dimension, used as the image sticker's side length and to
        // shorten the sticker's vertical drag limit.
        dp100 = resources.getDimension(R.dimen.dp_100).toInt()
        windowHeight = QMUIDisplayHelper.getScreenHeight(this)
        windowWidth = QMUIDisplayHelper.getScreenWidth(this@EditActivity)
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(mMediaModel.path)
        // Reads the rotation tag as whole degrees; the retriever is released right after this
        // single read.
        videoRotation =
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)!!
                .toInt()
        mmr.release()
        initMediaPlayer()
        findViewById<TextView>(R.id.tv_total_time).text = " / ${mMediaModel.duration}"

        //裁剪视频时长
        findViewById<VideoCropSeekBar>(R.id.video_crop_seek_bar).setVideoUri(Uri.parse(mMediaModel.path))
        findViewById<VideoCropSeekBar>(R.id.video_crop_seek_bar).setCropMaxInterval(mMediaModel.durationV)
        // Ignores the callback's own values and reads both slider positions in milliseconds. The
        // start and end labels change only when left is below the duration and 0 < right <=
        // duration.
        findViewById<VideoCropSeekBar>(R.id.video_crop_seek_bar).setOnSectionChange { l1, l2 ->
            val leftSlideSecond = findViewById<VideoCropSeekBar>(R.id.video_crop_seek_bar).getLeftSlideSecond()
            val rightSlideSecond = findViewById<VideoCropSeekBar>(R.id.video_crop_seek_bar).getRightSlideSecond()
            if (leftSlideSecond < mMediaModel.durationV && rightSlideSecond > 0 && rightSlideSecond <= mMediaModel.durationV) {
                findViewById<TextView>(R.id.tv_start_time).text = ThisUtils.formatTime(leftSlideSecond)
                findViewById<TextView>(R.id.tv_end_time).text = ThisUtils.formatTime(rightSlideSecond)
            }
        }
        val stickerAdapter =
            StickerAdapter(ThisUtils.getWatermark2())
        // Tapping a sticker adds it to the layer and unchecks tab5, which slides the sticker panel
        // away.
        stickerAdapter.setOnItemClickListener { _, _, position ->
            addSticker(stickerAdapter.getItem(position))
            findViewById<CheckBox>(R.id.cb_edit_tab5).isChecked = false
        }
        findViewById<RecyclerView>(R.id.recycler_edit_sticker).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recycler_edit_sticker).adapter = stickerAdapter
        initTabListener()
        initEdit()
    }

    private var dp100 = 100

    /**
     * The isPreparer flag makes the prepared setup run once; any later onPrepared call returns
     * early without resizing again.
     */
    private fun initMediaPlayer() {
        try {
            var isPreparer = false
            findViewById<VideoView>(R.id.video_view).setVideoPath(mMediaModel.path)
            findViewById<VideoView>(R.id.video_view)
                .setOnPreparedListener { player: MediaPlayer? ->
                    if (isPreparer) return@setOnPreparedListener
                    // The real frame size is stored on the model here, and mergeImage and doCrop
                    // scale to it when exporting.
                    mMediaModel.width = player!!.videoWidth
                    mMediaModel.height = player.videoHeight
                    val params: ViewGroup.LayoutParams =
                        findViewById<FrameLayout>(R.id.fl_video_container)
                            .layoutParams
                    val videoWH =
                        player.videoWidth.toFloat() / player.videoHeight
                    // Fits the video inside fl_video while keeping its aspect ratio. For example,
                    // a 1920x1080 video (ratio 1.78) in a 1080x1500 area is wider than the area's
                    // 0.72 ratio, so it gets width 1080 and height 1080 / 1.78 = 607.
                    if (videoWH > findViewById<FrameLayout>(R.id.fl_video).width /
                        findViewById<FrameLayout>(R.id.fl_video).height.toFloat()
                    ) {
                        params.width =
                            findViewById<FrameLayout>(R.id.fl_video).width
                        params.height = (findViewById<FrameLayout>(R.id.fl_video).width /
                                videoWH).toInt()
                    } else {
                        params.width = (videoWH *
                                findViewById<FrameLayout>(R.id.fl_video).height).toInt()
                        params.height =
                            findViewById<FrameLayout>(R.id.fl_video).height
                    }
                    findViewById<FrameLayout>(R.id.fl_video_container)
                        .layoutParams = params
                    // A blank bitmap the size of the fitted container gives the crop window the
                    // same coordinate space as the shown video, which doCrop later scales to video
                    // pixels.
                    findViewById<CropImageView>(R.id.crop_view).setImageBitmap(
                        Bitmap.createBitmap(
                            params.width,
                            params.height,
                            Bitmap.Config.ARGB_8888
                        )
                    )
                    findViewById<VideoView>(R.id.video_view).start()
                    mHandler.start()
                    isPreparer = true
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTabListener() {
        // Crop tab: crop_view is visible exactly while this box is checked, because both other
        // tabs hide it when they open. This is the visibility doCrop tests.
        findViewById<CheckBox>(R.id.cb_edit_tab1).setOnCheckedChangeListener { buttonView, isChecked ->
            currentCheckBox = if (isChecked) {
                if (currentCheckBox != null) currentCheckBox!!.isChecked =
                    false
                findViewById<CropImageView>(R.id.crop_view).visibility = View.VISIBLE
                findViewById<CheckBox>(R.id.cb_edit_tab1)
            } else {
                findViewById<CropImageView>(R.id.crop_view).visibility = View.GONE
                null
            }
        }
        // Text tab: the panel is placed at the screen's bottom edge and slid up to y = 0. On
        // close, the keyboard is hidden and the panel slides down, and it is set to GONE only when
        // that animation ends.
        findViewById<CheckBox>(R.id.cb_edit_tab4).setOnCheckedChangeListener { buttonView, isChecked ->
            currentCheckBox = if (isChecked) {
                if (currentCheckBox != null) currentCheckBox!!.isChecked =
                    false
                findViewById<RelativeLayout>(R.id.rl_text).y = windowHeight.toFloat()
                findViewById<RelativeLayout>(R.id.rl_text).visibility =
                    View.VISIBLE
                findViewById<CropImageView>(R.id.crop_view).visibility = View.GONE
                startAnim(findViewById<RelativeLayout>(R.id.rl_text).y, 0f, null)
                findViewById<CheckBox>(R.id.cb_edit_tab4)
            } else {
                Utils.hideKeyBoard(this@EditActivity)
                startAnim(
                    0f,
                    windowHeight.toFloat(),
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            findViewById<RelativeLayout>(
                                R.id.rl_text
                            ).visibility = View.GONE
                        }
                    })
                null
            }
        }
        // Sticker tab: plays the down_in animation and shows the grid. Closing goes through
        // hideTabLayout.
        findViewById<CheckBox>(R.id.cb_edit_tab5).setOnCheckedChangeListener { buttonView, isChecked ->
            currentCheckBox = if (isChecked) {
                if (currentCheckBox != null) currentCheckBox!!.isChecked =
                    false
                findViewById<LinearLayout>(R.id.ll_sticker).startAnimation(
                    AnimationUtils.loadAnimation(
                        this@EditActivity,
                        R.anim.down_in
                    )
                )
                findViewById<LinearLayout>(R.id.ll_sticker).visibility =
                    View.VISIBLE
                findViewById<CropImageView>(R.id.crop_view).visibility = View.GONE
                findViewById<CheckBox>(R.id.cb_edit_tab5)
            } else {
                hideTabLayout(findViewById(R.id.ll_sticker))
                null
            }
        }
        findViewById<QMUIAlphaImageButton>(R.id.ib_text_close).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_edit_tab4).isChecked = false
        }
        // Unchecking first closes the text panel. A sticker is made only when the preview has
        // text, so an empty entry adds nothing.
        findViewById<QMUIAlphaImageButton>(R.id.ib_text_sure)
            .setOnClickListener {
                findViewById<CheckBox>(R.id.cb_edit_tab4).isChecked = false
                if (findViewById<TextView>(R.id.tv_tag_text).length() > 0) {
                    addStickerText()
                }
            }
        findViewById<EditText>(R.id.et_edit_text).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Mirrors every edit into tv_tag_text, the preview that addStickerText later draws
            // into a bitmap.
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_tag_text).text =
                    findViewById<EditText>(R.id.et_edit_text).text
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.ib_sticker_close).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_edit_tab5).isChecked = false
        }
        findViewById<QMUIAlphaImageButton>(R.id.ib_sticker_sure).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_edit_tab5).isChecked = false
        }
    }

    /**
     * Does nothing unless the panel is visible. Clearing the running animation lets down_out start
     * fresh, and the panel becomes GONE after 150 ms, once the animation has had time to play.
     */
    private fun hideTabLayout(tabLayout: View) {
        if (tabLayout.visibility != View.VISIBLE) return
        tabLayout.clearAnimation()
        tabLayout.startAnimation(
            AnimationUtils.loadAnimation(
                this@EditActivity,
                R.anim.down_out
            )
        )
        tabLayout.postDelayed({
            tabLayout.clearAnimation()
            tabLayout.visibility = View.GONE
        }, 150)
    }

    /**
     * Animates only rl_text's y over 200 ms. The listener is optional and is used by the close
     * path to hide the panel at the end.
     */
    fun startAnim(start: Float, end: Float, listenerAdapter: AnimatorListenerAdapter?) {
        val anim = ValueAnimator.ofFloat(start, end).setDuration(200)
        anim.addUpdateListener { animation ->
            val f = animation.animatedValue as Float
            findViewById<RelativeLayout>(R.id.rl_text).y = f
        }
        if (listenerAdapter != null) anim.addListener(listenerAdapter)
        anim.start()
    }

    /**
     * The sticker is a dp100-square TouchView centered in rl_sticker and can be dragged within 0
     * to screen width and 0 to windowHeight - dp100/2. For example, with dp100 = 300 and a height
     * of 2000, the vertical limit is 1850. Leaving the limits turns the delete label red, and
     * releasing there removes the sticker.
     */
    private fun addSticker(res: Int) {
        val img = TouchView(this)
        img.setBackgroundResource(res)
        val params = RelativeLayout.LayoutParams(dp100, dp100)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        img.layoutParams = params
        img.setLimitsX(0, QMUIDisplayHelper.getScreenWidth(this@EditActivity))
        img.setLimitsY(0, windowHeight - dp100 / 2)
        img.setOnLimitsListener(object : TouchView.OnLimitsListener {
            override fun OnOutLimits(x: Float, y: Float) {
                findViewById<TextView>(R.id.tv_delete).setTextColor(Color.RED)
            }

            override fun OnInnerLimits(x: Float, y: Float) {
                findViewById<TextView>(R.id.tv_delete).setTextColor(Color.WHITE)
            }
        })
        img.setOnTouchListener(object : TouchView.OnTouchListener {
            override fun onDown(view: TouchView, event: MotionEvent) {
                findViewById<TextView>(R.id.tv_delete).setVisibility(View.VISIBLE)
            }

            override fun onUp(view: TouchView, event: MotionEvent) {
                findViewById<TextView>(R.id.tv_delete).setVisibility(View.GONE)
                if (view.isOutLimits) findViewById<RelativeLayout>(R.id.rl_sticker).removeView(
                    view
                )
            }

            override fun onMove(view: TouchView, event: MotionEvent) {}
        })
        findViewById<RelativeLayout>(R.id.rl_sticker).addView(img)
    }

    /**
     * Draws the current preview TextView into a bitmap of its measured size and uses it as a
     * draggable background. Bitmap.createBitmap rejects a zero width or height, so the preview
     * must already be laid out with its text. The drag and delete behavior matches addSticker.
     */
    private fun addStickerText() {
        val img = TouchView(applicationContext)
        val params = RelativeLayout.LayoutParams(
            findViewById<TextView>(R.id.tv_tag_text).width,
            findViewById<TextView>(R.id.tv_tag_text).height
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        img.layoutParams = params
        val bitmap = Bitmap.createBitmap(
            findViewById<TextView>(R.id.tv_tag_text).width, findViewById<TextView>(
                R.id.tv_tag_text
            ).height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        findViewById<TextView>(R.id.tv_tag_text).draw(canvas)
        img.background = BitmapDrawable(bitmap)
        img.setLimitsX(0, windowWidth)
        img.setLimitsY(0, windowHeight - dp100 / 2)
        img.setOnLimitsListener(object : TouchView.OnLimitsListener {
            override fun OnOutLimits(x: Float, y: Float) {
                findViewById<TextView>(R.id.tv_delete)
                    .setTextColor(Color.RED)
            }

            override fun OnInnerLimits(x: Float, y: Float) {
                findViewById<TextView>(R.id.tv_delete)
                    .setTextColor(Color.WHITE)
            }
        })
        img.setOnTouchListener(object : TouchView.OnTouchListener {
            override fun onDown(view: TouchView, event: MotionEvent) {
                findViewById<TextView>(R.id.tv_delete).setVisibility(
                    View.VISIBLE
                )
            }

            override fun onUp(view: TouchView, event: MotionEvent) {
                findViewById<TextView>(R.id.tv_delete).setVisibility(View.GONE)
                if (view.isOutLimits) findViewById<RelativeLayout>(R.id.rl_sticker).removeView(
                    view
                )
            }

            override fun onMove(view: TouchView, event: MotionEvent) {}
        })
        findViewById<RelativeLayout>(R.id.rl_sticker).addView(img)
        // Clearing the field also clears the preview through the TextWatcher, ready for the next
        // text.
        findViewById<EditText>(R.id.et_edit_text).setText("")
    }

    // 按入口标记预先打开对应的编辑面板
    private fun initEdit() {
        // Setting isChecked runs the tab listeners above, so the panel opens just as if the user
        // had tapped it.
        when (flag) {
            3 -> findViewById<CheckBox>(R.id.cb_edit_tab4).isChecked =
                true
            4 -> findViewById<CheckBox>(R.id.cb_edit_tab5).isChecked =
                true
            7 -> findViewById<CheckBox>(R.id.cb_edit_tab1).isChecked =
                true
        }
    }

    /**
     * First export pass: trims to the seek-bar range, converting milliseconds to seconds. For
     * example, sliders at 2500 and 8000 give start 2.5 and duration 5.5. The callbacks switch to
     * the UI thread with runOnUiThread before touching views, and a failure deletes the partial
     * output and closes the dialog.
     */
    override fun save() {
        showProgressDialog()
        mMediaModel.let {
            val mVideo = EpVideo(it.path)
            val cutStart =
                findViewById<VideoCropSeekBar>(R.id.video_crop_seek_bar).getLeftSlideSecond() / 1000f
            val cutEnd =
                findViewById<VideoCropSeekBar>(R.id.video_crop_seek_bar).getRightSlideSecond() / 1000f
            val cutDuration = cutEnd - cutStart
            mVideo.clip(cutStart, cutDuration)
            // Every pass writes to a fresh random name in the app's video directory, so the source
            // file is never overwritten.
            val outputPath = App.getContext().videoPath + "/video_" + FileUtils.getRandomFileName() + ".mp4"
            println("save: $outputPath")
            EpEditor.exec(
                mVideo,
                EpEditor.OutputOption(outputPath),
                object : OnEditorListener {
                    override fun onSuccess() {
                        println("cutTime---onSuccess()")
                        runOnUiThread { step2(outputPath) }
                    }

                    override fun onFailure() {
                        println("cutTime---onFailed()")
                        FileUtils.delFile(outputPath)
                        runOnUiThread {
                            closeProgressDialog()
                            Toast.makeText(this@EditActivity, "视频导出失败！", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onProgress(progress: Float) {
                        println("cutTime---progress(): $progress")
                    }
                })
        }
    }

    override fun doSave() {
        TODO("Not yet implemented")
    }

    /**
     * The sticker pass runs only when the layer holds at least one sticker; otherwise the trimmed
     * file goes straight to doCrop.
     */
    fun step2(outputPath: String) {
        if (findViewById<RelativeLayout>(R.id.rl_sticker).childCount > 0) {
            mergeImage(outputPath)
        } else {
            doCrop(outputPath)
        }
    }

    /**
     * The layer is captured on the UI thread, then scaled to the video's pixel size and written as
     * a PNG on a worker thread. For example, a 1080x607 layer over a 1920x1080 video scales by
     * about 1.78 both ways. That way the EpDraw at (0,0) with the video's size covers the whole
     * frame.
     */
    private fun mergeImage(outputPath: String) {
        val bitmap = ImageUtils.getViewBitmap(
            findViewById<RelativeLayout>(R.id.rl_sticker)
        )
        thread {
            val matrix = Matrix()
            matrix.postScale(
                mMediaModel.width!! * 1.0f / bitmap.width,
                mMediaModel.height!! * 1.0f / bitmap.height
            )
            val endBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            println(endBitmap.width.toString() + "x" + endBitmap.height)
            val path = App.getContext().cacheTempPath + System.currentTimeMillis() + ".png"
            val out = FileOutputStream(File(path))
            endBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            System.out.println(path)
            runOnUiThread {
                // Second pass: overlays the PNG on the trimmed file. On success the trimmed file
                // is deleted unless it is the source, and the new file goes to doCrop.
                val mVideo2 = EpVideo(outputPath)
                val mDraw = EpDraw(
                    path,
                    0,
                    0,
                    mMediaModel.width!!,
                    mMediaModel.height!!,
                    false
                )
                mVideo2.addDraw(mDraw)
                val output =
                    App.getContext().videoPath + "/video_" + FileUtils.getRandomFileName() + ".mp4"
                EpEditor.exec(
                    mVideo2,
                    EpEditor.OutputOption(output),
                    object : OnEditorListener {
                        override fun onSuccess() {
                            println("mergeImage---onSuccess()")
                            if (outputPath != mMediaModel.path) FileUtils.delFile(outputPath)
                            runOnUiThread {
                                doCrop(output)
                            }
                        }

                        override fun onFailure() {
                            println("mergeImage---onFailed()")
                            FileUtils.delFile(output)
                            runOnUiThread {
                                closeProgressDialog()
                                Toast.makeText(this@EditActivity, "视频导出失败！", Toast.LENGTH_SHORT).show()
                            }

                        }

                        override fun onProgress(progress: Float) {
                            println("mergeImage---progress(): $progress")
                        }
                    })
            }
        }
    }

    // 裁剪视频
    fun doCrop(outputPath: String) {
        // Edge holds the crop window's edges in crop_view pixels, and each is scaled to video
        // pixels, with width and height taken as right minus left and bottom minus top. For
        // example, edges 108, 60, 972 and 547 on a 1080x607 view of a 1920x1080 video give x =
        // 192, y ≈ 106.7, w = 1536 and h ≈ 866.5.
        if (findViewById<CropImageView>(R.id.crop_view).visibility == View.VISIBLE) {
            x =
                Edge.LEFT.getCoordinate() *
                        mMediaModel.width!! / findViewById<CropImageView>(R.id.crop_view)
                    .width
            y =
                Edge.TOP.getCoordinate() *
                        mMediaModel.height!! /
                        findViewById<CropImageView>(R.id.crop_view).height
            w =
                Edge.RIGHT.getCoordinate() *
                        mMediaModel.width!! / findViewById<CropImageView>(R.id.crop_view)
                    .width - x
            h =
                Edge.BOTTOM.getCoordinate() *
                        mMediaModel.height!! / findViewById<CropImageView>(R.id.crop_view)
                    .height - y
            val mVideo3 = EpVideo(outputPath)
            mVideo3.crop(w, h, x, y)
            outputPath.let {
                val output = App.getContext().videoPath + "/video_" + FileUtils.getRandomFileName() + ".mp4"
                println("doCrop_path=$outputPath")
                println("doCrop_outputPath=$output")
                // 主线程里执行
                runOnUiThread {
                    // Final pass: on success it deletes the input unless it is the source,
                    // registers the output through MediaUtils.refreshSystemMedia, and finishes. A
                    // failure deletes both the output and the input.
                    EpEditor.exec(mVideo3, EpEditor.OutputOption(output), object : OnEditorListener {
                        override fun onSuccess() {
                            println("doCrop---onSuccess()")
                            if (outputPath != mMediaModel.path) FileUtils.delFile(outputPath)
                            runOnUiThread {
                                closeProgressDialog()
                                MediaUtils.refreshSystemMedia(this@EditActivity, output)
                                Toast.makeText(this@EditActivity, "导出成功~", Toast.LENGTH_SHORT).show()
                                finish()
                            }
                        }

                        override fun onFailure() {
                            println("doCrop---onFailed()")
                            FileUtils.delFile(output)
                            FileUtils.delFile(outputPath)
                            runOnUiThread {
                                closeProgressDialog()
                                Toast.makeText(this@EditActivity, "视频导出失败！", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onProgress(progress: Float) {
                            println("doCrop---progress(): $progress")
                        }
                    })
                }
            }
        } else {
            // With no crop window shown, the file from the earlier pass is already the result, so
            // it is registered and the screen closes.
            closeProgressDialog()
            MediaUtils.refreshSystemMedia(this, outputPath)
            Toast.makeText(this, "导出成功~", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * The dialog is built once and reused on later saves. Because it cannot be cancelled, it stays
     * up until a pass ends it through closeProgressDialog.
     */
    override fun showProgressDialog() {
        if (progressDialog == null) {
            val builder = AlertDialog.Builder(this@EditActivity)
            builder.setCancelable(false)
            builder.setView(
                View.inflate(
                    this@EditActivity, R.layout.dialog_edit_video, null
                )
            )
            progressDialog = builder.create()
        }
        progressDialog?.show()
    }

    /**
     * Any exception from dismiss is printed instead of propagating out of the export callbacks.
     */
    fun closeProgressDialog() {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // On first launch this runs before the video is prepared. In that case the handler's first
        // message finds nothing playing and stops, and onPrepared starts the loop again.
        findViewById<VideoView>(R.id.video_view).seekTo(msec)
        findViewById<VideoView>(R.id.video_view).start()
        mHandler.start()
    }

    override fun onPause() {
        // The position is saved before pausing, so onResume can seek back to the same point.
        msec = findViewById<VideoView>(R.id.video_view).currentPosition
        if (findViewById<VideoView>(R.id.video_view).isPlaying) findViewById<VideoView>(
            R.id.video_view
        ).pause()
        super.onPause()
    }

    override fun doOnBackPressed() {
        // Back first closes the open panel by unchecking its tab; only with no panel open does it
        // fall through to the base behavior.
        if (currentCheckBox != null) currentCheckBox!!.isChecked = false else super.doOnBackPressed()
    }

    override fun isStatusTextBlack() = false
}
