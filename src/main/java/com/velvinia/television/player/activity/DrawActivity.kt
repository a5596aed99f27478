/*
 * Lets the user draw over an image with a pen or eraser of adjustable width and color, then saves
 * the combined picture as a JPG and opens TPActivity with it. The image is either a default
 * drawable or one picked through an activity-result launcher, which sets imagePath and reloads it
 * into image_edit with Glide. The top-right button saves only when a device is connected;
 * otherwise it shows the connect dialog, and connectSuccessful runs the save later. save captures
 * fl_layout on the main thread, writes the file on a worker thread, and returns to the main thread
 * to start TPActivity. isEdit is shared by the editing handlers, save and back navigation, which
 * asks for confirmation while it is true.
 */
package com.velvinia.television.player.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velvinia.television.player.App
import com.velvinia.television.player.R
import com.velvinia.television.player.ad.AdActivity
import com.velvinia.television.player.adapter.FrameColorAdapter
import com.velvinia.television.player.entity.MediaModel
import com.velvinia.television.player.entity.PickerMediaParameter
import com.velvinia.television.player.util.ImageUtils
import com.velvinia.television.player.util.ThisUtils
import com.velvinia.television.player.view.PickerMediaContract
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase
import kotlinx.android.synthetic.main.activity_draw.*
import org.jetbrains.anko.startActivity

class DrawActivity : AdActivity() {

    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    /**
     * An empty string means nothing has been picked, so loadImage falls back to R.mipmap.kb.
     */
    private var imagePath: String = ""
    /**
     * Set by an image pick, a width change or a pen/eraser switch, and cleared after save starts
     * TPActivity. Color picks do not set it.
     */
    private var isEdit: Boolean = false

    override fun getContentViewId(): Int {
        return R.layout.activity_draw
    }

    override fun init() {
        topBar.setTitle("画图")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        topBar.addRightImageButton(R.mipmap.ic_tp, R.id.top_bar_right_image).setOnClickListener {
            if (!App.getContext().isConnected) {
                ToastUtils.showLong("请先连接设备")
                showConnectDialog()
                return@setOnClickListener
            }
            save()
        }
        pickerMedia =
            registerForActivityResult(PickerMediaContract()) {
                // Only the first result item is used. A cancelled pick leaves the current image
                // and isEdit unchanged.
                if (it.isPicker()) {
                    imagePath = it.resultData[0].path
                    loadImage()
                    isEdit = true
                }
            }
        loadImage()
        initGraffiti()
        // This is a local function so it can be passed as a reference to setOnClickListener. It
        // asks the picker for exactly one picture.
        fun onClick(view: View?) {
            pickerMedia?.launch(PickerMediaParameter().picture().max(1).requestCode(1))
        }

        ic_3.setOnClickListener(::onClick)
    }

    /**
     * 初始化画笔/橡皮擦切换、笔宽调节和颜色选择
     */
    private fun initGraffiti() {
        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The width is applied only when the drag ends, not on every progress step. Progress
            // maps to width plus 10, so progress 0 gives width 10 and progress 15 gives 25.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (paint_panel.isEraser()) {
                    paint_panel.setEraserWidth(seek_bar_graffiti.progress + 10f)
                } else {
                    paint_panel.setPaintWidth(seek_bar_graffiti.progress + 10f)
                }
                isEdit = true
            }
        })
        // The pen starts with the first entry of ThisUtils.getColor(), the same list the adapter
        // shows.
        paint_panel.setColor(ThisUtils.getColor()[0])
        val colorAdapter = FrameColorAdapter(ThisUtils.getColor())
        colorAdapter.setOnItemClickListener { _, _, p ->
            colorAdapter.updateCheck(p)
            paint_panel.setColor(colorAdapter.getItem(p))
        }
        rv_color.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        rv_color.adapter = colorAdapter
        (rv_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // ic_1 is the pen button and ic_2 the eraser button; they are mutually exclusive. Clicking
        // the one already selected does nothing.
        ic_1.isSelected = true
        ic_1.setOnClickListener {
            if (!ic_1.isSelected) {
                ic_1.isSelected = true
                ic_1.setImageResource(R.mipmap.ic_draw_icon_1)
                ic_2.isSelected = false
                ic_2.setImageResource(R.mipmap.ic_draw_icon_2_d)
                paint_panel.setEraser(false)
                // This moves the bar back to the pen's own width by undoing the +10 offset, so a
                // width of 25 sets progress 15. The pen and eraser each keep a separate width.
                seek_bar_graffiti.progress = paint_panel.getPaintWidth().toInt() - 10
                isEdit = true
            }
        }
        ic_2.setOnClickListener {
            if (!ic_2.isSelected) {
                ic_1.isSelected = false
                ic_1.setImageResource(R.mipmap.ic_draw_icon_1_d)
                ic_2.isSelected = true
                ic_2.setImageResource(R.mipmap.ic_draw_icon_2)
                paint_panel.setEraser(true)
                // The same offset applies to the eraser width, so width 10 sets progress 0.
                seek_bar_graffiti.progress = paint_panel.getEraserWidth().toInt() - 10
                isEdit = true
            }
        }
    }

    private fun loadImage() {
        Glide.with(mActivity!!)
            .asBitmap()
            .load(if (imagePath == "") R.mipmap.kb else imagePath)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    image_edit.setImageBitmap(resource)
                    // The display type is set after the bitmap so that any newly loaded image is
                    // fitted to the view.
                    image_edit.displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    override fun connectSuccessful() {
        // Once a connection succeeds, this runs the save that the top-bar button could not do
        // without one.
        save()
    }

    private fun save() {
        showLoading("正在保存图片")
        // Capturing fl_layout flattens the loaded image and the drawing into one bitmap; it is
        // drawn on the main thread. Saving runs off the main thread, and all view and navigation
        // work goes back through runOnUiThread.
        val bitmap = ImageUtils.getViewBitmap(fl_layout)
        Thread {
            val path = ImageUtils.saveBitmapJPG(mActivity, bitmap)
            runOnUiThread {
                hideLoading()
                // Takes the text after the last '/', so ".../a/b.jpg" gives "b.jpg". If there is
                // no '/', lastIndexOf returns -1 and the whole path is kept.
                val fileName = path.substring(path.lastIndexOf("/") + 1)
                val models = mutableListOf<MediaModel>()
                models.add(
                    MediaModel().apply {
                        this.path = path
                        name = fileName
                    })
                startActivity<TPActivity>(
                    "MODEL_LIST" to models,
                    "TYPE" to 1,
                    "AUTO_PLAY" to 0
                )
                // This is cleared only after TPActivity is started, so a back press before the
                // save finishes still asks for confirmation.
                isEdit = false
            }
        }.start()
    }

    override fun doOnBackPressed() {
        // With unsaved edits, only "确定" goes on to the parent back handling; "取消" just closes the
        // dialog.
        if (isEdit) {
            QMUIDialog.MessageDialogBuilder(mActivity)
                .setMessage("编辑的图片还未保存,确认退出吗？")
                .addAction("取消") { dialog, _ -> dialog.dismiss() }
                .addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    super.doOnBackPressed()
                }.show()
        } else {
            super.doOnBackPressed()
        }

    }
}
