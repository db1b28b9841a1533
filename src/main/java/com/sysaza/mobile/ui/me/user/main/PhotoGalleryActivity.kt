/*
 * Shows the current user's private photos in a three-column grid headed by an add tile, and lets
 * the user preview, add and delete them. Adding runs camera or gallery picker, then uploadFile to
 * S3, then update to register the resulting URL with the server, then refreshUserInfo. Deleting
 * runs delete against the server, then refreshUserInfo. refreshUserInfo refetches the profile,
 * stores it in userInfo and rebuilds the list through updateView. Click handlers map an adapter
 * position to a privatePhoto index by subtracting one, which holds because updateView always puts
 * the add tile first.
 */
package com.sysaza.mobile.ui.me.user.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.UserPhoto
import com.sysaza.base.core.utils.AmazonS3Util
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActUserPhotoGalleryBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.commonCfg
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.singleGalleryCfg
import com.sysaza.mobile.utils.ext.singleTakePhotoCfg
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.File
import popup.PopupItem

class PhotoGalleryActivity:
    BaseActivity<ActUserPhotoGalleryBinding>(ActUserPhotoGalleryBinding::inflate) {
    /**
     * Item type ids for the adapter's two layouts; updateView creates the single ADD_TYPE tile
     * itself.
     */
    companion object {
        const val NORMAL_TYPE = 0
        const val ADD_TYPE = 1

        /**
         * The id travels under the "userId" extra that initViews reads back; with a null context
         * nothing is started.
         */
        @JvmStatic
        fun start(context: Context?,userId:Long) {
            val intent = Intent(context, PhotoGalleryActivity::class.java)
            intent.putExtra("userId",userId)
            context?.startActivity(intent)
        }
    }

    private var userId: Long = 0L
    private var userInfo :UserInfo? = null
    /**
     * Flipped by the toolbar's right button; convert reads it to show or hide each photo's delete
     * icon.
     */
    private var isEditMode = false
    /**
     * img_del is the only view registered for child clicks, so only the delete icon reaches the
     * child-click listener.
     */
    private val mAdapter = object :
        BaseMultiItemQuickAdapter<UserPhoto, BaseViewHolder>() {
        init {
            addItemType(NORMAL_TYPE, R.layout.rv_item_info_photo)
            addItemType(ADD_TYPE, R.layout.rv_item_info_photo_add)
            addChildClickViewIds(R.id.img_del)
        }

        // Only photo items bind data; the add tile uses its layout as is, and a failed image load
        // shows app_error_img.
        override fun convert(holder: BaseViewHolder, item: UserPhoto) {
            if (item.itemType == NORMAL_TYPE) {
                holder.getView<ImageView>(R.id.photo_img).loadUrl(item.photoUrl,R.drawable.app_error_img)
                holder.setGone(R.id.img_del,!isEditMode)
            }
        }
    }



    /**
     * Runs in the instance initializer, so both listeners are in place before initViews attaches
     * the adapter to the grid.
     */
    init {
        mAdapter.setOnItemClickListener { _, _, position ->
            userInfo?.let { userInfo ->
                if (position==0){
                    // With 8 or more photos already stored, tapping the add tile shows a hint
                    // instead of opening the picker menu.
                    if (userInfo.privatePhoto!=null &&userInfo.privatePhoto!!.size>=8){
                        toast(R.string.toast_edit_photo_hint)
                        return@setOnItemClickListener
                    }
                    //添加
                    val popList = mutableListOf<PopupItem>()
                    val takePhoto = PopupItem(getString(R.string.me_user_info_take_photo)) {
                        takePhoto()
                    }
                    val openGallery = PopupItem(getString(R.string.me_user_info_add_gallery)) {
                        openGallery()
                    }
                    popList.add(takePhoto)
                    popList.add(openGallery)
                    // Either menu entry ends in uploadFile once the user has picked or taken a
                    // picture.
                    CommonPopupDiaFragment().show(supportFragmentManager,popList)
                }else{
                    //相册查看
                    userInfo.privatePhoto?.takeIf { it.isNotEmpty() }?.map {
                        it.photoUrl
                    }?.toMutableList()?.let{
                        // The preview starts at position-1 because the add tile shifts every photo
                        // by one: tapping adapter position 3 opens URL index 2.
                        ImagePreview.getInstance().commonCfg(this@PhotoGalleryActivity,position-1,it)
                    }?:ToastUtil2.show(getString(R.string.me_user_non_photo_hint))
                }
            }

        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            dialogManager.showProgressDialog(getString(R.string.data_loading))
            if (position==0){
                return@setOnItemChildClickListener
            }
            // getOrNull yields nothing when the index falls outside the current list, and then no
            // delete request is sent.
            userInfo?.privatePhoto?.getOrNull(position-1)?.let { userPhoto ->
                delete(userPhoto.pid.toString())
            }
        }
    }

    /**
     * A non-success code becomes a BusinessException carrying errmsg, or message when errmsg is
     * empty; catchNet receives it and closes the progress dialog. On success the whole profile is
     * reloaded rather than the item removed locally.
     */
    private fun delete(pid:String){
        flow {
            val result = peachService.delPhoto(pid)
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEach {
                dialogManager.dismissDialog()
                refreshUserInfo()
            }
            .catchNet {
                dialogManager.dismissDialog()
            }
            .launchIn(lifecycleScope)
    }

    override fun initImmersionBar() {
        binding.container.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Falls back to 0 when the extra is absent.
        userId = intent.getLongExtra("userId",0L)
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        binding.toolBar.setOnRightBtnClickListener {
            isEditMode = !isEditMode
            // A full rebind makes every visible photo re-run convert and pick up the new
            // isEditMode.
            mAdapter.notifyDataSetChanged()
        }

        binding.photoList.apply {
            // Three photos per row; the add tile takes the first cell of the first row.
            layoutManager = GridLayoutManager(this@PhotoGalleryActivity,3)
            itemAnimator = null
            adapter = mAdapter
        }

        refreshUserInfo()
    }

    /**
     * Fetches the profile for the id returned by currentUid. Success replaces userInfo, saves it
     * through saveDetailUserInfo and then rebuilds the grid. Errors reach an empty catchNet block,
     * so the grid keeps its current contents.
     */
    private fun refreshUserInfo(){
        flow {
            val result = peachService.getUserInfoByQueryUid(currentUid().toString())
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEach {
                userInfo = it
                UserDbCoreImplKt.saveDetailUserInfo(userInfo)
                updateView()
            }
            .catchNet {
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The add tile always comes first, then privatePhoto in server order; with no userInfo or a
     * null photo list only the add tile shows. For example, three photos give a four-item list.
     */
    private fun updateView(){
        val data = mutableListOf<UserPhoto>()
        data.add(UserPhoto(ADD_TYPE))
        userInfo?.let {
            it.privatePhoto?.let { photos -> data.addAll(photos) }
        }
        mAdapter.setList(data)
    }




    /**
     * The S3 key comes from md5Name applied to "android/" and the file name. Once the transfer
     * reports COMPLETED, the URL from getPicUrl goes to update. If upload returns null, no
     * listener is attached.
     */
    private fun uploadFile(file: File) {
        dialogManager.showProgressDialog(getString(R.string.upload))
        val fileName = file.name
        val key = AmazonS3Util.md5Name("android/", fileName)
        val uploadObserver = AmazonS3Util.upload(key, file)
        uploadObserver?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                if (state === TransferState.COMPLETED) {
                    dialogManager.dismissDialog()
                    update(AmazonS3Util.getPicUrl(key))
                }
            }

            // Progress is not shown; the progress dialog stays up until completion or error.
            override fun onProgressChanged(
                id: Int,
                bytesCurrent: Long,
                bytesTotal: Long
            ) {
            }

            // Shows the network error text followed by the exception message, then closes the
            // dialog.
            override fun onError(id: Int, ex: Exception) {
                toast("${getString(R.string.network_error)}:${ex.message}")
                dialogManager.dismissDialog()
            }
        })
    }

    /**
     * Registers the uploaded picture's URL with the server. A non-success code is raised and
     * handled the same way as in delete. Success triggers a profile reload and a success toast.
     */
    private fun update(headImg:String){
        flow {
            val result = peachService.uploadPhoto(headImg)
            if (result.code != ServiceResult.SUCCESS) {
                throw BusinessException(
                    result.code,
                    if (!TextUtils.isEmpty(result.errmsg)) result.errmsg else result.message
                )
            }
            emit(result.data)
        }.flowOn(Dispatchers.IO)
            .onEach {
                refreshUserInfo()
                dialogManager.dismissDialog()
                toast(R.string.upload_success)
            }
            .catchNet {
                dialogManager.dismissDialog()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Only the first selected item is used. Its sandboxPath is preferred when not empty, otherwise
     * realPath is used. An empty result closes the dialog and shows the network error toast.
     */
    private fun openGallery() {
        PictureSelector.create(this).singleGalleryCfg(success = {
            dialogManager.showProgressDialog(getString(R.string.data_loading))
            if (it.isNotEmpty()) {
                it[0].let { media ->
                    if (!TextUtils.isEmpty(media?.sandboxPath)) {
                        uploadFile(File(media?.sandboxPath.toString()))
                    } else {
                        uploadFile(File(media?.realPath.toString()))
                    }
                }
            } else {
                dialogManager.dismissDialog()
                toast(R.string.network_error)
            }
        })
    }

    /**
     * Same handling as openGallery, but the picture comes from the camera.
     */
    private fun takePhoto(){
        PictureSelector.create(this).singleTakePhotoCfg(success = {
            dialogManager.showProgressDialog(getString(R.string.data_loading))
            if (it.isNotEmpty()) {
                it[0].let { media ->
                    if (!TextUtils.isEmpty(media?.sandboxPath)) {
                        uploadFile(File(media?.sandboxPath.toString()))
                    } else {
                        uploadFile(File(media?.realPath.toString()))
                    }
                }
            } else {
                dialogManager.dismissDialog()
                toast(R.string.network_error)
            }
        })
    }


}
