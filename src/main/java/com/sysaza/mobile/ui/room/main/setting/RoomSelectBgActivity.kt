/*
 * Lets the user choose a room background from a server-supplied grid, or pick and crop a gallery
 * image, save it as a PNG, upload it to S3 and register it with the server. initViews reads the
 * current selection, sets up the grid and calls request, which fills the adapter and remembers the
 * last type 4 entry in mUpdateBean. Tapping an ordinary entry returns its id and URL to the caller
 * and closes the screen. Tapping an empty type 4 entry, or its save button, runs the chain update,
 * then generateFile, then uploadFile, then updateRoomBg, and ends with request again.
 */
package com.sysaza.mobile.ui.room.main.setting

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.netease.nim.uikit.glide.GlideApp
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.peachService
import com.sysaza.base.core.room.bean.ChatSelectBgBean
import com.sysaza.base.core.utils.AmazonS3Util
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActivityChatRoomSelectBgBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.singleGalleryCfg
import com.sysaza.mobile.utils.image.ImageHandler
import com.sysaza.mobile.utils.image.OverlayTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/**
 * 房间背景选择
 */
class RoomSelectBgActivity : BaseActivity<ActivityChatRoomSelectBgBinding>(ActivityChatRoomSelectBgBinding::inflate) {

    /**
     * Id of the background shown as checked, compared with each item's id. The default "0" matches
     * the prepended no-picture entry, but initViews overwrites it with the intent extra, which may
     * be null so that no cell is checked.
     */
    private var backPic: String? = "0"
    /**
     * Last type 4 entry from the most recent list, or null if there is none; its id is sent with
     * updateRoomBg when a new upload completes.
     */
    private var mUpdateBean: ChatSelectBgBean? = null

    private val mAdapter =
        object : BaseQuickAdapter<ChatSelectBgBean, BaseViewHolder>(R.layout.item_select_bg) {

            init {
                // Registers the save button so its taps go to setOnItemChildClickListener rather
                // than the whole-item click listener.
                addChildClickViewIds(R.id.btnSave)
            }

            // Whole days, hours and minutes, with leftover seconds dropped. For example, 90061
            // gives 1 day, 3661 % 86400 / 3600 = 1 hour and 61 / 60 = 1 minute. The format string
            // must take three integers in that order.
            fun convertSecondsToTime(totalSeconds: Long): String {
                val days = totalSeconds / (24 * 3600)
                val hours = (totalSeconds % (24 * 3600)) / 3600
                val minutes = (totalSeconds % 3600) / 60
                return String.format(Locale.getDefault(), getString(R.string.text_time_day), days, hours, minutes)
            }

            override fun convert(holder: BaseViewHolder, item: ChatSelectBgBean) {
                val ivChecked = holder.getView<View>(R.id.ivChecked)
                // Visibility is set in both branches because recycled holders keep the previous
                // cell's state.
                ivChecked.visibility = if (backPic == item.id) View.VISIBLE else View.GONE
                holder.setText(R.id.tvNum, item.name)
                holder.getView<ImageView>(R.id.avatar)
                    .loadUrl(item.picUrl, placeholder = R.mipmap.xiayijiao)


                // Type 4 entries show the save button only once they have a picture, and show the
                // countdown only while countDown is positive.
                val isShow = (item.type == 4 && !item.picUrl.isNullOrEmpty())
                holder.setVisible(R.id.btnSave, isShow)
                val countViewShow = (item.countDown > 0L && item.type == 4)
                holder.setVisible(R.id.tvTime, countViewShow)

                if (item.type == 4) {
                    if (item.countDown > 0L) {
                        holder.setText(R.id.tvTime, convertSecondsToTime(item.countDown))
                    }
                    // Reloads the same image with a different placeholder, replacing the load
                    // started above for type 4 cells.
                    holder.getView<ImageView>(R.id.avatar).loadUrl(item.picUrl, placeholder = R.mipmap.play_roommanage)
                }
            }

        }

    /**
     *  生成图片文件
     */
    private fun Bitmap.generateFile(): File {
        // Images go into a "roomBg" folder inside the app's external pictures directory, which is
        // created on first use.
        val path = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "roomBg")
        if (path.exists().not()) {
            path.mkdirs()
        }
        // The millisecond timestamp gives each save a new name, so the delete only matters if two
        // saves fall in the same millisecond.
        val file = File(path, "act_room_bg_img_${System.currentTimeMillis()}.png")
        if (file.exists()) {
            file.delete()
        }
        val fos = FileOutputStream(file)
        // PNG is lossless, so the quality value 100 has no effect on the output.
        compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
        return file
    }

    /**
     * Fetches the background list for the current room, or for room "0" when no room is loaded.
     * The call runs on the IO dispatcher, and a non-success code becomes a BusinessException
     * carrying errmsg, or message when errmsg is empty.
     */
    private fun request() {
        lifecycleScope.launch {
            flow {
                val result = peachService.roomBgList(AvRoomDataManager.get().roomInfo?.roomId?.toString() ?: "0")
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(result.code, if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg)
                }
            }.flowOn(Dispatchers.IO).onEachAndCatch {
                // 更新数据
                mUpdateBean = it?.lastOrNull { it.type == 4 }
                val list = ArrayList<ChatSelectBgBean>()
                // Fixed first cell with id "0" and an empty URL; choosing it returns those values
                // to the caller.
                list.add(ChatSelectBgBean("0", 1, "", getString(R.string.text_not_pic)))
                list.addAll(it as MutableList<ChatSelectBgBean>)
                mAdapter.setList(list)
            }.launchIn(this)
        }
    }

    override fun initImmersionBar() {
        binding.content.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        backPic = intent.getStringExtra("backPic")
        binding.toolBar.setOnBackBtnListener {
            finish()
        }
        // Three-column grid.
        binding.listView.layoutManager = GridLayoutManager(this, 3)
        mAdapter.setOnItemClickListener { _, view, position ->

            val item = mAdapter.getItem(position)
            // An empty type 4 slot starts the pick-and-upload chain instead of returning a result.
            if (item.type == 4 && (item.picUrl.isNullOrEmpty())) {
                update()
            } else {
                val intent = Intent()
                intent.putExtra("selectIndex", item.id)
                intent.putExtra("selectUrl", item.picUrl)
                setResult(RESULT_OK, intent)
                finish()
            }


        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btnSave) {
                update()
            }
        }
        binding.listView.adapter = mAdapter
        request()
    }

    private fun update() {
        // The crop target is screen width by 2.16 times that width, truncated. For example, a
        // width of 1080 gives 1080 by 2332.
        val cropWidth = ScreenUtils.getScreenWidth()
        PictureSelector.create(this).singleGalleryCfg({
            // The progress dialog is shown before the result is checked. It is dismissed on an
            // empty pick, on a failed image load, on upload completion or on upload error.
            dialogManager.showProgressDialog(getString(R.string.toast_round_waitting))
            if (!it.isNullOrEmpty()) {
                val media = it[0]
                // Prefers the sandbox copy and falls back to realPath when sandboxPath is null or
                // empty.
                var path = if (media?.sandboxPath.isNullOrEmpty().not()) media?.sandboxPath else media?.realPath
                GlideApp.with(this@RoomSelectBgActivity)
                    .asBitmap()
                    .load(File(path.toString()))
                    .transform(OverlayTransformation())
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The progress dialog stays open here and is dismissed by uploadFile's
                            // listener.
                            val file = resource.generateFile()
                            uploadFile(file)
                        }

                        // Nothing to release, since no view displays this bitmap.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            dialogManager.dismissDialog()
                            toast(R.string.picture_unknown_error)
                        }
                    })
            } else {
                // 取消加载框
                dialogManager.dismissDialog()
                toast(R.string.picture_unknown_error)
            }
        }, crop = true, cropSetting = Pair(ImageHandler.buildRoomBgOptions(this), Pair(cropWidth, (cropWidth * 2.16f).toInt())))
    }

    /**
     * 文件上传
     */
    private fun uploadFile(file: File) {
        val fileName = file.name
        // The same key is later turned into the public URL with getPicUrl, so both calls must use
        // this value.
        val key = AmazonS3Util.md5Name("android/", fileName)
        val upload = AmazonS3Util.upload(key, file)
        upload?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                // Only COMPLETED is acted on; all other states are ignored. The dialog closes
                // before the server update starts.
                if (state == TransferState.COMPLETED) {
                    dialogManager.dismissDialog()
                    lifecycleScope.launch {
                        val roomId = AvRoomDataManager.get().roomInfo?.roomId?.toString() ?: "0"
                        flow {
                            val result =
                                peachService.updateRoomBg(roomId, mUpdateBean?.id, AmazonS3Util.getPicUrl(key))
                            if (result.code == ServiceResult.SUCCESS) {
                                emit(result.data)
                            } else {
                                throw BusinessException(
                                    result.code,
                                    if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                                )
                            }
                        }.flowOn(Dispatchers.IO).onEachAndCatch {
                            // Reloads the list so the new picture appears and mUpdateBean points
                            // to the refreshed entry.
                            request()
                        }.launchIn(this)
                    }
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

            }

            override fun onError(id: Int, ex: java.lang.Exception) {
                // The toast appends the exception message to the generic picture error text.
                toast(getString(R.string.picture_unknown_error ) +  ":${ex.message}")
                dialogManager.dismissDialog()
            }

        })

    }
}
