/*
 * Shows and edits the current user's profile. On every resume it fetches the user from
 * peachService and fills the views through initData. Clicks open photo pickers, a birthday picker,
 * detail editors or a voice-sample dialog. A picked photo goes to uploadFile, which uploads it to
 * S3 and then either calls requestUpdateUserInfo with the new avatar URL or calls updateBg with
 * the background URL. updatePhotoType is set by onClick before the picker opens, and it decides
 * both the crop settings and which of those two paths runs. Voice-sample playback goes through the
 * shared AsyncAudioPlayManager singleton, and initTimbrePlay puts the play controls back to idle
 * whenever playback stops, pauses, ends or fails.
 */
package com.sysaza.mobile.ui.me.user.modify

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopupext.popup.TimePickerPopup
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.sysaza.base.core.audio.AsyncAudioPlayManager
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.eventbus.RefreshUserInfoEvent
import com.sysaza.base.core.peachService
import com.sysaza.base.core.user.UserDbCoreImplKt
import com.sysaza.base.core.user.bean.UserInfo
import com.sysaza.base.core.utils.AmazonS3Util
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.catchNet
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.ActUserModifyBinding
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.currentUid
import com.sysaza.mobile.utils.ext.loadNormalUrl
import com.sysaza.mobile.utils.ext.singleGalleryCfg
import com.sysaza.mobile.utils.ext.singleTakePhotoCfg
import com.sysaza.mobile.utils.ext.startAct
import com.sysaza.mobile.utils.image.ImageHandler
import com.sysaza.mobile.view.dialogmanager.CommonPopupDiaFragment
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import popup.PopupItem
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener

class UserModifyActivity : BaseActivity<ActUserModifyBinding>(ActUserModifyBinding::inflate) {

    /**
     * URL of the most recently uploaded avatar, set in uploadFile just before the update request
     * is built; it is read there through this@UserModifyActivity because UserInfo has its own
     * avatar property.
     */
    private var avatar: String? = null
    /**
     * Last user passed to initData, and null until the first request succeeds; while null, popTime
     * defaults to today and playTimbre passes a null data source.
     */
    private var mUserInfo: UserInfo? = null
    /**
     * Read when the crop options are built and again when the upload completes, so it must be set
     * before the picker popup is shown; defaults to the avatar type.
     */
    private var updatePhotoType = UPDATE_PHOTO_AVATAR_TYPE
    /**
     * Filled once in initViews; the same two items serve both the avatar and the background
     * popups.
     */
    private val mButtonItems by lazy { ArrayList<PopupItem>() }

    companion object {
        const val UPDATE_PHOTO_AVATAR_TYPE = 0
        const val UPDATE_PHOTO_BG_TYPE = 1

        @JvmStatic
        fun start(context: Context) {

            val intent = Intent(context, UserModifyActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initImmersionBar() {
        binding.headerLayout.bar()
    }

    @SuppressLint("SetTextI18n")
    private fun initData(detailUserInfo: UserInfo?) {
        // Stored before the views are filled because initTimbrePlay, called below, reads the
        // timbre from mUserInfo rather than from the parameter.
        mUserInfo = detailUserInfo
        detailUserInfo?.let { user ->
            binding.avatarImage.loadNormalUrl(user.avatar)
            // birth is treated as epoch milliseconds, which popTime also relies on when it sets
            // timeInMillis from it; here it is shown as yyyy-MM-dd.
            binding.occupationText.setText(TimeUtil.getDateTimeString(user.birth, "yyyy-MM-dd"))
            binding.extraText2.setText(user.nick)
            binding.tagText.setText(user.userDesc ?: "")
            // gender 1 selects lang_333; every other value, including 0 or an unset gender,
            // selects details_female.
            val sex = if (user.gender == 1){
                R.string.lang_333
            } else {
                R.string.details_female
            }
            binding.extraText3.setText(getString(sex))

            val newUserGenderColor = if (user.isNewRegister) {
                com.netease.nim.uikit.R.color.color_383950
            } else {
                com.netease.nim.uikit.R.color.color_A8A8A8
            }

            binding.extraText3.setTextColor(ContextCompat.getColor(this, newUserGenderColor))

            binding.signText.setText(user.constellation)
            // With a voice sample present, the play group is shown and reset to its idle state;
            // without one, the hint text is shown and the group is hidden.
            user.userTimbre?.let {
                binding.hintText.setText("")
                binding.infoGroup.visibility = View.VISIBLE
                initTimbrePlay()
            } ?: run {
                binding.hintText.setText(getString(R.string.label_201))
                binding.infoGroup.visibility = View.GONE
            }
            // Shows the tag count out of a fixed 12; for example, 3 tags gives "(3/12)" and an
            // empty list gives "(0/12)".
            binding.extraText1.setText(if (user.userDescTagList.isNotEmpty()) {
                "(${user.userDescTagList.size}/12)"
            } else {
                "(0/12)"
            })
            // The bio placeholder is visible only while there is no background; once a background
            // exists it is loaded instead.
            binding.bioText.visibility = if (user.background.isNullOrEmpty()) View.VISIBLE else View.GONE
            user.background.takeIf { !it.isNullOrEmpty() }?.let {
                binding.bgImage.loadNormalUrl(user.background)
            }
        }
    }

    /**
     * Resets the voice controls to idle: transparent background, duration label, and the animation
     * stopped on its first frame. Every stop, pause, completion or error path calls it, as does
     * initData.
     */
    @SuppressLint("SetTextI18n")
    private fun initTimbrePlay() {
        binding.editIcon.setBackgroundResource(R.drawable.bg_transparent)
        val userTimbre = mUserInfo?.userTimbre
        binding.locationText.setText("${userTimbre?.timbreDuration}“")
        (binding.arrowIcon.background as? AnimationDrawable)?.let {
            it.stop()
            // Going back to frame 0 keeps the icon from freezing on whatever frame was showing
            // when playback stopped.
            it.selectDrawable(0)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        // Insertion order sets the popup order: the first item takes a photo and the second opens
        // the gallery.
        mButtonItems.add(PopupItem(getString(R.string.common_236)) { takePhoto() })
        mButtonItems.add(PopupItem(getString(R.string.lang_416)) { openGallery() })
        // Every listed view is routed to onClick, which branches on the view id.
        listOf<View>(
            binding.avatarImage,
            binding.genderItem,
            binding.cityItem,
            binding.heightItem,
            binding.jobItem,
            binding.incomeItem,
            binding.birthdayItem,
            binding.editIcon,
            binding.bgImage,
        ).forEach { it.setOnClickListener(::onClick) }
    }

    override fun onDestroy() {
        // Detaches the animation drawable and releases the shared player before the activity is
        // torn down.
        binding.arrowIcon.background = null
        AsyncAudioPlayManager.sInstance.release()
        super.onDestroy()
    }

    /**
     * Single-image gallery pick with cropping; the callback shows a progress dialog that
     * uploadFile's listener dismisses, or that is dismissed right away when nothing was returned.
     */
    private fun openGallery() {
        fun callback(medias: ArrayList<LocalMedia>) {
            // 结果回调
            dialogManager.showProgressDialog(getString(R.string.loading))
            if (medias.isNotEmpty()) {
                // Uses the sandbox path when there is one and otherwise falls back to the real
                // path of the first picked item.
                val url =if (TextUtils.isEmpty(medias[0]?.sandboxPath)) medias[0]?.realPath else medias[0]?.sandboxPath
                val file = File(url.toString())
                uploadFile(file)
            } else {
                dialogManager.dismissDialog()
                toast(R.string.common_161)
            }
        }

        // Only background uploads pass crop settings (ImageHandler options paired with 345 to
        // 230); for avatars the pair is null.
        val pair = if (updatePhotoType == UPDATE_PHOTO_BG_TYPE) {
            ImageHandler.buildBgOptions(this) to (345 to 230)
        } else null
        PictureSelector.create(this).singleGalleryCfg(::callback, crop = true, cropSetting = pair)

    }

    /**
     * Same flow as openGallery, but the image comes from the camera.
     */
    private fun takePhoto() {
        fun callback(medias: ArrayList<LocalMedia>) {
            // 结果回调
            dialogManager.showProgressDialog(getString(R.string.loading))
            if (medias.isNotEmpty()) {
                val url =
                    if (TextUtils.isEmpty(medias[0]?.sandboxPath)) medias[0]?.realPath else medias[0]?.sandboxPath
                val file = File(url.toString())
                uploadFile(file)
            } else {
                dialogManager.dismissDialog()
                toast(R.string.common_161)
            }
        }

        val pair = if (updatePhotoType == UPDATE_PHOTO_BG_TYPE) {
            ImageHandler.buildBgOptions(this) to (345 to 230)
        } else null
        PictureSelector.create(this).singleTakePhotoCfg(::callback, crop = true, cropSetting = pair)

    }

    /**
     * Each branch that leads away from the screen or into a picker resets playback first, so the
     * sample does not keep sounding behind the popup; ids with no branch are ignored.
     */
    fun onClick(view: View) {
        // ids of the views registered in initViews
        when (view.id) {
            R.id.rl_user_bg -> {
                // Set before the popup so that both the crop settings and the upload result follow
                // the background path.
                updatePhotoType = UPDATE_PHOTO_BG_TYPE
                CommonPopupDiaFragment().show(supportFragmentManager, mButtonItems)
            }
            R.id.iv_head, R.id.ll_user_head -> {
                updatePhotoType = UPDATE_PHOTO_AVATAR_TYPE
                resetTimbrePlay()
                CommonPopupDiaFragment().show(supportFragmentManager, mButtonItems)
            }
            R.id.rl_user_birthday -> {
                resetTimbrePlay()
                popTime()
            }
            R.id.rl_user_sign -> {
                // Opens the detail editor with mode 2 and the label_240 title; the change shows up
                // through request in onResume.
                ModifyDetailActivity.start(
                    this,
                    2,
                    getString(R.string.label_240)
                )
            }
            R.id.rl_user_intro -> {
                ModifyDetailActivity.start(
                    this,
                    1,
                    getString(R.string.common_752)
                )
            }
            R.id.rl_update_interest -> {
                startAct(InterestModifyActivity::class.java)
            }

            R.id.btn_timbre_play -> {
                playTimbre()
            }
            R.id.rl_user_timbre -> {
                // Does nothing while ClickThrottle reports a throttled click, so a rapid double
                // tap opens one dialog.
                if (!ClickThrottle.isThrottled()) {
                    resetTimbrePlay()
                    // When the dialog runs its block, the user is fetched again so the new voice
                    // sample is shown.
                    TimbreDialogFragment().also { it.block = { request() } }.show(supportFragmentManager)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Toggles playback: while the sample is playing it resets the UI and stops; otherwise it
     * starts the sample.
     */
    private fun playTimbre() {
        if (AsyncAudioPlayManager.sInstance.isPlaying) {
            initTimbrePlay()
            AsyncAudioPlayManager.sInstance.stopPlay()
        } else {
            // The listener is installed before the data source is set and play is called, so
            // onPrepared can switch the UI into the playing look.
            AsyncAudioPlayManager.sInstance.setPlayer(object : OnPlayListener {
                override fun onPrepared() {
                    binding.editIcon.setBackgroundResource(R.drawable.bg_rect_solid_ffffff_15dp)
                    (binding.arrowIcon.background as? AnimationDrawable)?.start()
                }

                override fun onCompletion() {
                    initTimbrePlay()
                }

                override fun onInterrupt() {
                }

                // Errors reset the controls and show the player's message as a toast.
                override fun onError(error: String?) {
                    initTimbrePlay()
                    toast(error)
                }

                override fun onPlaying(current: Long) {

                }
            })
            AsyncAudioPlayManager.sInstance
                .setDataSource(mUserInfo?.userTimbre?.timbre)
            AsyncAudioPlayManager.sInstance.play()
        }

    }

    /**
     * The date picker opens on the user's birth date, or on today when no user is loaded, and
     * limits choices to the range from 1900-01-01 to the current moment; Calendar months are
     * 0-based, so set(1900, 0, 1) means January 1.
     */
    private fun popTime() {
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .asCustom(TimePickerPopup(this).setMode(TimePickerPopup.Mode.YMD).setDefaultDate(Calendar.getInstance()
                .apply { mUserInfo?.let { timeInMillis = it.birth } }).setDateRange(Calendar.getInstance().apply { set(1900, 0, 1) }, Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                }).setTimePickerListener(object : TimePickerListener {
                    override fun onTimeConfirm(date: Date, view: View?) {
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        val year = calendar[Calendar.YEAR]
                        // MONTH is 0-based, hence the +1; with padding, 7 March 2001 becomes month
                        // 3 → "03" and day 7 → "07", giving "2001-03-07".
                        val month = calendar[Calendar.MONTH] + 1
                        val day = calendar[Calendar.DAY_OF_MONTH]
                        val mon = if (month < 10) "0$month" else "$month"
                        val monDay = if (day < 10) "0$day" else "$day"
                        // Only uid and birthStr are set, so requestUpdateUserInfo sends a map
                        // holding just the birth entry.
                        val user = UserInfo().apply { uid = currentUid();birthStr = "$year-$mon-$monDay" }
                        requestUpdateUserInfo(user)
                    }

                    override fun onTimeChanged(date: Date?) {
                    }
                }))
            .show()
    }

    /**
     * Fetches the current user on the IO dispatcher; a non-success code throws BusinessException
     * with errmsg, or with message when errmsg is empty, and onEachAndCatch passes successful data
     * to initData.
     */
    private fun request(){
        lifecycleScope.launch {
            flow {
                val res = peachService.getUserInfoByQueryUid(currentUid().toString())
                if (res.code == ServiceResult.SUCCESS) {
                    emit(res.data)
                } else {
                    throw BusinessException(res.code,res.errmsg.takeIf { !it.isNullOrEmpty() }?:res.message)
                }
            }.flowOn(Dispatchers.IO)
                .onEachAndCatch {
                    initData(it)
                }.launchIn(this)
        }
    }

    private fun resetTimbrePlay() {
        initTimbrePlay()
        AsyncAudioPlayManager.sInstance.stopPlay()
    }

    /**
     * Leaving the screen pauses the sample and puts the controls back to idle.
     */
    override fun onPause() {
        initTimbrePlay()
        AsyncAudioPlayManager.sInstance.pausePlay()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-fetching on every resume picks up edits made in the detail, interest or voice
        // screens.
        request()
    }

    /**
     * Builds a partial update: blank string fields and null objects are left out, and voiceDura is
     * sent as a string only when it is positive. A birthday-only user yields {"birth":
     * "2001-03-07"}.
     */
    fun requestUpdateUserInfo(
        user: UserInfo
    ) {
        val map = hashMapOf<String, Any?>()
        if (!TextUtils.isEmpty(user.birthStr)) {
            map["birth"] = user.birthStr
        }
        if (!TextUtils.isEmpty(user.nick)) {
            map["nick"] = user.nick
        }
        if (!TextUtils.isEmpty(user.signture)) {
            map["signture"] = user.signture
        }
        if (!TextUtils.isEmpty(user.userVoice)) {
            map["userVoice"] = user.userVoice
        }
        if (user.voiceDura > 0) {
            map["voiceDura"] = user.voiceDura.toString()
        }
        if (!TextUtils.isEmpty(user.avatar)) {
            map["avatar"] = user.avatar
        }
        if (!TextUtils.isEmpty(user.region)) {
            map["region"] = user.region
        }
        if (user.interest != null) {
            map["interest"] = user.interest
        }
        if (user.userDesc != null) {
            map["userDesc"] = user.userDesc
        }
        if (user.timbre != null) {
            map["timbre"] = user.timbre
        }
        flow {
            // The unchecked cast does not convert anything, so non-String values such as interest
            // reach userUpdate unchanged.
            @Suppress("UNCHECKED_CAST") val res = peachService.userUpdate(map as HashMap<String, String>)
            if (res.code == ServiceResult.SUCCESS) {
                emit(res.data)
            } else {
                throw BusinessException(
                    res.code,
                    res.errmsg.takeIf { !it.isNullOrEmpty() } ?: res.message
                )
            }
        }.flowOn(Dispatchers.IO)
            .onEach {
                // On success the dialog is closed, the returned user is saved locally, and the
                // profile is fetched again to refresh the views.
                dialogManager.dismissDialog()
                UserDbCoreImplKt.saveDetailUserInfo(it)
                request()
            }
            .catchNet {
                // On failure only the dialog is closed; any reporting of the error is left to
                // catchNet.
                dialogManager.dismissDialog()
            }.launchIn(lifecycleScope)
    }

    private fun uploadFile(file: File) {
        val sourceFileName = file.name
        // The remote key comes from AmazonS3Util.md5Name with the "android/" prefix and the local
        // file name.
        val remoteFileName = AmazonS3Util.md5Name("android/", sourceFileName)
        val transferObserver = AmazonS3Util.upload(remoteFileName, file)
        transferObserver?.setTransferListener(object : TransferListener {
            override fun onStateChanged(transID: Int, state: TransferState) {
                // Only COMPLETED is handled here; other states are ignored and transfer failures
                // arrive in onError.
                if (state === TransferState.COMPLETED) {
                    dialogManager.dismissDialog()
                    // Avatar uploads go through the generic user update, which closes its own
                    // dialog after it finishes.
                    if (updatePhotoType == UPDATE_PHOTO_AVATAR_TYPE) {
                        avatar = AmazonS3Util.getPicUrl(remoteFileName)
                        val user = UserInfo().apply {
                            uid = AuthCoreImplKt.getCurrentUid()
                            avatar = this@UserModifyActivity.avatar
                        }
                        requestUpdateUserInfo(user)
                    } else {
                        // Background uploads call updateBg with the file's public URL; on success
                        // the returned value is loaded, the placeholder is hidden, and a
                        // RefreshUserInfoEvent carrying only the background is posted.
                        lifecycleScope.launch {
                            flow {
                                val res = peachService.updateBg(AmazonS3Util.getPicUrl(remoteFileName))
                                if (res.code == ServiceResult.SUCCESS) {
                                    emit(res.data)
                                } else {
                                    throw BusinessException(
                                        res.code,
                                        res.errmsg.takeIf { !it.isNullOrEmpty() } ?: res.message)
                                }
                            }.flowOn(Dispatchers.IO)
                                .onEachAndCatch {
                                    binding.bgImage.loadNormalUrl(it)
                                    binding.bioText.visibility = View.GONE
                                    postEvent(RefreshUserInfoEvent(UserInfo().apply {
                                        background = it
                                    }))
                                }.launchIn(this)
                        }
                    }

                }
            }

            override fun onProgressChanged(id: Int, current: Long, total: Long) {
            }

            override fun onError(id: Int, ex: java.lang.Exception) {
                // Shows the upload failure text followed by the exception message, then closes the
                // progress dialog opened by the picker callback.
                toast("${getString(R.string.common_161)}:${ex.message}")
                dialogManager.dismissDialog()
            }
        })
    }
}
