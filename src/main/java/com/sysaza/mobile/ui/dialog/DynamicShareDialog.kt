/*
 * Shows a preview card of one moment and lets the user share it, either to a chat contact or by
 * saving the card to the photo album. newInstance packs the arguments and initViews unpacks them,
 * fills the card and loads recent NIM contacts into mAdapter. Tapping a listed contact and picking
 * one in DynamicShareFriendActivity both end in sendDynamic, while the download controls end in
 * downland. Each path reports the share through peachService.shareDynamic. On success it posts a
 * DynamicRefreshShareItemEvent carrying actType, dataType and position back to the caller, then
 * dismisses.
 */
package com.sysaza.mobile.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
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
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutDynamicShareBinding
import com.sysaza.mobile.nim.NimInitUtils
import com.sysaza.mobile.ui.dynamic.DynamicShareFriendActivity
import com.sysaza.mobile.utils.ext.loadUrl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DynamicShareDialog :
    BaseDiaFragment<LayoutDynamicShareBinding>(LayoutDynamicShareBinding::inflate) {
    companion object{
        /**
         * The -1 defaults are not interpreted here; they are only echoed back in the refresh event
         * so the caller can find its item.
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
            val dialog = DynamicShareDialog()
            dialog.arguments = bundle
            return dialog
        }

    }
    /**
     * Only its id is used by the share calls, so a dialog built with null info sends a null id.
     */
    var mDynamicInfo:ZoneInfo?=null
    private var actType:Int = -1
    private var dataType:Int = -1
    private var position:Int = -1
    override val withStyle: Boolean
        get() = true
    /**
     * -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT.
     */
    override val windowWidthAndHeight: Pair<Int, Int>
        get() = Pair(-1, -2)
    private var bitmap: Bitmap? = null
    override fun initViews(view: View?) {
        arguments?.let {
            // A null ZoneInfo comes back from the Bundle as null, which the nullable cast
            // accepts.
            mDynamicInfo = it.getSerializable("dynamicInfo") as ZoneInfo?
            actType = it.getInt("actType")
            dataType = it.getInt("dataType")
            position = it.getInt("position")
        }
        // One listener serves all four clickable views; ivDownload and tvDownload both start the
        // save.
        val clickLis:((View)->Unit) = {
            if (it == binding.ivClose){
                dismiss()
            }else if (it ==binding.llShareFriend){
                val intent = Intent(context,DynamicShareFriendActivity::class.java)
                resultLauncher.launch(intent)
            }else if (it == binding.ivDownload || it ==binding.tvDownload){
                downland()
            }
        }
        listOf(binding.ivClose,binding.llShareFriend,binding.tvDownload,binding.ivDownload).forEach {
            it.setOnClickListener(clickLis)
        }
        mDynamicInfo?.let {
            binding.ivAvatar.loadUrl(it.avatar, R.drawable.default_head)
            binding.tvNick.text = it.nick
            binding.tvContent.text = it.content
            binding.ivImage.visibility = View.GONE
            // Only the first picture is shown; a null or empty list leaves the image hidden.
            it.momentsPics?.takeIf { it.isNotEmpty() }?.let {
                binding.ivImage.visibility = View.VISIBLE
                binding.ivImage.loadUrl(it[0].pic)
            }
        }
        mAdapter.setOnItemClickListener { _, _, pos ->
            val item = mAdapter.getItem(pos)
            // The account string goes through toLong, so this path expects numeric account ids,
            // the same Long form the friend picker returns.
            sendDynamic(item.account.toLong())
        }
        binding.rvFriend.adapter = mAdapter
        NIMClient.getService(MsgService::class.java).queryRecentContacts().setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
            override fun onResult(code: Int, result: MutableList<RecentContact>?, exception: Throwable?) {
                if (code == ResponseCode.RES_SUCCESS.toInt() && result != null) {
                    // Only the ten most recent contacts are offered as share targets
                    val account = result.take(10).mapTo(ArrayList<String>()) { it.contactId }
                    NIMClient.getService(UserService::class.java).fetchUserInfo(account).setCallback(object : RequestCallbackWrapper<List<NimUserInfo>>() {
                        override fun onResult(code: Int, infos: List<NimUserInfo>?, exception: Throwable?) {
                            if (code == ResponseCode.RES_SUCCESS.toInt() && infos != null) {
                                // Official accounts are not offered as share targets
                                val filter = infos.filter { it.extensionMap?.containsKey("official") != true }
                                // The list is hidden when every fetched contact was filtered out,
                                // or when none were fetched.
                                binding.rvFriend.visibility = if (filter.isEmpty()) View.GONE else View.VISIBLE
                                mAdapter.setList(filter)
                            }
                        }
                    })
                }
            }
        })
        // Reveal the share card and the save button after a short delay
        lifecycleScope.launch {
            delay(500L)
            // The dialog may already be dismissed when the delay ends; isAdded keeps the views
            // from being touched then.
            if (isAdded){
                listOf(binding.clShareContent,binding.ivDownload).forEach {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * As a property initializer this registers at construction, before the fragment is created,
     * which registerForActivityResult requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // A missing extra yields the 0L default, which takeIf drops, so nothing is sent.
            val targetId = intent?.getLongExtra("chooseUser", 0L)
            targetId?.takeIf { it != 0L }?.let {
                sendDynamic(it)
            }
        }
    }
    private fun downland(){
        lifecycleScope.launchWithEx {
            // The snapshot is of the card view as currently drawn; before the delayed reveal in
            // initViews sets clShareContent to VISIBLE, the view may not be visible.
            bitmap = ImageUtils.view2Bitmap(binding.clShareContent)
            val imgPath = ImageUtils.save2Album(
                bitmap,
                Bitmap.CompressFormat.PNG
            )
            // The server call runs whether or not the image was saved, and the toast only appears
            // if that call succeeds.
            baseCallApi {
                peachService.shareDynamic(mDynamicInfo?.id)
            }.justSuccess{
                // save2Album returns null when saving fails, which selects the failure message.
                toast(if (imgPath != null) R.string.save_success else R.string.save_fail)
                postEvent(DynamicRefreshShareItemEvent(actType,dataType,position))
                dismiss()
            }
        }
    }

    private fun sendDynamic(targetId: Long){
        lifecycleScope.launchWithEx {
            baseCallApi {
                peachService.shareDynamic(mDynamicInfo?.id,targetId)
            }.justSuccess{
                toast(R.string.send_success)
                postEvent(DynamicRefreshShareItemEvent(actType,dataType,position))
                dismiss()
                // This runs after dismiss, so context must still be available at that point.
                NimInitUtils.startPrivateChat(context,targetId)
            }
        }
    }
    /**
     * Built at construction like resultLauncher, so it already exists when initViews attaches
     * listeners and sets it on the RecyclerView.
     */
    private val mAdapter = object : BaseQuickAdapter<NimUserInfo,BaseViewHolder>(R.layout.item_nim_user) {
        override fun convert(helper: BaseViewHolder, item: NimUserInfo) {
            helper.setText(R.id.tv_name, item.name)
            helper.getView<ImageView>(R.id.iv_avatar).loadUrl(item.avatar)
        }
    }
}
