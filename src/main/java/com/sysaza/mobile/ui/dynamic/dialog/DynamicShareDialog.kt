/*
 * Shows a preview card of one ZoneInfo post and lets the user share it to a contact or save the
 * card as an album image. The arguments written by newInstance are read back in initViews, which
 * fills the card and loads up to ten recent NIM contacts, leaving out any whose extension map has
 * an "official" key. A contact can come from that list or from DynamicShareFriendActivity through
 * resultLauncher. Both share paths call peachService.shareDynamic on the IO dispatcher, and on a
 * successful code they toast, post a DynamicRefreshShareItemEvent and dismiss.
 */
package com.sysaza.mobile.ui.dynamic.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.sysaza.base.core.eventbus.DynamicRefreshShareItemEvent
import com.sysaza.base.core.find.ZoneInfo
import com.sysaza.base.core.peachService
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutDynamicShareBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.dynamic.DynamicShareFriendActivity
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Share sheet for one ZoneInfo: the divider dismisses it, textThree opens the friend picker,
 * textTwo and imageTwo save the card as an image, and tapping a recent contact shares straight
 * to that user.
 */
class DynamicShareDialog :
    BaseDiaFragment<LayoutDynamicShareBinding>(LayoutDynamicShareBinding::inflate) {

    /**
     * Set from the arguments in initViews; -1 means the caller passed nothing, and the three ints
     * are only forwarded unchanged into DynamicRefreshShareItemEvent.
     */
    var mDynamicInfo: ZoneInfo? = null
    var mActType = -1
    var mDataType = -1
    var mPosition = -1
    /**
     * Holds the last card rendered by downland; it is reassigned on every save.
     */
    private var bitmap: Bitmap? = null

    /**
     * Starts with no data and is filled only by the fetchUserInfo callback in initViews.
     */
    val mAdapter = object : BaseQuickAdapter<NimUserInfo, BaseViewHolder>(
        R.layout.layout_item_head_image, null
    ) {
        override fun convert(holder: BaseViewHolder, item: NimUserInfo) {
            holder.setText(R.id.text_six, item.name)
            val img = holder.getView<ImageView>(R.id.avatar_two)
            img.loadUrl(item.avatar)
        }
    }

    companion object {
        /**
         * The bundle keys here must match the keys read in initViews, or the dialog opens with the
         * defaults and a null post.
         */
        fun newInstance(
            dynamicInfo: ZoneInfo?,
            actType: Int = -1,
            dataType: Int = -1,
            position: Int = -1
        ): DynamicShareDialog {
            val bundle = Bundle()
            bundle.putSerializable("dynamicInfo", dynamicInfo)
            bundle.putInt("actType", actType)
            bundle.putInt("dataType", dataType)
            bundle.putInt("position", position)
            val fragment = DynamicShareDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getWindowWidthAndHeight(): Pair<Int, Int> = -1 to -1

    override fun initViews(view: View?) {
        arguments?.let {
            // The nullable cast lets a missing post give null, which leaves the card empty and
            // sends a null id to shareDynamic.
            mDynamicInfo = it.getSerializable("dynamicInfo") as ZoneInfo?
            mActType = it.getInt("actType")
            mDataType = it.getInt("dataType")
            mPosition = it.getInt("position")
        }
        binding.apply {
            // One listener serves all four views and tells them apart by identity in the when
            // block.
            listOf(divider, textThree, textTwo, imageTwo).forEach {
                it.setOnClickListener { view ->
                    when (view) {
                        divider -> {
                            dismissSafe()
                        }

                        textThree -> {
                            // 跳转选择好友页面
                            val intent = Intent(context, DynamicShareFriendActivity::class.java)
                            resultLauncher.launch(intent)
                        }

                        textTwo, imageTwo -> {
                            downland()
                        }
                    }
                }
            }
            mDynamicInfo?.let { dynamic ->
                avatarOne.loadUrl(dynamic.avatar, R.mipmap.img_default)
                textFive.text = dynamic.nick
                textOne.text = dynamic.content
                // 这里默认给图片，有就展示
                imageOne.isGone = true
                dynamic.momentsPics?.let {
                    if (it.isNotEmpty()) {
                        imageOne.isVisible = true
                        imageOne.loadUrl(it[0].pic)
                    }
                }
            }
            // Shares to the tapped contact by turning its account string into the Long id that
            // sendDynamic sends.
            mAdapter.setOnItemClickListener { _, _, position ->
                sendDynamic(mAdapter.getItem(position).account.toLong())
            }
            binding.recyclerView.adapter = mAdapter
            // Two async calls are chained, recent contacts then their user info; if either one
            // fails, the adapter keeps its empty list and the list view is left as it was.
            NIMClient.getService(MsgService::class.java).queryRecentContacts()
                .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                    override fun onResult(
                        code: Int,
                        result: List<RecentContact>?,
                        exception: Throwable?
                    ) {
                        if (code == ResponseCode.RES_SUCCESS.toInt() && result != null) {
                            // TODO 十个账号
                            val accounts = result.take(10).map { it.contactId }
                            NIMClient.getService(UserService::class.java)
                                .fetchUserInfo(accounts).setCallback(
                                    object : RequestCallbackWrapper<List<NimUserInfo>>() {
                                        override fun onResult(
                                            code: Int,
                                            r: List<NimUserInfo>?,
                                            exception: Throwable?
                                        ) {
                                            if (code == ResponseCode.RES_SUCCESS.toInt() && r != null) {
                                                val list = ArrayList<NimUserInfo>()
                                                r.forEach {
                                                    // A user with a null extensionMap counts as not
                                                    // official and is kept.
                                                    if (!(it.extensionMap?.containsKey("official")
                                                            ?: false)
                                                    ) {
                                                        list.add(it)
                                                    }
                                                }
                                                // If every fetched user is official, the list view
                                                // is hidden instead of showing an empty row.
                                                binding.recyclerView.isVisible = list.isNotEmpty()
                                                mAdapter.setList(list)
                                            }
                                        }
                                    }
                                )
                        }
                    }
                })
        }
        // The card and imageTwo appear only after 500 ms; the isAdded check avoids touching the
        // binding if the dialog was dismissed during the wait.
        lifecycleScope.launch {
            delay(500)
            if (isAdded) {
                binding.apply {
                    layoutOne.isVisible = true
                    imageTwo.isVisible = true
                }
            }
        }
    }

    /**
     * The window bar colours are set before super.onViewCreated runs the base setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(requireContext(), R.color.color_white_66000000))
            BarUtils.setNavBarColor(this, requireContext().getColor(com.netease.nim.uikit.R.color.color_FFFFFF))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Renders layoutOne to a bitmap and saves it as a PNG, both inside the main-scope coroutine,
     * and then records the share. Because the toast runs inside onEachAndCatch, it shows only when
     * the share request emits. The toast text reflects the album save, not the request: if
     * save2Album returns null but the request succeeds, download_fail is shown and the refresh
     * event is still posted.
     */
    private fun downland() {
        lifecycleScope.launch {
            bitmap = ImageUtils.view2Bitmap(binding.layoutOne)
            val file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
            // flowOn moves only the request onto IO, while the onEach block runs in the coroutine
            // that launchIn starts.
            flow {
                val resp = peachService.shareDynamic(mDynamicInfo?.id)
                if (resp.code == ServiceResult.SUCCESS) {
                    emit(resp.data)
                } else {
                    // The server's errmsg is preferred, with message used when errmsg is empty.
                    throw BusinessException(
                        resp.code,
                        if (!TextUtils.isEmpty(resp.errmsg)) resp.errmsg else resp.message
                    )
                }
            }.flowOn(Dispatchers.IO).onEachAndCatch {
                toast(
                    if (file != null) R.string.download_suc
                    else R.string.download_fail
                )
                postEvent(DynamicRefreshShareItemEvent(mActType, mDataType, mPosition))
                dismissSafe()
            }.launchIn(this)
        }
    }

    /**
     * 选择用户
     * */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Defaults to 0 when the extra is absent, and 0 is then treated as no selection.
                val chooseUser = result.data?.getLongExtra("chooseUser", 0)
                if (chooseUser != null && chooseUser != 0L) {
                    sendDynamic(chooseUser)
                }
            }
        }

    /**
     * Shares the post to the given account id, then toasts, posts the refresh event, dismisses and
     * opens a private chat with that same id. Tying the request to lifecycleScope cancels it if
     * the fragment is destroyed before the response arrives.
     */
    private fun sendDynamic(item: Long) {
        flow {
            val resp = peachService.shareDynamic(mDynamicInfo?.id, item)
            if (resp.code == ServiceResult.SUCCESS) {
                emit(resp.data)
            } else {
                throw BusinessException(
                    resp.code,
                    if (!TextUtils.isEmpty(resp.errmsg)) resp.errmsg else resp.message
                )
            }
        }.flowOn(Dispatchers.IO).onEachAndCatch {
            toast(R.string.success_send)
            postEvent(DynamicRefreshShareItemEvent(mActType, mDataType, mPosition))
            dismissSafe()
            NimInitUtils.startPrivateChat(context, item)
        }.launchIn(lifecycleScope)
    }

    override fun getWithStyle() = true
}
