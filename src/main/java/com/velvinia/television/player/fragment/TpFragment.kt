/*
 * Runs a casting screen where each action button or article tap first shows a video ad and only
 * acts once the ad closes. The buttons store a pending action code in clickPos, and an article tap
 * stores the article in model; fragmentAdClose reads both, runs the matching action and clears
 * them. The action is one of the connect dialog, a media picker, the audio screen or the article
 * detail. Picked media comes back through the pickerMedia launcher, which opens the image or video
 * casting screen by request code. A label shows the Wi-Fi SSID only while fine location is
 * granted, and tapping it asks for that permission.
 */
package com.velvinia.television.player.fragment

import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.television.player.App
import com.velvinia.television.player.MainActivity
import com.velvinia.television.player.R
import com.velvinia.television.player.activity.ArticleDetailActivity
import com.velvinia.television.player.activity.AudioTPActivity
import com.velvinia.television.player.activity.ImageTPActivity
import com.velvinia.television.player.activity.VideoTPActivity
import com.velvinia.television.player.ad.AdFragment
import com.velvinia.television.player.entity.ArticleModel
import com.velvinia.television.player.entity.PickerMediaParameter
import com.velvinia.television.player.util.DeviceInfoManager
import com.velvinia.television.player.util.MyPermissionsUtils
import com.velvinia.television.player.view.PickerMediaContract
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import org.jetbrains.anko.internals.AnkoInternals

class TpFragment : AdFragment() {
    // Action to run once the video ad closes; -1 means none
    private var clickPos = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_tp
    }

    override fun initKotlinWidget() {
        showFeedAd(requireView().findViewById<FrameLayout>(R.id.fl))
        val topBar: QMUITopBarLayout = requireView().findViewById(R.id.topBar)
        // The text size is 20dp converted to pixels for the current display.
        topBar.setTitle("投屏").setTextSize(QMUIDisplayHelper.dp2px(mContext, 20))
        showFeedAd(requireView().findViewById<FrameLayout>(R.id.fl))
        // The connect button needs no existing connection, so it goes straight to the ad with code
        // 1.
        requireView().findViewById<QMUIAlphaImageButton>(R.id.iv_connect).setOnClickListener {
            clickPos = 1
            showVideoAd()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.iv_image).setOnClickListener {
            (mActivity as MainActivity).showConnectDialog()
            // The connect dialog is shown first, but if no device is connected yet, the ad is not
            // shown and clickPos keeps its old value.
            if (!App.getContext().isConnected) {
                ToastUtils.showLong("请先连接设备")
                return@setOnClickListener
            }
            // Code 2 makes fragmentAdClose launch the picker for up to 20 pictures with request
            // code 1.
            clickPos = 2
            showVideoAd()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.iv_video).setOnClickListener {
            (mActivity as MainActivity).showConnectDialog()
            if (!App.getContext().isConnected) {
                ToastUtils.showLong("请先连接设备")
                return@setOnClickListener
            }
            // Code 3 makes fragmentAdClose launch the picker for a single video with request code
            // 2.
            clickPos = 3
            showVideoAd()
        }
        requireView().findViewById<QMUIAlphaImageButton>(R.id.iv_audio).setOnClickListener {
            (mActivity as MainActivity).showConnectDialog()
            if (!App.getContext().isConnected) {
                ToastUtils.showLong("请先连接设备")
                return@setOnClickListener
            }
            // Code 5 makes fragmentAdClose open the audio casting screen directly, without the
            // picker.
            clickPos = 5
            showVideoAd()
        }
        // AndroidX requires result launchers to be registered before the fragment is started, so
        // this must run during setup and not in a click handler.
        pickerMedia = this.registerForActivityResult(
            PickerMediaContract()
        ) {
            // A cancelled pick returns here without opening anything.
            if (!it.isPicker) return@registerForActivityResult
            // Request codes 1 and 2 match the ones fragmentAdClose sets for pictures and videos,
            // and any other code is ignored.
            if (it.requestCode == 1) {
                val list = it.resultData
                AnkoInternals.internalStartActivity(
                    requireActivity(), ImageTPActivity::class.java, arrayOf("MODEL_LIST" to list)
                )
            } else if (it.requestCode == 2) {
                val list = it.resultData
                AnkoInternals.internalStartActivity(
                    requireActivity(), VideoTPActivity::class.java, arrayOf("MODEL_LIST" to list)
                )
            }
        }

        requireView().findViewById<TextView>(R.id.tv_network_name).setOnClickListener {
            // With the permission already granted, the tap just refreshes the label.
            if (XXPermissions.isGranted(
                    mContext,
                    Permission.ACCESS_FINE_LOCATION
                )
            ) {
                initView()
            } else {
                // An explanation dialog comes before the system request, and its cancel action
                // only dismisses it.
                QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("授权提醒：使用该功能需要以下权限：")
                    .setMessage("位置权限说明:用于在获取Wifi信息")
                    .addAction(
                        "取消"
                    ) { dialog, i -> dialog.dismiss() }
                    .addAction(
                        0,
                        "授权",
                        QMUIDialogAction.ACTION_PROP_NEGATIVE
                    ) { dialog: QMUIDialog?, which: Int ->
                        MyPermissionsUtils.requestPermissionsTurn(
                            activity, object : MyPermissionsUtils.HavePermissionListener {
                                override fun havePermission() {
                                    // The label is refreshed only after the grant, so a denial
                                    // leaves the "tap to get network" text in place.
                                    initView()
                                }
                            }, Permission.ACCESS_FINE_LOCATION
                        )
                        // The dialog closes right after the request starts, whatever the user then
                        // answers.
                        dialog!!.dismiss()
                    }
                    .show()
            }

        }
        // Bundled articles (fragment_tp sets the layout manager): a tap keeps the article for fragmentAdClose.
        requireView().findViewById<RecyclerView>(R.id.rv_article).adapter = object : BaseQuickAdapter<ArticleModel, BaseViewHolder>(R.layout.item_tp_article, ArticleModel.getArticles()) {
            // Each row shows only the article title.
            override fun convert(holder: BaseViewHolder, item: ArticleModel) {
                holder.setText(R.id.title, item.title)
            }
        }.apply { setOnItemClickListener { _, _, position -> model = getItem(position); showVideoAd() } }
        requireView().findViewById<TextView>(R.id.device)
            .setText("本机：${DeviceInfoManager.getSystemModel()}")
        // Fills the network label once at setup, depending on the current permission state.
        initView()
    }

    /**
     * Internal so the permission callback can refresh the label; without fine location it shows a
     * prompt instead of reading the SSID.
     */
    internal fun initView() {
        if (XXPermissions.isGranted(mContext, Permission.ACCESS_FINE_LOCATION)) {
            requireView().findViewById<TextView>(R.id.tv_network_name)
                .setText("当前网络：${DeviceInfoManager.getWifiSSID(mContext)}")
        } else {
            requireView().findViewById<TextView>(R.id.tv_network_name).setText("点击获取网络")
        }
    }

    override fun fragmentAdClose() {
        super.fragmentAdClose()
        // Posting to the top bar's queue runs the pending action after the ad close callback has
        // returned.
        requireView().findViewById<QMUITopBarLayout>(R.id.topBar).post {
            // A button code takes precedence over a stored article; for example, with clickPos 3
            // and an article also set, only the video picker opens, and the article is still
            // cleared below.
            if (clickPos != -1) {
                when (clickPos) {
                    1 -> {
                        (mActivity as MainActivity).showConnectDialog()
                    }
                    2 -> {
                        // The safe call skips the launch if the launcher was never registered.
                        this.pickerMedia?.launch(
                            PickerMediaParameter()
                                .picture()
                                .max(20)
                                .requestCode(1)
                        )
                    }
                    3 -> {
                        this.pickerMedia?.launch(
                            PickerMediaParameter()
                                .video()
                                .max(1)
                                .requestCode(2)
                        )
                    }
                    5 -> {
                        AnkoInternals.internalStartActivity(
                            requireActivity(), AudioTPActivity::class.java, emptyArray<Pair<String, Any?>>()
                        )
                    }
                }
            } else {
                // With no button code and no article, an ad close does nothing.
                model?.let {
                    ArticleDetailActivity.showDetail(mContext, it)
                }
            }
            // Both are reset, so a later ad close acts only after a new tap.
            model = null
            clickPos = -1
        }
    }

    /**
     * Stays null until initKotlinWidget registers it.
     */
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    /**
     * The article tapped in the list, kept until the following ad close opens its detail screen.
     */
    private var model: ArticleModel? = null
}
