/*
 * Shows the signed-in user's profile and lets the user change avatar, background, birthday and
 * timbre, or open the sign, intro and interest editors. The profile is fetched on every resume
 * through request(), which hands a successful result to initData() to fill the views and set
 * mUserInfo. A photo change runs through several steps: a click sets updatePhotoType, the shared
 * menu picks camera or gallery, PictureSelector returns a file, and uploadFile() sends it to S3.
 * On completion the avatar goes through IUserCore and the background through updateBg. IUserCore
 * outcomes come back through the two CoreClientEvent handlers, which re-request the profile on
 * success. Timbre playback uses the singleton AsyncAudioPlayManager, and initTimbrePlay() restores
 * the idle look whenever playback stops, pauses or fails.
 */
package com.sysaza.mobile.ui.me.user.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.luck.picture.lib.basic.PictureSelector
import com.lxj.xpopupext.popup.TimePickerPopup
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.sysaza.base.core.audio.AsyncAudioPlayManager
import com.sysaza.base.core.auth.IAuthCore
import com.sysaza.base.core.eventbus.RefreshUserInfoEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.IUserClient
import com.sysaza.base.core.user.IUserCore
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.utils.AmazonS3Util
import com.sysaza.base.coremanager.CoreClientEvent
import com.sysaza.base.coremanager.CoreManager
import com.sysaza.base.net.coroutine.baseCallApi
import com.sysaza.base.net.coroutine.justSuccess
import com.sysaza.base.net.coroutine.launchWithEx
import com.sysaza.base.utils.FastClickUtil
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActUserModifyBinding
import com.sysaza.mobile.ui.me.user.dialog.TimbreDialogFragment
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.singleGalleryCfg
import com.sysaza.mobile.utils.ext.singleTakePhotoCfg
import com.sysaza.mobile.utils.ext.startAct
import com.sysaza.mobile.utils.ext.visible
import com.sysaza.mobile.utils.image.ImageHandler
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import v4.MenuItem
import z3.e_2
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * 个人信息
 */
class UserModifyActivity :
    BaseActivity<ActUserModifyBinding>(ActUserModifyBinding::inflate) {

    /**
     * Last profile passed to initData; stays null until the first successful request and is read
     * by playback, the duration label and the birthday picker.
     */
    private var mUserInfo: UserInfo? = null
    /**
     * Written only when an avatar upload completes, holding the URL built from the upload key.
     */
    private var avatar: String? = null
    /**
     * One pair of items serves both avatar and background, so updatePhotoType must be set before
     * the popup shows.
     */
    private val mButtonItems: MutableList<MenuItem> = ArrayList()
    /**
     * Read twice, when building crop options and again when the upload completes, so changing it
     * before an upload finishes changes where that upload is applied.
     */
    private var updatePhotoType = UPDATE_PHOTO_AVATAR_TYPE

    override fun initImmersionBar() {
        binding.g.bar()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.h.setOnLeftImgBtnClickListener { finish() }
        mButtonItems.add(MenuItem(getString(R.string.take_photo)) {
            takePhoto()
        })
        mButtonItems.add(MenuItem(getString(R.string.open_gallery)) {
            openGallery()
        })
        // Every listed view routes to onClick, which dispatches on view id; a view whose id
        // matches no branch does nothing.
        listOf(
            binding.f, binding.i, binding.o, binding.q, binding.n,
            binding.m, binding.k, binding.u, binding.c
        ).forEach { view ->
            view.setOnClickListener(::onClick)
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            // Unlike the avatar branch, choosing the background does not stop timbre playback.
            R.id.rl_user_bg -> {
                updatePhotoType = UPDATE_PHOTO_BG_TYPE
                CommonPopupDiaFragment().apply {
                    show(supportFragmentManager, mButtonItems)
                }
            }
            R.id.iv_head, R.id.ll_user_head -> {
                updatePhotoType = UPDATE_PHOTO_AVATAR_TYPE
                resetTimbrePlay()
                CommonPopupDiaFragment().apply {
                    show(supportFragmentManager, mButtonItems)
                }
            }
            R.id.rl_user_birthday -> {
                resetTimbrePlay()
                popTime()
            }
            R.id.rl_user_sign -> {
                // The sign and intro editors share ModifyDetailActivity and differ only in the
                // code and title passed; the edited text appears after onResume re-requests.
                ModifyDetailActivity.start(
                    this,
                    2,
                    getString(R.string.my_sign_title)
                )
            }
            R.id.rl_update_interest -> {
                startAct(InterestModifyActivity::class.java)
            }
            R.id.rl_user_intro -> {
                ModifyDetailActivity.start(
                    this,
                    1,
                    getString(R.string.my_info_intro)
                )
            }
            R.id.rl_user_timbre -> {
                // Returns early when FastClickUtil reports a fast click, so a quick double tap
                // does not stack a second dialog.
                if (FastClickUtil.isFastClick()) {
                    return
                }
                resetTimbrePlay()
                TimbreDialogFragment().apply {
                    // Re-fetches the profile when the dialog runs its block, so initData shows the
                    // newly chosen timbre.
                    setBlock {
                        request()
                    }
                    show(supportFragmentManager)
                }
            }
            R.id.btn_timbre_play -> {
                playTimbre()
            }
        }
    }

    private fun playTimbre() {
        // Acts as a toggle: while playing, the UI is reset before the player is stopped.
        if (AsyncAudioPlayManager.sInstance.isPlaying) {
            initTimbrePlay()
            AsyncAudioPlayManager.sInstance.stopPlay()
        } else {
            // The listener drives the UI: onPrepared swaps the button background and starts r's
            // background if it is an AnimationDrawable, while completion and error restore the
            // idle state.
            AsyncAudioPlayManager.sInstance.setPlayer(object : OnPlayListener {
                override fun onPrepared() {
                    binding.u.setBackgroundResource(R.mipmap.edit_animation)
                    (binding.r.background as? AnimationDrawable)?.start()
                }

                override fun onCompletion() {
                    initTimbrePlay()
                }

                override fun onInterrupt() {

                }

                override fun onError(errorMsg: String?) {
                    initTimbrePlay()
                    toast(errorMsg)
                }

                override fun onPlaying(curTime: Long) {

                }
            })
            // The source comes from mUserInfo, so it plays whatever the most recent request
            // loaded.
            AsyncAudioPlayManager.sInstance.setDataSource(mUserInfo?.userTimbre?.timbre)
            AsyncAudioPlayManager.sInstance.play()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData(userInfo: UserInfo?) {
        // Assigned before the null check, so a null result also clears the stored profile while
        // leaving the views unchanged.
        mUserInfo = userInfo
        userInfo?.let { userInfo ->
            binding.f.loadNormalUrl(userInfo.avatar)
            // birth is epoch milliseconds, formatted as a date such as 1995-03-05.
            binding.x.text = TimeUtil.getDateTimeString(userInfo.birth, "yyyy-MM-dd")
            binding.B.text = userInfo.nick
            binding.z.text = userInfo.userDesc ?: ""
            binding.C.setText(
                if (userInfo.gender == 1) {
                    R.string.man
                } else {
                    R.string.woman
                }
            )
            // isNewRegister selects the darker text colour, otherwise the grey one.
            val genderColor = if (userInfo.isNewRegister) {
                com.netease.nim.uikit.R.color.color_383950
            } else {
                com.netease.nim.uikit.R.color.color_A8A8A8
            }
            binding.C.setTextColor(ContextCompat.getColor(this, genderColor))
            binding.y.text = userInfo.constellation
            // With a timbre, the prompt label is cleared, t is shown and the play UI reset;
            // without one, the prompt text returns and t is hidden.
            userInfo.userTimbre?.let {
                binding.s.text = ""
                binding.t.visibility = View.VISIBLE
                initTimbrePlay()
            } ?: kotlin.run {
                binding.s.text = getString(R.string.user_timbre)
                binding.t.visibility = View.GONE
            }
            val interest = userInfo.userDescTagList
            // Shows the tag count out of 12, for example three tags give (3/12).
            if (interest.isNotEmpty()) {
                binding.A.text = "(${interest.size}/12)"
            } else {
                binding.A.text = "(0/12)"
            }
            val background = userInfo.background
            // d is visible only when there is no background URL; otherwise c loads it.
            binding.d.visible(background.isNullOrEmpty())
            if (!background.isNullOrEmpty()) {
                binding.c.loadNormalUrl(background)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initTimbrePlay() {
        binding.u.setBackgroundResource(R.mipmap.edit_icon_sound)
        // Appends a closing quotation mark to the duration, so 8 renders as 8“.
        binding.w.text = "${mUserInfo?.userTimbre?.timbreDuration}“"
        (binding.r.background as? AnimationDrawable)?.apply {
            stop()
            selectDrawable(0)
        }
    }

    private fun popTime() {
        u3.a_2.a_3(this)
            .i(true)
            .a(
                TimePickerPopup(this)
                    .m(TimePickerPopup.Mode.YMD)
                    .l(
                        Calendar.getInstance().apply {
                            // Calendar.getInstance() defaults to now, so the picker opens at today
                            // until a profile has loaded.
                            mUserInfo?.let { timeInMillis = it.birth }
                        }
                    )
                    .k(
                        Calendar.getInstance().apply {
                            set(1900, 0, 1)
                        },
                        Calendar.getInstance().apply {
                            timeInMillis = System.currentTimeMillis()
                        }
                    )
                    .o(object : e_2 {
                        override fun onTimeChanged(date: Date?) {

                        }

                        override fun onTimeConfirm(date: Date, v: View?) {
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            val year = calendar.get(Calendar.YEAR)
                            // MONTH is zero-based, hence +1. For 5 March 1995, month 3 and day 5
                            // pad to "03" and "05", giving birthStr "1995-03-05".
                            val month = calendar.get(Calendar.MONTH) + 1
                            val day = calendar.get(Calendar.DAY_OF_MONTH)
                            val newMonth = if (month < 10) {
                                "0${month}"
                            } else "$month"
                            val newDay = if (day < 10) {
                                "0${day}"
                            } else "$day"
                            //2022-01-01
                            UserInfo().apply {
                                uid = currentUid()
                                birthStr = "$year-$newMonth-${newDay}"
                                requestUpdateUserInfo(this)
                            }
                        }
                    })
            ).show()
    }

    //修改用户信息
    private fun requestUpdateUserInfo(user: UserInfo) {
        // Asynchronous; success or failure is reported to onRequestUserInfoUpdate or
        // onRequestUserInfoUpdateError.
        CoreManager.getCore(IUserCore::class.java).requestUpdateUserInfo(user)
    }

    /**
     * Ignores the passed userInfo, asks the core for the cached entry with the true flag, then
     * reloads the screen from the server.
     */
    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdate(userInfo: UserInfo?) {
        //刷新缓存
        CoreManager.getCore(IUserCore::class.java).getCacheUserInfoByUid(currentUid(), true)
        request()
    }

    @CoreClientEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdateError(errorMsg: String?) {
        // Closes the progress dialog that the photo flow shows while uploading.
        dialogManager.dismissDialog()
        toast(errorMsg)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so edits made in ModifyDetailActivity or InterestModifyActivity
        // appear on return.
        request()
    }

    private fun request() {
        // Tied to lifecycleScope, so the call is cancelled when the activity is destroyed;
        // initData runs only on success.
        lifecycleScope.launchWithEx {
            val info = baseCallApi {
                peachService.getUserInfoByQueryUid(
                    currentUid().toString()
                )
            }
            info.justSuccess { initData(it) }
        }
    }

    private fun takePhoto() {
        PictureSelector.create(this).singleTakePhotoCfg({
            // The progress dialog is shown before the result is checked; an empty result dismisses
            // it and shows the failure toast.
            dialogManager.showProgressDialog(getString(R.string.uploading))
            if (it.isNotEmpty()) {
                val imgInfo = it[0]
                // Prefers the sandbox copy and falls back to realPath when sandboxPath is null or
                // empty.
                val imagePath = if (imgInfo?.sandboxPath.isNullOrEmpty()) {
                    imgInfo?.realPath
                } else {
                    imgInfo?.sandboxPath
                }
                uploadFile(File(imagePath.toString()))
            } else {
                dialogManager.dismissDialog()
                toast(R.string.upload_failed)
            }
        }, isCrop = true, cfgCrop = if (updatePhotoType == UPDATE_PHOTO_BG_TYPE) {
            Pair(ImageHandler.buildBgOptions(this), Pair(345, 230))
        } else {
            null
        })
    }

    private fun openGallery() {
        // Same flow as takePhoto, but picking from the gallery with identical path choice and crop
        // settings.
        PictureSelector.create(this).singleGalleryCfg({
            dialogManager.showProgressDialog(getString(R.string.uploading))
            if (it.isNotEmpty()) {
                val imgInfo = it[0]
                val imagePath = if (imgInfo?.sandboxPath.isNullOrEmpty()) {
                    imgInfo?.realPath
                } else {
                    imgInfo?.sandboxPath
                }
                uploadFile(File(imagePath.toString()))
            } else {
                dialogManager.dismissDialog()
                toast(R.string.upload_failed)
            }
        }, isCrop = true, cfgCrop = if (updatePhotoType == UPDATE_PHOTO_BG_TYPE) {
            Pair(ImageHandler.buildBgOptions(this), Pair(345, 230))
        } else {
            null
        })
    }

    private fun uploadFile(file: File) {
        val fileName = file.name
        // The key built from the "android/" prefix and the file name is reused later to build the
        // public URL.
        val upLoadFileName = AmazonS3Util.md5Name("android/", fileName)
        val observer = AmazonS3Util.upload(upLoadFileName, file)
        observer?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                // Only COMPLETED acts here; failures are handled in onError.
                if (state === TransferState.COMPLETED) { //上传成功
                    dialogManager.dismissDialog()
                    if (updatePhotoType == UPDATE_PHOTO_AVATAR_TYPE) {
                        val userInfo = UserInfo().apply {
                            // Inside apply, a bare avatar would mean the UserInfo field, so the
                            // activity's field is qualified explicitly and then copied into the
                            // request.
                            this@UserModifyActivity.avatar = AmazonS3Util.getPicUrl(upLoadFileName)
                            uid = CoreManager.getCore(IAuthCore::class.java).currentUid
                            this.avatar = this@UserModifyActivity.avatar
                        }
                        //更新到后台
                        CoreManager.getCore(IUserCore::class.java).requestUpdateUserInfo(userInfo)
                    } else {
                        // The background path skips IUserCore: updateBg returns the stored URL,
                        // which is shown, d is hidden and a RefreshUserInfoEvent carrying only
                        // that background is posted.
                        lifecycleScope.launchWithEx {
                            val url = baseCallApi {
                                peachService.updateBg(
                                    AmazonS3Util.getPicUrl(upLoadFileName)
                                )
                            }
                            url.justSuccess {
                                binding.c.loadNormalUrl(it)
                                binding.d.visible(false)
                                UserInfo().apply {
                                    background = it
                                    postEvent(RefreshUserInfoEvent(this))
                                }
                            }
                        }
                    }
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

            }

            override fun onError(id: Int, ex: Exception) {
                // Appends the exception message to the failure text, then closes the progress
                // dialog.
                toast(getString(R.string.upload_failed).plus(":${ex.message}"))
                dialogManager.dismissDialog()
            }
        })
    }

    override fun onPause() {
        // Resets the UI before pausing, so no animation keeps running while the screen is away.
        initTimbrePlay()
        //暂停播放
        AsyncAudioPlayManager.sInstance.pausePlay()
        super.onPause()
    }

    override fun onDestroy() {
        // Detaches the animation drawable from r before the shared player is released.
        binding.r.background = null
        //释放播放器
        AsyncAudioPlayManager.sInstance.release()
        super.onDestroy()
    }

    /**
     * Used before opening the avatar menu, birthday picker and timbre dialog so stale playback
     * never overlaps them.
     */
    private fun resetTimbrePlay() {
        initTimbrePlay()
        //停止播放
        AsyncAudioPlayManager.sInstance.stopPlay()
    }

    companion object {

        /**
         * Values for updatePhotoType; 0 routes a finished upload to the avatar update.
         */
        const val UPDATE_PHOTO_AVATAR_TYPE = 0

        /**
         * Routes a finished upload to updateBg and selects background crop options.
         */
        const val UPDATE_PHOTO_BG_TYPE = 1

        @JvmStatic
        fun start(context: Context) {
            // No extras are passed; everything shown is fetched in onResume.
            context.startActivity(Intent(context, UserModifyActivity::class.java))
        }
    }
}
