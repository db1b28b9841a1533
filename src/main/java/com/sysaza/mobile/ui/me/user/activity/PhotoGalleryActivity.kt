/*
 * Shows one user's private photos in a three-column grid, with an add tile always in the first
 * cell and each photo after it. Tapping the add tile opens a take-photo or pick-from-gallery menu.
 * The chosen file is uploaded to Amazon S3, and its resulting URL is passed to the user core
 * through requestAddPhoto. Tapping a photo previews it, and in edit mode its close button requests
 * deletion. Core client events then replace userInfo and rebuild the list, and most of them also
 * dismiss the progress dialog opened for the action.
 */
package com.sysaza.mobile.ui.me.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.sysaza.base.core.user.IUserClient
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.user.bean.UserPhoto
import com.sysaza.base.core.utils.AmazonS3Util
import com.sysaza.base.coremanager.CoreClientEvent
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.utils.ToastUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActUserPhotoGalleryBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.commonCfg
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.singleGalleryCfg
import com.sysaza.mobile.utils.ext.singleTakePhotoCfg
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import v4.MenuItem
import java.io.File

/**
 * 相册
 */
class PhotoGalleryActivity : BaseActivity<ActUserPhotoGalleryBinding>({ ActUserPhotoGalleryBinding.inflate(it) }) {
    // View types the adapter uses to pick a layout: a normal photo cell or the add tile.
    companion object {
        const val NORMAL_TYPE = 0
        const val ADD_TYPE = 1

        @JvmStatic
        fun start(context: Context?, userId: Long) {
            val intent = Intent(context, PhotoGalleryActivity::class.java)
            intent.putExtra("userId", userId)
            context?.startActivity(intent)
        }
    }

    private var userId: Long = 0
    private var userInfo: UserInfo? = null
    private var isEditMode = false

    // Only NORMAL_TYPE items are bound with data. The add tile uses its layout as is. Each photo's
    // close button follows isEditMode when it is bound, so changing the mode needs a full rebind.
    private val mAdapter: BaseMultiItemQuickAdapter<UserPhoto, BaseViewHolder> =
        object : BaseMultiItemQuickAdapter<UserPhoto, BaseViewHolder>(null) {
            init {
                addItemType(NORMAL_TYPE, R.layout.item_image)
                addItemType(ADD_TYPE, R.layout.item_add_photo)
                // Makes the close button report to the child click listener set in init, not to
                // the item click listener.
                addChildClickViewIds(R.id.ivClose)
            }

            override fun convert(holder: BaseViewHolder, item: UserPhoto) {
                if (item.itemType == NORMAL_TYPE) {
                    holder.getView<ImageView>(R.id.image).loadUrl(item.photoUrl, R.drawable.user_default)
                    holder.setGone(R.id.ivClose, !isEditMode)
                }
            }
        }

    // Adapter positions are one ahead of privatePhoto indexes, because updateView puts the add
    // tile first. For example, tapping position 3 maps to privatePhoto[2]. Taps do nothing until
    // userInfo is loaded.
    init {
        mAdapter.setOnItemClickListener { _, _, position ->
            if (userInfo == null) {
                return@setOnItemClickListener
            }
            if (position == 0) {//添加照片
                val photos = userInfo!!.privatePhoto
                // Caps the gallery at 8 photos. With 8 or more, tapping add shows a hint instead
                // of the menu.
                if (photos != null && photos.size >= 8) {
                    toast(R.string.photo_over_hint)
                } else {
                    val list: MutableList<MenuItem> = ArrayList()
                    list.add(MenuItem(getString(R.string.take_photo)) {
                        takePhoto()
                    })
                    list.add(MenuItem(getString(R.string.select_from_gallery)) {
                        openGallery()

                    })
                    val fragment: CommonPopupDiaFragment = CommonPopupDiaFragment()
                    fragment.show(supportFragmentManager, list)
                }
            } else {//预览照片
                val photos = userInfo!!.privatePhoto
                if (photos != null && photos.isNotEmpty()) {
                    // Previews photo position - 1 within a list of every photo URL, in the same
                    // order as the grid.
                    ImagePreview.instance.commonCfg(
                        this@PhotoGalleryActivity,
                        position - 1,
                        mutableListOf<String?>().apply { addAll(photos.map { it.photoUrl }) })
                } else {
                    ToastUtils.e(getString(R.string.str_network_error))
                }
            }
        }
        // The loading dialog opens on every close tap, including position 0. It is dismissed by
        // the delete success or failure callbacks, or by a refreshed user info event.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            dialogManager.showProgressDialog(getString(R.string.loading))
            if (position != 0) {//删除照片
                val userPhotos = userInfo?.privatePhoto
                val photo = userPhotos?.get(position - 1)
                if (photo != null) {
                    CoreManager.getCore(IUserCore::class.java).requestDeletePhoto(photo.pid)
                }
            }
        }
    }

    // Uses only the first picked item, and prefers its sandboxPath over realPath when the sandbox
    // path is non-empty. An empty result closes the dialog and shows an error toast.
    private fun openGallery() {
        val picturePcg = PictureSelector.create(this@PhotoGalleryActivity)
        picturePcg.singleGalleryCfg({
            dialogManager.showProgressDialog(getString(R.string.loading))
            if (it.isNotEmpty()) {
                if (!TextUtils.isEmpty(it[0]?.sandboxPath)) {
                    uploadFile(File(it[0]?.sandboxPath.toString()))
                } else {
                    uploadFile(File(it[0]?.realPath.toString()))
                }
            } else {
                dialogManager.dismissDialog()
                toast(R.string.text_hint_author_error)
            }
        })
    }

    // Works the same way as openGallery, but takes a new photo with the camera instead of picking
    // one from the gallery.
    private fun takePhoto() {
        val picturePcg = PictureSelector.create(this@PhotoGalleryActivity)
        picturePcg.singleTakePhotoCfg({
            dialogManager.showProgressDialog(getString(R.string.loading))
            if (it.isNotEmpty()) {
                if (!TextUtils.isEmpty(it[0]?.sandboxPath)) {
                    uploadFile(File(it[0]?.sandboxPath.toString()))
                } else {
                    uploadFile(File(it[0]?.realPath.toString()))
                }
            } else {
                dialogManager.dismissDialog()
                toast(R.string.text_hint_author_error)
            }
        })
    }

    override fun initImmersionBar() {
        binding.constraint.bar()
    }


    /**
     * view if there is a data change, the data is updated to the view
     */
    private fun updateView() {
        // Rebuilds the list from scratch with the add tile first. A null userInfo or a null photo
        // list leaves only the add tile.
        val list = ArrayList<UserPhoto>()
        list.add(UserPhoto(ADD_TYPE))
        val info = userInfo
        if (info != null) {
            info.privatePhoto?.let { list.addAll(it) }
        }
        mAdapter.setList(list)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        userId = intent.getLongExtra("userId", 0)
        binding.titleBar.setOnLeftImgBtnClickListener {
            finish()
        }
        binding.titleBar.setOnRightBtnClickListener {
            isEditMode = !isEditMode
            mAdapter.notifyDataSetChanged()
        }
        // Uses the cached user info, if any, so the grid fills at once. Otherwise the grid stays
        // empty until onRequestUserInfo or onCurrentUserInfoUpdate brings data.
        userInfo = CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(userId)
        if (userInfo != null) {
            updateView()
        }
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(this@PhotoGalleryActivity, 3)// 3列
            // Turning off the item animator keeps images from flickering when setList or
            // notifyDataSetChanged rebinds the cells.
            itemAnimator = null//防止图片闪动
            adapter = mAdapter
        }
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(info: UserInfo) {
        if (info.uid == userId) {
            userInfo = info
            updateView()
            dialogManager.dismissDialog()
        }
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(info: UserInfo) {
        if (info.uid == userId) {
            userInfo = info
            updateView()
        }
    }


    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestAddPhoto(message: String?) {
        toast(R.string.text_photo_success)
        dialogManager.dismissDialog()
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestAddPhotoFaith(msg: String?) {
        toast(msg)
        dialogManager.dismissDialog()
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestDeletePhoto() {
        dialogManager.dismissDialog()
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestDeletePhotoFaith(msg: String?) {
        toast(R.string.text_hint_author_error)
        dialogManager.dismissDialog()
    }

    // The S3 object key comes from AmazonS3Util.md5Name with the "android/" prefix and the file
    // name. The same key later builds the public URL sent to requestAddPhoto.
    private fun uploadFile(file: File) {
        dialogManager.showProgressDialog(getString(R.string.loading_upload))
        val fName = file.name
        val key = AmazonS3Util.md5Name("android/", fName)
        val transferObserver: TransferObserver? = AmazonS3Util.upload(key, file)

        transferObserver?.setTransferListener(object : TransferListener {
            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

            }

            // Only COMPLETED triggers the follow-up. The dialog is closed before the add request
            // and reopened by nothing here, so the add callbacks only dismiss an already closed
            // dialog.
            override fun onStateChanged(id: Int, state: TransferState?) {
                if (state == TransferState.COMPLETED) {
                    dialogManager.dismissDialog()
                    CoreManager.getCore(IUserCore::class.java).requestAddPhoto(AmazonS3Util.getPicUrl(key))
                }
            }

            override fun onError(id: Int, ex: Exception) {
                // Adds the exception message to the generic error text, so the user sees the
                // upload failure cause.
                toast(getString(R.string.text_hint_author_error) + ":" + ex.message)
                dialogManager.dismissDialog()
            }

        })

    }
}
