/*
 * Runs the screen for composing and publishing a post made of text, up to nine pictures, an
 * optional voice recording and an optional topic. Pressing publish either sends the form straight
 * to DynamicPostVm or first queues every local file on FileUploadManager. A callback registered in
 * initViews and removed in onDestroy counts each finished upload, whether it succeeded or failed.
 * Once every file has reported, it publishes or reports the error. Activity results from the
 * mention and topic pickers arrive through one launcher and are told apart by result code. The
 * edit field, input filter and AtUserSpanHelper keep mention spans intact and the visible text
 * within 300 characters.
 */
package com.sysaza.mobile.ui.dynamic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.audio.AudioPlayAndRecordManager
import com.sysaza.base.core.bean.FileManagerCallback
import com.sysaza.base.core.bean.UploadFailureInfo
import com.sysaza.base.core.bean.UploadSucceedInfo
import com.sysaza.base.core.find.HotTopicInfo
import com.sysaza.base.core.user.bean.AttentionInfo
import com.sysaza.base.core.user.bean.UserPhoto
import com.sysaza.base.net.coroutine.onNetFailure
import com.sysaza.base.utils.ClickThrottle
import com.sysaza.base.utils.DateTimeUtils
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseActivity
import com.sysaza.mobile.databinding.FraDynamicPostBinding
import com.sysaza.mobile.ui.common.OKCancelDialog
import com.sysaza.mobile.ui.dynamic.dialog.FindAudioDialogFragment
import com.sysaza.mobile.ui.dynamic.vm.DynamicPostVm
import com.sysaza.mobile.ui.message.AitFriendActivity
import com.sysaza.mobile.utils.ext.bar
import com.sysaza.mobile.utils.ext.checkAndDownload
import com.sysaza.mobile.utils.ext.loadUrl
import com.sysaza.mobile.utils.ext.multiGalleryCfg
import com.sysaza.mobile.utils.ext.viewsClick
import com.sysaza.mobile.utils.image.ImageLoadUtils
import com.sysaza.mobile.view.at_user_helper.AtUserSpanHelper
import com.sysaza.mobile.view.dialogmanager.DialogManager
import com.trello.rxlifecycle4.android.ActivityEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.rxjava3.core.Observable
import upload.FileUploadManager

//发布动态
class DynamicPostActivity : BaseActivity<FraDynamicPostBinding>(FraDynamicPostBinding::inflate) {

    //录音弹框
    private var audioDiaFra: FindAudioDialogFragment? = null

    //是否有录音
    private var isAudioRecord: Boolean = false

    //录音时长
    private var mAudioDuration: Long = 0

    /**
     * Created in initViews and released in onDestroy; it is used both to check whether audio is
     * playing and to build a fresh player on each play tap.
     */
    private var mAudioManager: AudioPlayAndRecordManager? = null

    /**
     * Replaced on every play tap by a player that reports to mPlayListener.
     */
    private var mAudioPlayer: AudioPlayer? = null

    //动态类型
    private var mDynamicType: Int = 0

    //语音缓存路径
    private var mAudioPath: String? = null

    /**
     * Remote URL of the recording, set by the upload callback when a file ending in ".aac"
     * finishes; startPublishDynamic sends it as "tape".
     */
    private var mAudioUrl: String? = null

    //话题id
    private var mTopicId: Int = 0

    /**
     * Progress dialog that cannot be dismissed by touching outside, so it stays up from the
     * publish tap until the publish result or an upload error arrives.
     */
    private val mDialogManager: DialogManager by lazy {
        DialogManager(this).apply {
            setCanceledOnClickOutside(false)
        }
    }

    /**
     * Pictures picked by the user in display order; its size decides whether the add tile is shown
     * and how many uploads to wait for.
     */
    private val mLocalMedia: ArrayList<LocalMedia> = ArrayList()

    /**
     * Successful picture uploads in completion order; they are sorted back into selection order
     * before publishing.
     */
    private val mPicList: ArrayList<UploadSucceedInfo> = ArrayList()

    /**
     * Counts finished uploads, success and failure alike, for the current publish attempt; it is
     * compared with the number of queued files.
     */
    private var mAtomicInteger = AtomicInteger(0)

    //本次发表是否有上传失败
    private var mUploadFailed = false

    /**
     * NORMAL_TYPE and ADD_TYPE are adapter item types; the remaining keys and values are passed
     * through the launching Intent.
     */
    companion object {

        //普通状态下的发布动态
        private const val NORMAL_TYPE = 0x0

        //添加状态
        private const val ADD_TYPE = 0x1

        //是否有话题跳转过来
        const val HOT_TOPIC_INFO = "hotTopicInfo"

        //话题封面图跳转过来
        const val HOT_TOPIC_IMAGE_PATH = "hotTopicImagePath"

        /**
         * Read into mActType and sent as "momentsType".
         */
        const val DYNAMIC_ENTER_TYPE = "dynamicEnterType"

        /**
         * Read into mDynamicType, which controls the picture button, the add tile, delete icons
         * and topic picking (values 0, 1, 2 and 3 are handled).
         */
        const val DYNAMIC_TYPE = "dynamicType"

        //普通发表图文
        const val DYNAMIC_POST_NORMAL_TYPE = 0x1

        //活动发表图文
        const val DYNAMIC_POST_ACT_TYPE = 0x2

        /**
         * Does nothing when context is null; the topic and image path are put in the bundle only
         * when given.
         */
        @JvmStatic
        fun start(context: Context?, topic: HotTopicInfo? = null, imgPath: String? = null, type: Int = DYNAMIC_POST_NORMAL_TYPE, dynamicType: Int = 0) {
            if (context != null) {
                val intent = Intent(context, DynamicPostActivity::class.java)
                val bundle = Bundle()
                bundle.putInt(DYNAMIC_ENTER_TYPE, type)
                if (topic != null) bundle.putSerializable(HOT_TOPIC_INFO, topic)
                if (imgPath != null) bundle.putString(HOT_TOPIC_IMAGE_PATH, imgPath)
                bundle.putInt(DYNAMIC_TYPE, dynamicType)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    //发表类型
    private var mActType = DYNAMIC_POST_NORMAL_TYPE

    /**
     * Its releaseDynamicsLiveData is observed in initObserver for the publish result.
     */
    private val mViewModel by viewModels<DynamicPostVm>()

    /**
     * Grid of picked pictures; when shown, the add tile is always the first item, which the click
     * handlers below account for by shifting positions by one.
     */
    private val mAdapter = object : BaseMultiItemQuickAdapter<UserPhoto, BaseViewHolder>() {
        init {
            addItemType(NORMAL_TYPE, R.layout.item_frd_dynamic)
            addItemType(ADD_TYPE, R.layout.item_frd_dynamic_add)
            addChildClickViewIds(R.id.itemImgStatus)
        }

        // The delete icon on a picture is shown only when mDynamicType is 0 or 2, the same types
        // that get an add tile.
        override fun convert(holder: BaseViewHolder, item: UserPhoto) {
            if (item.itemType == NORMAL_TYPE) {
                holder.getView<ImageView>(R.id.itemImg).loadUrl(item.photoUrl, R.drawable.ic_default_bg)
                holder.setGone(R.id.itemImgStatus, false)
                holder.setVisible(R.id.itemImgStatus, mDynamicType == 0 || mDynamicType == DYNAMIC_POST_ACT_TYPE)
            } else if (item.itemType == ADD_TYPE) {
                holder.getView<ImageView>(R.id.itemImg).setBackgroundResource(R.drawable.ic_upload_image)
            }
        }
    }.apply {
        // Tapping the add tile opens the gallery; tapping a picture opens a preview of all items
        // that have a non-empty path.
        setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as UserPhoto
            if (item.itemType == ADD_TYPE) {
                openGallery()
                return@setOnItemClickListener
            }
            // The add tile is not in the preview list, so the tapped position is shifted back by
            // one while the tile is shown; for example, with 3 pictures and the tile, position 2
            // becomes preview index 1. An index past the list end falls back to 0.
            val list: ArrayList<String> = ArrayList()
            for (index in 0 until adapter.itemCount) {
                val info = adapter.getItem(index) as UserPhoto
                val path = info.photoUrl ?: continue
                if (TextUtils.isEmpty(path)) {
                    continue
                }
                list.add(path)
            }
            //有添加条目时，位置需减去添加条目
            val previewIndex = if (mLocalMedia.size >= 9 || mDynamicType == DYNAMIC_POST_NORMAL_TYPE || mDynamicType == 3) {
                position
            } else {
                position - 1
            }
            ImagePreview.instance.setContext(this@apply.context).setIndex(
                if (previewIndex < list.size) previewIndex else 0)
                .setImageList(list).setShowErrorToast(true)
                .setShowDownButton(false).checkAndDownload().start()
        }
        // The delete icon removes the picture from mLocalMedia, using position minus one while
        // fewer than 9 are picked because the add tile sits at index 0, then rebuilds the grid.
        setOnItemChildClickListener { _, _, position ->
            mLocalMedia.removeAt(if (mLocalMedia.size < 9) position - 1 else position)
            updateView(mLocalMedia)
        }
    }

    //返回是否有内容的状态
    private fun hasContent(): Boolean {
        // Text alone does not count here, so leaving with only typed text skips the discard
        // confirmation.
        return mAudioPath != null || mLocalMedia.isNotEmpty()
    }

    private fun hideLoadingDialog() {
        if (mDialogManager.isDialogShowing()) {
            mDialogManager.dismissDialog()
        }
    }

    /**
     * Type 1 hides the picture button, type 2 hides the recording container, type 3 hides both and
     * any other value shows both.
     */
    private fun initDynamicType() {
        when (mDynamicType) {
            DYNAMIC_POST_NORMAL_TYPE -> {
                binding.ivPicture.visibility = View.GONE
                binding.frameContainer.visibility = View.VISIBLE
            }
            DYNAMIC_POST_ACT_TYPE -> {
                binding.ivPicture.visibility = View.VISIBLE
                binding.frameContainer.visibility = View.INVISIBLE
            }
            3 -> {
                binding.ivPicture.visibility = View.GONE
                binding.frameContainer.visibility = View.INVISIBLE
            }
            else -> {
                binding.ivPicture.visibility = View.VISIBLE
                binding.frameContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The text watcher, the 300-character filter and span-aware selection together keep a mention
     * as one unit.
     */
    private fun initEt() {
        //设置监听
        binding.editInput.addTextChangedListener(mTextWatcher)
        //过滤器，设置最大文本长度
        binding.editInput.filters = mInputFilter
        //设置@用户的锁定规则
        AtUserSpanHelper.lockSelectionToSpans(binding.editInput)
    }

    private fun initListener() {
        // Handles all clicks in the toolbar, topic row and recording bar, dispatched by view id.
        viewsClick(binding.ivBack,binding.ivPicture,binding.btRelease,binding.clTitle,binding.ivTitleCancel,binding.ivAudio,binding.ivCancel,binding.ivRefresh,binding.ivPlayVoice,binding.ivAit) {
            when (it.id) {
                R.id.btRelease -> {//发表
                    //防止多次点击发表
                    if (!ClickThrottle.isFastClick()) {
                        publicDynamicAndVoice()
                    }
                }
                R.id.ivBack -> {//返回
                    onBack()
                }
                R.id.ivPicture -> {//选择图片
                    openGallery()
                }
                R.id.ivTitleCancel -> {//删除话题
                    mTopicId = 0
                    binding.bodyText.setText(R.string.add_talk)
                    binding.ivTitleCancel.visibility = View.GONE
                    binding.toolIcon5.visibility = View.VISIBLE
                }
                R.id.clTitle -> {//选择话题
                    if (mDynamicType == 0 || mDynamicType == DYNAMIC_POST_NORMAL_TYPE) {
                        readyGoHotTopic()
                    }
                }
                R.id.ivAudio -> {//录音
                    // If a recording already exists, the user must confirm deleting it before
                    // recording again.
                    if (mAudioPath != null) {
                        onRefreshVoiceDialog()
                    } else {
                        audioDiaFra?.dismissSafe()
                        audioDiaFra = FindAudioDialogFragment()
                        audioDiaFra?.resultBlock = { filePath, audioDur ->
                            onAudioRecordInfo(filePath, audioDur.toLong())
                        }
                        audioDiaFra?.show(supportFragmentManager)
                    }
                }
                R.id.ivAit -> {//@用户
                    readyGoAt(true)
                }
                R.id.ivCancel -> {//取消录音
                    onCancelVoiceDialog()
                }
                R.id.ivRefresh -> {//重新录音
                    onRefreshVoiceDialog()
                }
                R.id.ivPlayVoice -> {//播放语音
                    if (mAudioPath != null) {
                        // Toggles playback; each start asks the manager for a new player bound to
                        // mPlayListener and the current recording path.
                        val sound = mAudioManager
                        if (sound != null && sound.isPlaying) {
                            mAudioManager?.stopPlay()
                        } else {
                            mAudioPlayer = mAudioManager?.getAudioPlayer(CommonApplication.getInstance(), null, mPlayListener)
                            mAudioPlayer?.setDataSource(mAudioPath)
                            mAudioManager?.play()
                        }
                    }
                }
            }
        }
    }

    /**
     * On success all upload state is cleared and the screen closes; on failure only the uploaded
     * results are dropped, so the picked pictures and recording stay and a retry uploads them
     * again.
     */
    private fun initObserver() {
        observerKt(mViewModel.releaseDynamicsLiveData) {
            it.onSuccess {
                hideLoadingDialog()
                mLocalMedia.clear()
                mPicList.clear()
                mAtomicInteger.set(0)
                mAudioUrl = null
                toast(R.string.publish_ok)
                finish()
            }
            it.onNetFailure(true) { _ ->
                hideLoadingDialog()
                mPicList.clear()
                mAtomicInteger.set(0)
                mAudioUrl = null
            }
        }
    }

    //发表动态
    private fun publicDynamicAndVoice() {
        //格式化@用户的锁定文本
        val contentText = AtUserSpanHelper.restoreAtMarkup(Editable.Factory.getInstance()
            .newEditable(binding.editInput.text)).toString().trim { it <= ' ' }
        // Empty or whitespace-only text stops the publish before any dialog or upload starts.
        if (TextUtils.isEmpty(contentText)) {
            toast(R.string.toast_input_dynamic_content)
            return
        }
        mDialogManager.showProgressDialog(getString(R.string.publishing))

        // With nothing to upload the post is sent at once; otherwise publishing waits for the
        // upload callback.
        if (mLocalMedia.isEmpty() && TextUtils.isEmpty(mAudioPath)) {
            startPublishDynamic()
        } else {
            // Each attempt counts and keeps only its own uploads: a failed one leaves its count
            // and pictures behind, which would publish the next attempt before its recording.
            mAtomicInteger.set(0)
            // Resetting these before queueing makes the callback count only this attempt's
            // uploads.
            mUploadFailed = false
            mPicList.clear()
            mAudioUrl = null
            sortedPicList.clear()
            mLocalMedia.forEach {
                // Uses the sandbox path, then the real path, then an empty string; the same string
                // goes into sortedPicList and the queue so results can later be matched by
                // localUrl.
                val url = it?.sandboxPath.takeIf { path -> !path.isNullOrEmpty() } ?: it?.realPath.takeIf { path -> !path.isNullOrEmpty() } ?: ""
                sortedPicList.add(url)
                FileUploadManager.getInstance().addUploadQueue(url)
            }
            //添加录音语音进入队列
            if (!TextUtils.isEmpty(mAudioPath)) FileUploadManager.getInstance().addUploadQueue(mAudioPath)
        }
    }

    //为了保证图片的顺序，图片记录排序
    private var sortedPicList = ArrayList<String>()

    //@用户
    private fun readyGoAt(add: Boolean) {
        // The flag tells the mention picker whether the "@" comes from the button (true) or was
        // typed (false), and it is returned with the result.
        val intent = Intent(this, AitFriendActivity::class.java)
        intent.putExtra("mentionEnterAt", add)
        atActivityResultLauncher.launch(intent)
    }

    //跳转话题界面
    private fun readyGoHotTopic() {
        // Shares the mention launcher; the topic result comes back with
        // DynamicHotTopicActivity.RESULT_HOT_TOPIC instead of RESULT_OK.
        val intent = Intent(this, DynamicHotTopicActivity::class.java)
        intent.putExtra("type", 3)
        atActivityResultLauncher.launch(intent)
    }

    /**
     * beforeTextChanged and onTextChanged take snapshots of the text and the selection, and
     * afterTextChanged compares them to detect a typed "@" and to remove broken mention spans.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable) {
            //发表按钮可用与不可用
            binding.btRelease.isEnabled = s.isNotEmpty()

            // When the edit just inserted an "@" at the cursor, the mention picker opens in typed
            // mode.
            if (AtUserSpanHelper.isAtCharBefore(beforeText.toString(), afterText.toString(), binding.editInput.selectionEnd)) {
                readyGoAt(false)
            }
            //删除文本时同步移除@用户的 span
            AtUserSpanHelper.removeAtSpanSilently(binding.editInput, this, beforeText, afterText, s, beforeEditStart, beforeEditEnd)
            // The counter shows the raw length of the field, which includes mention markup as
            // displayed.
            if (s.length <= 300) {
                binding.timeText.text = "${binding.editInput.text?.length}/300"
            }
        }

        // Snapshots filled before and during each change, read in afterTextChanged of the same
        // change.
        private var beforeText: SpannableStringBuilder? = null
        private var afterText: SpannableStringBuilder? = null
        private var beforeEditStart = 0
        private var beforeEditEnd = 0
        // The selection is taken before the edit so a deleted range can be matched against mention
        // spans.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            beforeText = SpannableStringBuilder(s)
            beforeEditStart = binding.editInput.selectionStart
            beforeEditEnd = binding.editInput.selectionEnd
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            afterText = SpannableStringBuilder(s)
        }
    }

    /**
     * Measures the display text, so mentions count as their visible form; once it reaches 300,
     * every further input is replaced with an empty string and is therefore dropped.
     */
    private val mInputFilter: Array<InputFilter> = arrayOf(InputFilter { _, _, _, _, _, _ ->
        //最大输入限制处理
        if (AtUserSpanHelper.toDisplayAtText(binding.editInput.text).length >= 300) "" else null
    })

    /**
     * One launcher receives both the mention and topic pickers' results.
     */
    @SuppressLint("SetTextI18n")
    private val atActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Example for the limit below: with 294 characters and nick "abcd", "@abcd " adds 6 for
        // 300, which is allowed from the button; a typed "@" allows 301 because that "@" is
        // replaced.
        if (it.resultCode == Activity.RESULT_OK) {
            // mention friend result
            (it.data?.getSerializableExtra("mentionUser") as? AttentionInfo)?.let { info ->
                val startSelection = it.data?.getBooleanExtra("mentionEnterAt", false) ?: false
                //计算输入框总文字长度
                val inputCount = ("@${info.nick} ").length + (binding.editInput.text?.length ?: 0)
                // Counts "@nick " plus the current text. A typed "@" (startSelection false) is
                // replaced by the mention, so its total may be 301; from the button, up to 300.
                if (inputCount <= if (startSelection) 300 else 301) {
                    // The filter is removed while the mention is inserted so the 300 check cannot
                    // drop the inserted text, and it is put back right after.
                    binding.editInput.filters = arrayOf()
                    // The text watcher is passed in, presumably so the helper can keep it from
                    // reacting to its own insertion.
                    AtUserSpanHelper.insertAtUser(binding.editInput, info.nick, info.uid.toString(), mTextWatcher, ContextCompat.getColor(this, R.color.color_BE955B), startSelection)
                    binding.timeText.text = "${binding.editInput.text?.length}/300"
                    binding.editInput.filters = mInputFilter
                    binding.btRelease.isEnabled = true
                } else {
                    toast(R.string.toast_lock_content_max)
                }
            }
        } else if (it.resultCode == DynamicHotTopicActivity.RESULT_HOT_TOPIC) {
            // A topic result replaces the current topic title and id.
            val value = (it.data?.getSerializableExtra(HOT_TOPIC_INFO) as? HotTopicInfo)
            if (value != null) showTalk(value)
        }
    }

    override fun initImmersionBar() {
        binding.rlBoot.bar()
    }

    /**
     * Intent extras are read before anything is built; the order below matters because updateView
     * and the listeners depend on mDynamicType and the adapter.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val path = intent.getStringExtra(HOT_TOPIC_IMAGE_PATH)
        mActType = intent.getIntExtra(DYNAMIC_ENTER_TYPE, DYNAMIC_POST_NORMAL_TYPE)
        mInfo = intent.getSerializableExtra(HOT_TOPIC_INFO) as? HotTopicInfo
        mDynamicType = intent.getIntExtra(DYNAMIC_TYPE, 0)
        showTalk(mInfo)

        var imgPath = path
        // A topic's own picture takes precedence over the image path passed in the Intent.
        if (!TextUtils.isEmpty(mInfo?.extraPic)) {
            imgPath = mInfo?.extraPic
        }
        if (imgPath != null && imgPath.isNotEmpty()) {
            mLocalMedia.add(LocalMedia.generateLocalMedia(this, imgPath))
        }
        initEt()
        // Three columns; item animations are turned off for the grid.
        binding.recyclerList.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerList.itemAnimator = null
        binding.recyclerList.adapter = mAdapter

        mAudioManager = AudioPlayAndRecordManager()
        initListener()
        initObserver()
        initDynamicType()
        // Registers the upload callback once for the life of the screen, so every later publish
        // attempt reports through it.
        uploadPictureAndVoiceCallback()
        updateView(mLocalMedia)

        // The system back action goes through the same confirmation as the back button.
        addOnBackPressed(this) {
            onBack()
            true
        }
    }

    private var mInfo: HotTopicInfo? = null

    /**
     * A null topic changes nothing; otherwise its id is stored for "topicId" and the clear button
     * replaces the add icon.
     */
    private fun showTalk(info: HotTopicInfo?) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.title)) {
                binding.bodyText.text = info.title
            }
            mTopicId = info.id
            binding.ivTitleCancel.visibility = View.VISIBLE
            binding.toolIcon5.visibility = View.GONE
        }
    }

    //录音回调
    fun onAudioRecordInfo(audioPath: String?, audioDur: Long) {
        // audioPath 音频文件路径
        mAudioPath = audioPath
        // audioDur 音频文件时长, 单位 秒.
        mAudioDuration = audioDur
        // Duration is in seconds and is shown in milliseconds, so 15 is formatted from 15000.
        if (!TextUtils.isEmpty(audioPath)) {
            isAudioRecord = true
            binding.nameText.text = DateTimeUtils.formatDuration(mAudioDuration * 1000)
            binding.bottomBar.visibility = View.VISIBLE
        }
    }

    /**
     * Dialogs, the audio manager and the upload callback are released before the superclass call
     * so nothing reports to a destroyed screen.
     */
    override fun onDestroy() {
        audioDiaFra?.dismissSafe()
        if (mDialogManager.isDialogShowing()) {
            mDialogManager.dismissDialog()
        }
        mAudioManager?.release()
        FileUploadManager.getInstance().unregisterFileManagerCallback(this)
        super.onDestroy()
    }

    /**
     * Any picked picture or recording triggers a confirmation before the screen closes.
     */
    private fun onBack() {
        if (hasContent()) {
            OKCancelDialog.newInstance().setTitle(getString(R.string.if_dynamic_edit_exit)).setOnConfirmClickListener(object :
                OKCancelDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    finish()
                }
            }).show(supportFragmentManager)
        } else {
            finish()
        }
    }

    //取消录音弹框
    private fun onCancelVoiceDialog() {
        // Confirming drops the recording, including any already uploaded URL, and hides the
        // recording bar.
        OKCancelDialog.newInstance().setTitle(getString(R.string.delete_or_not)).setOnConfirmClickListener(object :
            OKCancelDialog.OnConfirmClickListener {
            override fun onConfirm() {
                isAudioRecord = false
                mAudioPath = null
                mAudioDuration = 0
                mAudioUrl = null
                binding.bottomBar.visibility = View.GONE
            }
        }).show(supportFragmentManager)

    }

    //重新录音弹框
    private fun onRefreshVoiceDialog() {
        OKCancelDialog.newInstance().setTitle(getString(R.string.delete_or_not)).setOnConfirmClickListener(object :
            OKCancelDialog.OnConfirmClickListener {
            // Confirming clears the recording and immediately opens a new recorder dialog whose
            // result goes back through onAudioRecordInfo.
            override fun onConfirm() {
                isAudioRecord = false
                mAudioPath = null
                mAudioDuration = 0
                binding.bottomBar.visibility = View.GONE
                audioDiaFra?.dismissSafe()
                audioDiaFra = FindAudioDialogFragment()
                audioDiaFra?.resultBlock = { filePath, audioDur -> this@DynamicPostActivity.onAudioRecordInfo(filePath, audioDur.toLong()) }
                audioDiaFra?.show(supportFragmentManager)
            }
        }).show(supportFragmentManager)
    }

    //选择图片
    private fun openGallery() {
        // The picker starts from the current selection with a maximum of 9, and its result
        // replaces the whole list.
        PictureSelector.create(this).multiGalleryCfg(success = {
            mLocalMedia.clear()
            mLocalMedia.addAll(it)
            updateView(it)
        }, mediaList = mLocalMedia, maxNum = 9)
    }

    /**
     * Rebuilds the grid; the add tile goes first, only for types 0 and 2, and only while fewer
     * than 9 pictures are picked.
     */
    private fun updateView(localMedia: ArrayList<LocalMedia>?) {
        mAdapter.setList(ArrayList<UserPhoto>().apply {
            if (localMedia != null) {
                // At 9 pictures the tile is left out, which is why the click handlers skip the
                // position shift at that size.
                if (localMedia.size < 9) {
                    if (mDynamicType == 0 || mDynamicType == DYNAMIC_POST_ACT_TYPE) add(UserPhoto(ADD_TYPE))
                }
                localMedia.takeIf { it.isNotEmpty() }?.forEach {
                    add(UserPhoto(0L, it?.realPath))
                }
            } else {
                if (mDynamicType == 0 || mDynamicType == DYNAMIC_POST_ACT_TYPE) add(UserPhoto(ADD_TYPE))
            }
        })
    }

    //播放状态
    private fun showVoicePlayState() {
        // Resets the label to the full duration and picks the play icon and the animated or still
        // image by whether the manager reports playing.
        binding.nameText.text = DateTimeUtils.formatDuration(mAudioDuration * 1000)
        if (mAudioManager != null && mAudioManager!!.isPlaying) {
            binding.ivPlayVoice.setImageResource(R.drawable.ic_play)
            ImageLoadUtils.loadGifImage(R.drawable.ic_laying_gif, binding.ivAudioNomal)
        } else {
            binding.ivPlayVoice.setImageResource(R.drawable.ic_play_stop)
            binding.ivAudioNomal.setImageResource(R.drawable.ic_laying_gif_0)
        }
    }

    /**
     * Every state callback except onPlaying redraws the static play state; onPlaying shows a
     * countdown.
     */
    private var mPlayListener: OnPlayListener = object : OnPlayListener {

        override fun onPrepared() {
            showVoicePlayState()
        }

        @SuppressLint("CheckResult")
        override fun onPlaying(curPosition: Long) {
            // Remaining time in milliseconds; for example, a 10-second recording at 3500 ms shows
            // 6500 ms.
            val time = (mAudioDuration * 1000) - curPosition
            if (time >= 0) {
                // The label is updated on the main thread, and the subscription ends when the
                // activity is destroyed.
                Observable.just(time).observeOn(AndroidSchedulers.mainThread()).compose(this@DynamicPostActivity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe {
                    if (it >= 0) {
                        binding.nameText.text = DateTimeUtils.formatDuration(it)
                    }
                }
            }
        }

        override fun onInterrupt() {
            showVoicePlayState()
        }

        override fun onCompletion() {
            showVoicePlayState()
        }

        override fun onError(error: String) {
            showVoicePlayState()
        }
    }

    private fun uploadPictureAndVoiceCallback() {
        // The callback is keyed by this activity so onDestroy can remove it.
        FileUploadManager.getInstance().registerFileManagerCallback(this, object : FileManagerCallback {
            override fun success(uploadSucceedInfo: UploadSucceedInfo) {
                // Counted before anything else so that the total reached check below includes this
                // upload.
                mAtomicInteger.incrementAndGet()

                // A file ending in ".aac" is taken as the recording; any other successful upload
                // is a picture.
                val localUrl = uploadSucceedInfo.localUrl
                if (localUrl != null) {
                    //语音则单独处理，图片队列放入另一个队列中
                    if (localUrl.endsWith(".aac")) {
                        mAudioUrl = uploadSucceedInfo.remoteUrl
                    } else {
                        mPicList.add(uploadSucceedInfo)
                    }
                }

                // Expected total: pictures plus one for a recording, so 3 pictures and a recording
                // publish on the fourth finished upload.
                val maxSize = if (isAudioRecord) mLocalMedia.size + 1 else mLocalMedia.size

                // Reached once per attempt at the last callback; an earlier failure turns it into
                // an error instead of a publish.
                if (mAtomicInteger.get() >= maxSize) {
                    // An upload that failed in this attempt ends it with the error instead of publishing.
                    if (mUploadFailed) {
                        hideLoadingDialog()
                        toast(R.string.upload_picture_fail)
                        return
                    }
                    //包含图
                    if (mPicList.isNotEmpty()) {
                        // Uploads can finish in any order; sorting by the index of localUrl in
                        // sortedPicList restores selection order, for example finishing B then A
                        // gives A, B.
                        if (mPicList.size > 1) {
                            //对上传图片排序处理，保证和原图片顺序一致
                            mPicList.sortBy { info -> sortedPicList.indexOf(info.localUrl) }
                        }
                    }
                    startPublishDynamic()
                }
            }

            // A failure counts toward the same total and marks the attempt failed; if it is the
            // last one it ends loading here, otherwise the last success does.
            override fun failure(uploadFailureInfo: UploadFailureInfo) {
                mAtomicInteger.incrementAndGet()
                mUploadFailed = true
                // Failures count toward the same total, recording included; once it is reached,
                // loading ends and an upload error is shown.
                val maxSize = if (isAudioRecord) mLocalMedia.size + 1 else mLocalMedia.size
                if (mAtomicInteger.get() >= maxSize) {
                    hideLoadingDialog()
                    toast(R.string.upload_picture_fail)
                }
            }
        })
    }

    //开始请求发表动态
    private fun startPublishDynamic() {
        //格式化@用户的锁定文本
        val contentText = AtUserSpanHelper.restoreAtMarkup(Editable.Factory.getInstance().newEditable(binding.editInput.text)).toString().trim { it <= ' ' }
        // The field is read again at publish time, so an edit made during upload is what gets
        // sent, and empty text stops with its own message.
        if (TextUtils.isEmpty(contentText)) {
            toast(R.string.toast_input_dynamic_content_1)
            return
        }
        // Only pictures with a non-empty remote URL are joined, comma-separated, in the sorted
        // order.
        val pics = mPicList.filter { !it.remoteUrl.isNullOrEmpty() }.joinToString(separator = ",") { it.remoteUrl ?: "" }
        val map = HashMap<String, String>()

        // Type: 1 for text only, 2 for pictures only, 3 for recording only and 4 for both.
        var type = 1
        if (!TextUtils.isEmpty(mAudioUrl) || !TextUtils.isEmpty(pics)) {
            type = when {
                TextUtils.isEmpty(mAudioUrl) && !TextUtils.isEmpty(pics) -> {
                    2//图片
                }
                TextUtils.isEmpty(pics) && !TextUtils.isEmpty(mAudioUrl) -> {
                    3//声音
                }
                else -> {
                    4
                }
            }
        }
        // location and privacyType are always sent empty; pics, tape and topicId are added only
        // when present.
        map["content"] = contentText
        map["location"] = ""
        if (pics.isNotEmpty()) {
            map["pics"] = pics
        }
        map["privacyType"] = ""
        if (!TextUtils.isEmpty(mAudioUrl)) {
            map["tape"] = mAudioUrl.toString()
            map["tapeDuration"] = mAudioDuration.toString()
        }
        if (mTopicId != 0) {
            map["topicId"] = mTopicId.toString()
        }
        map["type"] = type.toString()
        // momentsType is the entry type from the Intent, not mDynamicType.
        map["momentsType"] = mActType.toString()
        // The result comes back through releaseDynamicsLiveData, handled in initObserver.
        mViewModel.releaseDynamics(map)
    }
}
