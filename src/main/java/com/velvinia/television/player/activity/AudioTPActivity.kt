/*
 * Lists local audio files in a scrolling list and lets the user delete, rename or cast each one,
 * or record new audio. On init the screen registers with EventBus, builds the adapter and fills it
 * asynchronously through MediaUtils.loadAudios. The add button opens a RecordDialog at once when
 * storage and record-audio permissions are both granted; otherwise it explains the need and
 * requests them first. RecordEvent posts arrive on the main thread and insert a new item at the
 * top of the list. Registration is undone in onDestroy, so init and onDestroy must stay paired.
 */
package com.velvinia.television.player.activity

import android.Manifest
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.television.player.R
import com.velvinia.television.player.ad.AdActivity
import com.velvinia.television.player.entity.MediaModel
import com.velvinia.television.player.entity.RecordEvent
import com.velvinia.television.player.util.MediaUtils
import com.velvinia.television.player.util.MyPermissionsUtils
import com.velvinia.television.player.view.RecordDialog
import com.velvinia.television.player.view.RenameDialog
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import kotlinx.android.synthetic.main.activity_audio_tp.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class AudioTPActivity : AdActivity() {
    /**
     * Assigned in initAdapter; the load callback and doEventMessage both use it, so initAdapter
     * must run before either can fire.
     */
    private lateinit var listAdapter: BaseQuickAdapter<MediaModel, BaseViewHolder>
    override fun getContentViewId(): Int {
        return R.layout.activity_audio_tp
    }

    override fun init() {
        // Without this registration doEventMessage never receives RecordEvent posts; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        topBar.setTitle("音频投屏")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        initAdapter()
        // setNewInstance replaces the whole adapter contents with the loaded list rather than
        // appending to it.
        MediaUtils.loadAudios(mActivity, object : MediaUtils.LoadMediaCallback {
            override fun callback(list: ArrayList<MediaModel>) {
                listAdapter.setNewInstance(list)
            }
        })
        iv_add.setOnClickListener {
            // Both permissions must be granted for the direct path; if either is missing, the
            // explanatory dialog below is shown instead.
            if (XXPermissions.isGranted(
                    mContext,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                val dialog = QMUIDialog.MessageDialogBuilder(mActivity).show()
                dialog.dismiss()
                val builder = XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .enableDrag(false)
                builder.asCustom(RecordDialog(mContext)).show()
            } else {
                QMUIDialog.MessageDialogBuilder(mActivity)
                    .setTitle("提示：")
                    .setMessage("未授予储存权限，无法获取本地资源，存储权限用于投视频，投图片，投音频。")
                    .addAction("取消",
                        object : QMUIDialogAction.ActionListener {
                            override fun onClick(dialog: QMUIDialog, which: Int) {
                                dialog.dismiss()
                            }
                        }).addAction("确定", object : QMUIDialogAction.ActionListener {
                        override fun onClick(dialog: QMUIDialog, which: Int) {
                            // Asks for both permissions; havePermission opens the same record
                            // dialog as the granted branch, while this prompt is dismissed
                            // straight away without waiting for the result.
                            MyPermissionsUtils.requestPermissionsTurn(mActivity,
                                object : MyPermissionsUtils.HavePermissionListener {
                                    override fun havePermission() {
                                        val builder = XPopup.Builder(mContext)
                                            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                            .enableDrag(false)
                                        builder.asCustom(RecordDialog(mContext)).show()
                                    }
                                },
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                            )
                            dialog.dismiss()

                        }
                    }).show()
            }
        }
    }

    private fun initAdapter() {
        listAdapter = object : BaseQuickAdapter<MediaModel, BaseViewHolder>(R.layout.item_audio) {
            override fun convert(holder: BaseViewHolder, item: MediaModel) {
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_time, item.duration)
                holder.getView<ImageView>(R.id.iv_delete).setOnClickListener {
                    // The position is read at click time, not captured at bind, because insertions
                    // shift rows; after doEventMessage inserts at 0, a row bound at 2 sits at 3.
                    val pos = holder.adapterPosition
                    removeAt(pos)
                }
                holder.getView<ImageView>(R.id.iv_tp).setOnClickListener {
                    tp(item)
                }
                holder.getView<ImageView>(R.id.iv_rename).setOnClickListener {
                    // Assumes the name contains a dot, since substring throws otherwise; for
                    // "song.live.mp3", pre is "song.live" and fix is "mp3".
                    val pre = item.name.substring(0, item.name.lastIndexOf("."))
                    val fix = item.name.substring(item.name.lastIndexOf(".") + 1)
                    RenameDialog(
                        mActivity,
                        pre,
                        object : RenameDialog.OnClickBottomListener {
                            // Only the part before the extension is edited, and the old extension
                            // is put back; renaming "song.live.mp3" to "track" gives "track.mp3".
                            override fun onPositiveClick(name: String) {
                                item.name = "$name.$fix"
                                // setData rewrites the row at its current position, so the list
                                // shows the new name at once.
                                setData(holder.adapterPosition, item)
                            }
                        }).show()
                }
            }
        }
        recycler_view.adapter = listAdapter
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        // Tells RecyclerView that changes to the adapter contents do not change the view's own
        // size.
        recycler_view.setHasFixedSize(true)
    }

    // The method name is arbitrary
    // The parameter type is the event type being subscribed to, delivered on ThreadMode.MAIN
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: RecordEvent) {
        // Builds the list item from the event's name, path and duration; other fields keep their
        // defaults.
        val model = MediaModel()
        model.name = event.name
        model.path = event.path
        model.duration = event.duration
        // The newest recording goes to index 0, and the scroll keeps it visible even when the list
        // is scrolled down.
        listAdapter.addData(0, model)
        recycler_view.scrollToPosition(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    internal fun tp(model: MediaModel) {
        // TPActivity receives the model under the key "MODEL" and the type under "TYPE"; this
        // screen always passes 3.
        startActivity<TPActivity>("MODEL" to model, "TYPE" to 3)
    }

}
