/*
 * Shows a full-screen sharing dialog for a captured room screenshot and offers five targets:
 * private message, WeChat chat, WeChat Moments, the photo album and a dynamic post. The bitmap
 * comes from the activity-scoped view model and is cached in `bitmap`. It is written to `imgFile`
 * as a PNG the first time a file-based share needs it. Each share action goes through `finishTask`
 * unless `again` is true, so the server task is marked finished before the share runs. Closing
 * through `dismissWithResult` reports `again` back to the parent fragment manager under
 * `DISMISS_RESULT`.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.glide.GlideApp
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.sysaza.base.core.bean.ShareContent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.utils.WeChatUtil
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomFriendRoomShareBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.dynamic.DynamicPostActivity
import com.sysaza.mobile.ui.dynamic.DynamicShareFriendActivity
import com.sysaza.mobile.ui.me.user.bosom.viewmodel.BosomFriendRoomSharedViewModel
import com.sysaza.mobile.utils.ext.clickAnim
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.viewsNoRepeatClick
import com.sysaza.mobile.utils.image.BosomFriendRoomVerticalOffsetTransformation
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class BosomRoomShareDiaFragment : BaseDiaFragment<LayoutBosomFriendRoomShareBinding>(LayoutBosomFriendRoomShareBinding::inflate) {

    companion object {

        const val DB_BOSOM_FRIEND_UID = "DB_BOSOM_FRIEND_UID"
        const val DISMISS_RESULT = "DISMISS_RESULT"
        const val DB_BOSOM_COTTAGE_ID = "DB_BOSOM_COTTAGE_ID"

        const val DB_BOSOM_COTTAGE_AGAIN = "DB_BOSOM_COTTAGE_AGAIN"

        /**
         * The `uid` argument is stored under `DB_BOSOM_FRIEND_UID`, and `initViews` reads that key
         * back into `taskId`. So the value passed here becomes the task id sent to
         * `cottageFinishTask`.
         */
        fun newInstance(uid: Long, cottageId: Long, again: Boolean) = BosomRoomShareDiaFragment()
            .apply {
                arguments = Bundle().also { result ->
                    result.putLong(DB_BOSOM_FRIEND_UID, uid)
                    result.putLong(DB_BOSOM_COTTAGE_ID, cottageId)
                    result.putBoolean(DB_BOSOM_COTTAGE_AGAIN, again)
                }
            }
    }

    private val viewModel by activityViewModels<BosomFriendRoomSharedViewModel>()

    /**
     * Together with `cottageId`, identifies the server task that `finishTask` completes. Both
     * default to 0 when arguments are absent.
     */
    var taskId = 0L
    var cottageId = 0L
    /**
     * When true, every share action skips the `cottageFinishTask` call and runs directly.
     */
    private var again = false
    /**
     * Lazily created by `generateFile` and then reused by later shares in the same dialog. A null
     * value means no PNG has been written yet.
     */
    var imgFile: File? = null
    var bitmap: Bitmap? = null
    /**
     * Stores the last value passed to `applyShareType`: 1 for a WeChat chat or 2 for Moments.
     */
    private var shareType = 0

    /**
     * Lists recent contacts as name plus avatar. Tapping a row sends the screenshot to that
     * account.
     */
    val mAdapter = object : BaseQuickAdapter<NimUserInfo, BaseViewHolder>(R.layout.item_recent_contacts) {
        override fun convert(holder: BaseViewHolder, item: NimUserInfo) {
            holder.setText(R.id.tvt_name, item.name)
            holder.getView<ImageView>(R.id.aiv_header).loadUrl(item.avatar)
        }
    }

    /**
     * Receives the account picked in `DynamicShareFriendActivity`. Only a `RESULT_OK` result
     * carrying a non-zero `chooseUser` extra triggers a send, because 0 is the default when the
     * extra is missing.
     */
    private val resultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode == Activity.RESULT_OK) {
            val chooseUser = res.data?.getLongExtra("chooseUser", 0)
            if (chooseUser != 0L && chooseUser != null) sendToMessage(chooseUser)
        }
    }

    override fun getWithStyle() = true

    override fun getWindowWidthAndHeight() = Pair(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun initViews(view: View?) {
        taskId = arguments?.getLong(DB_BOSOM_FRIEND_UID) ?: 0
        cottageId = arguments?.getLong(DB_BOSOM_COTTAGE_ID) ?: 0L
        again = arguments?.getBoolean(DB_BOSOM_COTTAGE_AGAIN) ?: false
        viewsNoRepeatClick(binding.tvPrivateMsg, binding.tvSave, binding.tvWechat, binding.tvMoments, binding.tvDynamic) {
            clickAnim()
            when (this) {
                //私信
                binding.tvPrivateMsg -> {
                    val intent = Intent(context, DynamicShareFriendActivity::class.java)
                    resultLauncher.launch(intent)
                }
                //微信
                binding.tvWechat -> {
                    shareWechat(1)
                }
                //朋友圈
                binding.tvMoments -> {
                    shareWechat(2)
                }
                //保存图片
                binding.tvSave -> {
                    downland()
                }
                //dynamic
                binding.tvDynamic -> {
                    sendTodDynamic()
                }
            }
        }

        viewsNoRepeatClick(binding.ivClose, binding.tvCancel) {
            dismissSafe()
        }
        // The NIM account string is parsed with `toLong`, so a non-numeric account would throw
        // here.
        mAdapter.setOnItemClickListener { _, _, position ->
            val contactId = mAdapter.getItem(position).account.toLong()
            sendToMessage(contactId)
        }
        binding.recyclerView.adapter = mAdapter
        // Makes two chained asynchronous NIM calls: recent sessions first, then profiles for their
        // contact ids. The adapter is filled only when both calls succeed.
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                    if (code == ResponseCode.RES_SUCCESS.toInt() && result != null) {
                        // Keeps at most the first 10 recent sessions. For example, 25 sessions
                        // yield 10 ids.
                        val contactIds = result.take(10).map { it.contactId }
                        NIMClient.getService(UserService::class.java).fetchUserInfo(contactIds)
                            .setCallback(object : RequestCallbackWrapper<List<NimUserInfo>>() {
                                override fun onResult(code: Int, infos: List<NimUserInfo>?, exception: Throwable?) {
                                    if (code == ResponseCode.RES_SUCCESS.toInt() && infos != null) {
                                        // Drops profiles whose extension map has an `official`
                                        // key. A null map counts as not official, so that contact
                                        // is kept.
                                        val nonOfficialInfos = infos.filterNot { info -> info.extensionMap?.containsKey("official") ?: false }
                                        // visibility follows the recent contact list
                                        binding.recyclerView.visibility = if (result.isNotEmpty()) View.VISIBLE else View.GONE
                                        mAdapter.setList(nonOfficialInfos)
                                    }
                                }
                            })
                    }
                }
            })
        // The screenshot must already be stored in the shared view model before this dialog opens.
        loadImageBitmap(viewModel.screenshotBitmap)
    }

    /**
     * Glide applies the vertical offset transformation only to the on-screen preview. Saving and
     * file generation use the untransformed bitmap kept in `this.bitmap`.
     */
    fun loadImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        GlideApp.with(binding.ivScreenshot.context).load(bitmap)
            .dontAnimate()
            .transform(BosomFriendRoomVerticalOffsetTransformation())
            .into(binding.ivScreenshot)
    }

    private fun downland() {
        // A non-null return from `save2Album` is treated as success and null as failure. Either
        // outcome then goes through `onDownlandResult`.
        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)?.let {
            onDownlandResult(true)
        } ?: run {
            onDownlandResult(false)
        }
    }

    /**
     * Shows the success or failure toast, then always closes the dialog with a result, even after
     * a failed save.
     */
    private fun downloadAndDismiss(result: Boolean) {
        val message = if (result) R.string.act_share_download_success else R.string.act_share_download_fail
        toast(message)
        dismissWithResult()
    }

    /**
     * Generates the PNG on `lifecycleScope`, which runs on the main thread, before the optional
     * task completion. This way the send sees a file.
     */
    private fun sendToMessage(contactId: Long) {
        lifecycleScope.launch {
            if (imgFile == null) generateFile()
            if (again) {
                sendToMessageShare(contactId)
            } else {
                finishTask {
                    sendToMessageShare(contactId)
                }
            }
        }
    }

    /**
     * Sends the stored PNG as a P2P image message, closes the dialog with a result, then opens the
     * chat with that contact. Without a file it only toasts.
     */
    private fun sendToMessageShare(contactId: Long) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                imgFile?.let { file ->
                    val imageMessage = MessageBuilder.createImageMessage(
                        contactId.toString(),
                        SessionTypeEnum.P2P,
                        file,
                        file.name
                    )
                    NIMClient.getService(MsgService::class.java).sendMessage(imageMessage, false)
                    dismissWithResult()
                    NimInitUtils.startPrivateChat(context, contactId)
                } ?: toast(getString(R.string.act_share_image_fail))
            }
        }
    }

    /**
     * The parent can read `DB_BOSOM_COTTAGE_AGAIN` from this result to tell a first share from a
     * repeat. WeChat shares close with `dismissSafe` and post no result.
     */
    fun dismissWithResult() {
        parentFragmentManager.setFragmentResult(
            DISMISS_RESULT,
            bundleOf(DB_BOSOM_COTTAGE_AGAIN to again)
        )
        dismissSafe()
    }

    /**
     * Unlike the other actions, this path does not dismiss the dialog; it only opens the post
     * editor.
     */
    private fun sendTodDynamic() {
        if (again) {
            sendToDynamicShare()
        } else {
            finishTask {
                sendToDynamicShare()
            }
        }

    }

    private fun sendToDynamicShare() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (imgFile == null) generateFile()
                // Passes the PNG's absolute path to the post screen. The dialog stays open behind
                // it.
                imgFile?.let { DynamicPostActivity.start(context, null, it.absolutePath, 0, 0) }
            }
        }
    }

    private fun shareWechat(shareType: Int) {
        if (again) {
            applyShareType(shareType)
        } else {
            finishTask {
                applyShareType(shareType)
            }
        }
    }

    /**
     * Maps the button code to the `WeChatUtil` scene: 1 (chat) becomes 0 and 2 (Moments) becomes
     * 1. Any other code does nothing.
     */
    private fun applyShareType(shareType: Int) {
        this.shareType = shareType
        when (shareType) {
            1 -> {
                onShareImage(0)
            }

            2 -> {
                onShareImage(1)
            }
        }
    }

    /**
     * The network call runs on IO. A non-success code becomes a `BusinessException` thrown before
     * `emit`, so `block` runs only after the server reports success. The error text prefers
     * `errmsg` over `message`.
     */
    private fun finishTask(block: () -> Unit) {
        lifecycleScope.launch {
            flow {
                val service = peachService
                val result = service.cottageFinishTask(cottageId, taskId)
                if (result.code == ServiceResult.SUCCESS) {
                    emit(result.data)
                } else {
                    throw BusinessException(result.code, if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message)
                }
            }
                .flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    block()
                }
                .launchIn(this)

        }

    }

    private fun onDownlandResult(result: Boolean) {
        if (again) {
            downloadAndDismiss(result)
        } else {
            finishTask {
                downloadAndDismiss(result)
            }
        }
    }

    /**
     * `type` is the WeChat scene index produced by `applyShareType`.
     */
    private fun onShareImage(type: Int) {
        lifecycleScope.launch {
            if (imgFile == null) generateFile()
            withContext(Dispatchers.Main) {
                imgFile?.let { file ->
                    val imgUri = FileProvider.getUriForFile(requireContext(), "com.sysaza.mobile.fileprovider", file)
                    // Read permission is granted explicitly to the WeChat package, because the
                    // share is not started by an intent carrying the grant flag.
                    requireContext().grantUriPermission("com.tencent.mm", imgUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val shareContent = ShareContent().apply {
                        imgUrl = imgUri.toString()
                    }
                    WeChatUtil.goWeChatImageShare(shareContent, type)
                    dismissSafe()
                } ?: toast(getString(R.string.act_share_image_fail))
            }
        }
    }

    /**
     * Called from both a coroutine and main-thread code. It overwrites `imgFile` with a new
     * timestamped file under `Pictures/shareData` in app-specific external storage.
     */
    internal fun generateFile() {
        val dataDir = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shareData")
        if (!dataDir.exists()) dataDir.mkdirs()
        imgFile = File(dataDir, "act_share_bosom_friend_room_img_${System.currentTimeMillis()}.png")
        // The millisecond timestamp makes clashes unlikely. A leftover file with the same name is
        // removed so the stream starts from an empty file.
        if (imgFile?.exists() == true) imgFile?.delete()
        val stream = FileOutputStream(imgFile)
        try {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
        } finally {
            // Closing in `finally` releases the file handle even if compression throws.
            stream.close()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with the match-parent window size, this lets the dialog draw behind the status
        // bar.
        window?.let { BarUtils.transparentStatusBar(it) }
    }
}
