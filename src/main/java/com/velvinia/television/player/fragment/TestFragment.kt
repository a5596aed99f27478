/*
 * Test screen with four buttons, each launching the shared media picker with a different media
 * type and limit. The result is shown as a tip anchored on the top bar. The launcher is registered
 * in onAttach, before the view exists, and the callback reads the view only when a result arrives.
 */
package com.velvinia.television.player.fragment

import android.content.Context
import android.widget.Button

import androidx.activity.result.ActivityResultLauncher

import com.velvinia.television.player.R
import com.velvinia.television.player.base.BaseFragment
import com.velvinia.television.player.entity.PickerMediaParameter
import com.velvinia.television.player.view.PickerMediaContract
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class TestFragment : BaseFragment() {
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_test
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach, before the fragment starts, meets the Activity Result API rule
        // that launchers must be registered before the STARTED state.
        pickerMedia = registerForActivityResult(PickerMediaContract()) { result ->

            if (!result.isPicker) {
                return@registerForActivityResult
            }
            // Each code matches the button that launched it: code 1 shows the path of the first
            // picked item, and codes 2 to 4 show a count; for example, three images give
            // "选择了3张图片".
            when (result.requestCode) {
                1 -> {
                    // Indexing element 0 assumes the result list holds at least one item whenever
                    // isPicker is true.
                    showNormalTip(view!!.findViewById<QMUITopBarLayout>(R.id.topBar), result.resultData[0].path)
                }
                2 -> showNormalTip(view!!.findViewById<QMUITopBarLayout>(R.id.topBar), "选择了" + result.resultData.size + "张图片")
                3 -> showNormalTip(view!!.findViewById<QMUITopBarLayout>(R.id.topBar), "选择了" + result.resultData.size + "个视频")
                4 -> showNormalTip(view!!.findViewById<QMUITopBarLayout>(R.id.topBar), "选择了" + result.resultData.size + "个音频")
            }
        }
    }

    override fun initKotlinWidget() {
        view!!.findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(R.string.app_name)
        view!!.findViewById<Button>(R.id.btn_picker1).setOnClickListener {
            // This launch passes no max, unlike the other three buttons, so the limit is whatever
            // PickerMediaParameter holds by default.
            pickerMedia?.launch(PickerMediaParameter().picture().requestCode(1))
        }
        view!!.findViewById<Button>(R.id.btn_picker2).setOnClickListener {
            pickerMedia?.launch(PickerMediaParameter().picture().max(9).requestCode(2))
        }
        view!!.findViewById<Button>(R.id.btn_picker3).setOnClickListener {
            // Videos and audio both allow up to nine items here, while CreationFragment allows
            // only one video.
            pickerMedia?.launch(PickerMediaParameter().video().max(9).requestCode(3))
        }
        view!!.findViewById<Button>(R.id.btn_picker4).setOnClickListener {
            pickerMedia?.launch(PickerMediaParameter().audio().max(9).requestCode(4))
        }
    }
}
