/*
 * Creation screen that sends each tile tap either to a media picker or straight to an activity.
 * initKotlinWidget first moves the title below the status bar. It then registers one picker
 * launcher, whose callback passes the picked list under the key MODEL_LIST to an activity chosen
 * by request code. The image, video and audio tiles check App's isConnected flag and show a toast
 * when it is false, while the iv_pj, iv_ht and iv_wy tiles skip that check.
 */
package com.velvinia.television.player.fragment

import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ToastUtils
import com.velvinia.television.player.App
import com.velvinia.television.player.R
import com.velvinia.television.player.activity.AudioTPActivity
import com.velvinia.television.player.activity.DrawActivity
import com.velvinia.television.player.activity.ImageTPActivity
import com.velvinia.television.player.activity.SplicingActivity
import com.velvinia.television.player.activity.VideoTPActivity
import com.velvinia.television.player.activity.WebInputActivity
import com.velvinia.television.player.ad.AdFragment
import com.velvinia.television.player.entity.PickerMediaParameter
import com.velvinia.television.player.view.PickerMediaContract
import com.qmuiteam.qmui.util.QMUIDisplayHelper

import org.jetbrains.anko.support.v4.startActivity

/**
 * 创作
 */
class CreationFragment : AdFragment() {
    /**
     * Assigned in initKotlinWidget; it is nullable, so the click handlers use a safe call and do
     * nothing while it is unset.
     */
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_creation
    }

    override fun initKotlinWidget() {
        val layoutParams = view!!.findViewById<TextView>(R.id.tv_1).layoutParams as ConstraintLayout.LayoutParams
        // The top margin is the status bar height plus 20 dp in pixels; for example, a 72 px bar
        // on a 3x screen gives 72 + 60 = 132 px, which keeps tv_1 clear of the bar.
        layoutParams.topMargin = QMUIDisplayHelper.getStatusBarHeight(mContext) + QMUIDisplayHelper.dp2px(mContext, 20)
        // Assigning layoutParams back to the view makes it apply the changed margin.
        view!!.findViewById<TextView>(R.id.tv_1).layoutParams = layoutParams
        pickerMedia = registerForActivityResult(PickerMediaContract()) { result ->

            if (!result.isPicker) {
                return@registerForActivityResult
            }
            // Request codes match the launches below: 1 is up to 20 pictures, 2 is a single video,
            // and 3 is two to nine pictures from iv_pj; any other code is ignored.
            when (result.requestCode) {
                1 -> startActivity<ImageTPActivity>("MODEL_LIST" to result.resultData)
                2 -> startActivity<VideoTPActivity>("MODEL_LIST" to result.resultData)
                3 -> startActivity<SplicingActivity>("MODEL_LIST" to result.resultData)
            }
        }

        view!!.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
            if (App.getContext().isConnected) {
                // Request code 1 routes the picked pictures to ImageTPActivity in the callback
                // above.
                pickerMedia?.launch(PickerMediaParameter().picture().max(20).requestCode(1))
            } else {
                ToastUtils.showLong("请先连接设备")
            }
        }
        view!!.findViewById<ImageView>(R.id.iv_video).setOnClickListener {
            if (App.getContext().isConnected) {
                pickerMedia?.launch(PickerMediaParameter().video().max(1).requestCode(2))
            } else {
                ToastUtils.showLong("请先连接设备")
            }
        }
        view!!.findViewById<ImageView>(R.id.iv_audio).setOnClickListener {
            if (App.getContext().isConnected) {
                // The audio tile starts its activity directly, without going through the picker.
                startActivity<AudioTPActivity>()
            } else {
                ToastUtils.showLong("请先连接设备")
            }
        }
        view!!.findViewById<ImageView>(R.id.iv_pj).setOnClickListener {
            // min(2) with max(9) bounds the pick for SplicingActivity.
            pickerMedia?.launch(PickerMediaParameter().picture().max(9).min(2).requestCode(3))
        }
        view!!.findViewById<ImageView>(R.id.iv_ht).setOnClickListener {
            startActivity<DrawActivity>()
        }
        view!!.findViewById<ImageView>(R.id.iv_wy).setOnClickListener {
            startActivity<WebInputActivity>()
        }
    }

}
