/*
 * Keeps a catalogue of room emoji faces: an encrypted JSON list, held as an online copy parsed in
 * this process and an offline copy read from the local cache, plus one image zip. The zip is
 * downloaded, checked against the list's MD5 and unpacked into a folder named by the list version.
 * init must run first because it sets the lateinit directory fields. getFaceInfos returns the
 * online list once its zip is valid; otherwise it triggers fetching the JSON or the zip and falls
 * back to the offline copy. sendFace sends a face over the room socket, and on success it and
 * incoming room messages both go through parseFaceMessage, which posts events and adds chat
 * messages. All state lives in unsynchronised fields of this singleton.
 */
package com.sysaza.base.core.room.face

import android.text.TextUtils
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sysaza.base.CommonApplication
import com.sysaza.base.core.DemoCache
import com.sysaza.base.core.auth.AuthCoreImplKt
import com.sysaza.base.core.bean.ChatRoomMessage
import com.sysaza.base.core.eventbus.FaceSendEvent
import com.sysaza.base.core.eventbus.FaceUnzipSuccessEvent
import com.sysaza.base.core.im.custom.bean.FaceAttachment
import com.sysaza.base.core.im.custom.bean.IMCustomAttachment
import com.sysaza.base.core.im.custom.bean.PeachEmojiAttachment
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.base.core.manager.IMNetEaseManager
import com.sysaza.base.core.manager.ReUsedSocketManager
import com.sysaza.base.core.peachService
import com.sysaza.base.im.IMProCallBack
import com.sysaza.base.im.IMReportBean
import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import com.sysaza.base.net.coroutine.onEachAndCatch
import com.sysaza.base.net.download.FileDownloader
import com.sysaza.base.utils.CipherUtils
import com.sysaza.base.utils.GsonUtils
import org.greenrobot.eventbus.EventBus
import md5.Md5Utils
import java.io.File
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FaceUtils {
    /**
     * Set only by onReceiveOnlineFaceJson and preferred over offlineFaces wherever both are
     * checked; it is null until the server JSON has been parsed.
     */
    private var onlineFaces: FaceListInfo? = null

    /**
     * Parsed from the cached encrypted JSON in init; it stays null if reading, decrypting or
     * parsing fails.
     */
    private var offlineFaces: FaceListInfo? = null
    private lateinit var facesRootDir: File
    private lateinit var facesZipPath: File
    /**
     * Set before a download starts and cleared on completion, on failure, or when there is no URL,
     * so a second download is not started while one is in flight.
     */
    private var isRequestingZip = false

    /**
     * Any exception from the cache read, decrypt or parse is swallowed here. With no list, the
     * root-path step below does nothing.
     */
    fun init() {
        facesRootDir = File(CommonApplication.getInstance().filesDir, "faces")
        facesZipPath = File("${facesRootDir.absolutePath}/face.zip")
        runCatching {
            offlineFaces = CipherUtils.decrypt(DemoCache.readFaceList()).let {
                GsonUtils.fromJson(it, FaceListInfo::class.java)
            }
        }
        if (!facesRootDir.exists()) facesRootDir.mkdirs()
        setPicRootDirectoryIntoFaceInfo(offlineFaces)
    }

    /**
     * True only when the list exists and holds at least one face set.
     */
    private fun checkFaceJson(faces: FaceListInfo?) = !(faces == null || faces.faces.isNullOrEmpty())
    private fun getOnlineFaceZipFile() {
        if (isRequestingZip) return
        isRequestingZip = true
        // Deletes any old zip so the download writes a fresh file; otherwise it makes sure the
        // parent folder exists.
        if (facesZipPath.exists()) facesZipPath.delete()
        else facesZipPath.parentFile?.let { if (!it.exists()) it.mkdirs() }
        onlineFaces?.zipUrl?.takeIf { it.isNotEmpty() }?.let {
            FileDownloader.downloadFile(it, facesZipPath.absolutePath, object :
                FileDownloader.DownloadCallback {
                // Unzips whatever the success flag is, because unzipFaceZipFile extracts only when
                // the file's MD5 matches zipMd5.
                override fun onDownloadComplete(success: Boolean) {
                    unzipFaceZipFile(onlineFaces)
                    isRequestingZip = false
                }

                override fun onDownloadFailed(throwable: Throwable) {
                    isRequestingZip = false
                }
            })
        } ?: kotlin.run {
            // Reached when there is no online list or its zipUrl is null or empty.
            isRequestingZip = false
        }
    }

    /**
     * Both the online and the offline list are checked against this same single face.zip. The
     * comparison ignores case, and a null MD5 always gives false.
     */
    private fun hasFacesZipPacket(zipMd5: String?) =
        File("${facesRootDir.absolutePath}/face.zip").let {
            zipMd5 != null && zipMd5.equals(
                Md5Utils.fileMd5(it),
                true
            )
        }

    //判断 表情bean zipMd5 zip是否存在
    private fun checkFaceCanUseOrNot(faceListInfo: FaceListInfo?) =
        checkFaceJson(faceListInfo) && hasFacesZipPacket(
            faceListInfo?.zipMd5?.lowercase(
                Locale.getDefault()
            )
        )

    //设置每套 每个子表情的  根路径
    // online or offline 解析后的json
    private fun setPicRootDirectoryIntoFaceInfo(faces: FaceListInfo?) {
        faces?.let {
            // If the version folder does not exist, no root paths are set. Example: version 3
            // unpacked to faces/3/pack/ holding images gives root faces/3/pack. An empty faces/3
            // gives faces/3/face. Two or more entries give faces/3 itself.
            val versionDir = File("${facesRootDir.absolutePath}/${it.version}")
            if (versionDir.exists()) {
                val files = versionDir.listFiles()
                // 只有一个非空子目录时以它为根路径, 目录内容不超过一个时用 face 子目录
                val unzipPathFile: File? = if (files != null && files.size == 1 &&
                    versionDir.listFiles()?.getOrNull(0)?.list()?.isNotEmpty() == true
                ) {
                    versionDir.listFiles()?.get(0)
                } else if ((versionDir.listFiles()?.size ?: 0) <= 1) {
                    File("${facesRootDir.absolutePath}/${it.version}/face")
                } else {
                    versionDir
                }
                val rootPath = unzipPathFile?.absolutePath ?: ""
                // Every face in every set gets the same root path.
                it.faces?.asSequence()?.flatMap { it.faceList?.asSequence() ?: emptySequence() }
                    ?.forEach {
                        it.picturesRootDirectory = rootPath
                    }
            }

        }
    }

    //解压缩 并且通知刷新
    private fun unzipFaceZipFile(faces: FaceListInfo?) {
        faces?.let {
            // Extraction happens only for an existing zip whose MD5 matches this list's zipMd5, so
            // a partial or stale download is not unpacked.
            if (facesZipPath.exists() && it.zipMd5?.lowercase(Locale.getDefault()).equals(
                    Md5Utils.fileMd5(facesZipPath),
                    true
                )
            ) {
                // Unzipping runs on the IO dispatcher. Only after it succeeds are the root paths
                // reset and FaceUnzipSuccessEvent posted, and any failure is dropped.
                MainScope().launch {
                    withContext(Dispatchers.IO) {
                        runCatching {
                            AppZipUtils.unzipFile(
                                facesZipPath.absolutePath,
                                "${facesRootDir.absolutePath}/${it.version}"
                            )
                            setPicRootDirectoryIntoFaceInfo(it)
                            EventBus.getDefault().post(FaceUnzipSuccessEvent())
                        }.onFailure {
                            it.message
                        }
                    }
                }
            }
        }
    }

    //接收通知 广播表情
    internal fun parseFaceMessage(message: ChatRoomMessage) {
        // Handles only messages with route sendMessageReport whose attachment has first == 9, the
        // type sendFace builds. The casts assume such messages carry a FaceAttachment.
        if (message.route.equals("sendMessageReport", true)) {
            if ((message.attachment as IMCustomAttachment).first == 9) {
                (message.attachment as FaceAttachment).let { attachment ->
                    attachment.faceReceiveInfos?.takeIf { it.isNotEmpty() }?.let {
                        EventBus.getDefault().post(FaceSendEvent(it))
                    }
                    attachment.faceReceiveInfos?.firstOrNull()?.let {
                        // Only the first receive info is examined, and only if its faceId is found
                        // in a loaded list.
                        findFaceInfoById(it.faceId)?.let { faceInfo ->
                            (it.resultIndexes.isNullOrEmpty()).also {
                                attachment.hasLastIndex = !it
                                message.attachment = attachment
                            }.run {
                                if (!this) {
                                    MainScope().launch {
                                        delay(3000)
                                        IMNetEaseManager.get().addMessages(message)
                                    }
                                } else {
                                    if (AvRoomDataManager.get()?.roomInfo?.publicChatSwitch == 0) {
                                        IMNetEaseManager.get()?.addMessages(message)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the online sets as soon as they are usable, even while an unzip started here is
     * still running. Their root paths are filled in once it finishes.
     */
    fun getFaceInfos(): List<FaceMainInfo>? {
        if (checkFaceCanUseOrNot(onlineFaces)) {
            File("${facesRootDir.absolutePath}/${onlineFaces?.version}").let {
                if (!it.exists()) {
                    unzipFaceZipFile(onlineFaces)
                } else {
                    val list = it.list()
                    // A present but empty version folder is treated like a missing one and
                    // unpacked again.
                    if (list != null && list.isEmpty()) {
                        unzipFaceZipFile(onlineFaces)
                    } else {
                        setPicRootDirectoryIntoFaceInfo(onlineFaces)
                    }
                }
            }

            return onlineFaces?.faces
        } else {
            // The online list is missing or its zip is invalid, so the JSON or zip is requested in
            // the background and this call falls through to the offline copy.
            getOnlineFaceJsonOrZip()
        }

        // The offline list is returned only if face.zip currently matches its MD5.
        if (checkFaceCanUseOrNot(offlineFaces)) return offlineFaces?.faces
        return null
    }

    /**
     * Checks only whether a list is present, not the zip, and returns the first face with the id
     * from the online list, or else the offline one.
     */
    fun findFaceInfoById(faceId: Int): FaceInfo? {
        return (if (checkFaceJson(onlineFaces)) {
            onlineFaces
        } else if (checkFaceJson(offlineFaces)) {
            offlineFaces
        } else {
            null
        })?.faces?.asSequence()?.flatMap { (it.faceList ?: emptyList()).asSequence() }
            ?.find { it.id == faceId }
    }

    /**
     * Builds a one-to-one custom message carrying the face id, gif URL and name.
     */
    fun createPeachEmojiMessage(faceInfo: FaceInfo, account: String): IMMessage {
        val attachment =
            PeachEmojiAttachment(10001, 10001)
        attachment.id = faceInfo.id
        attachment.picUrl = faceInfo.gifFace
        attachment.name = faceInfo.name
        return MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment)
    }

    //获取在线 json
    private fun getOnlineFaceJsonOrZip() {
        // With no online list, it requests the init user info on the IO dispatcher. A non-success
        // code throws BusinessException using errmsg, or message when errmsg is empty. The
        // faceJson.json of a successful result goes to onReceiveOnlineFaceJson.
        onlineFaces.let {
            if (it == null) {
                MainScope().launch {
                    flow {
                        peachService.getInitUserInfo()!!.let { result ->
                            if (result.code == ServiceResult.SUCCESS) emit(result.data) else {
                                throw BusinessException(
                                    result.code,
                                    if (TextUtils.isEmpty(result.errmsg)) result.message else result.errmsg
                                )
                            }
                        }
                    }.flowOn(Dispatchers.IO).onEachAndCatch(false) {
                        onReceiveOnlineFaceJson(it?.faceJson?.json)
                    }.launchIn(this)
                }
            } else {//json 已存在 检查zip
                // The list is known but the zip is missing or does not match, so it is downloaded.
                if (!hasFacesZipPacket(onlineFaces?.zipMd5?.lowercase(Locale.getDefault()))) {
                    getOnlineFaceZipFile()
                }
            }
        }

    }

    /**
     * Draws values in the inclusive range from resultStartPos to resultEndPos. Example: range
     * 1..6, resultCount 2, canResultRepeat 0 gives two distinct values such as [4, 2]; with
     * repeats allowed, [3, 3] is possible.
     */
    private fun generateRandomNumber(resultCount: Int, face: FaceInfo): List<Int>? {
        if (resultCount <= 0) return null
        val startNum = face.resultStartPos
        val endNum = face.resultEndPos
        val resultList = mutableListOf<Int>()
        do {
            val random = Random.nextInt(endNum - startNum + 1) + startNum
            if (face.canResultRepeat == 0) {
                if (!resultList.contains(random)) {
                    resultList.add(random)
                }
            } else
                resultList.add(random)
        } while (resultList.size < resultCount)
        return resultList
    }

    fun sendFace(faceInfo: FaceInfo) {
        // Nothing is sent when there is no current room.
        AvRoomDataManager.get().roomInfo.let { roomInfo ->
            roomInfo ?: return
            AuthCoreImplKt.getCurrentUser { userInfo ->
                val faceReceiveInfos = mutableListOf<FaceReceiveInfo>().apply {
                    FaceReceiveInfo().also {
                        it.nick = userInfo?.nick
                        it.faceId = faceInfo.id
                        it.uid = userInfo?.uid ?: 0
                        it.gifFace = faceInfo.gifFace
                        // This is null when resultCount is 0 or less, which parseFaceMessage
                        // treats as a face without results.
                        it.resultIndexes = generateRandomNumber(faceInfo.resultCount, faceInfo)
                    }.run {
                        add(this)
                    }
                }
                // Type 9 is the value parseFaceMessage checks for, so the sender's own message
                // takes the same path as received ones.
                FaceAttachment(9, 91).also {
                    it.uid = userInfo?.uid ?: 0
                    it.charmLevel = userInfo?.charmLevel ?: 0
                    it.experLevel = userInfo?.experLevel ?: 0
                    it.faceReceiveInfos = faceReceiveInfos
                }.run {
                    ChatRoomMessage().also {
                        it.room_id = roomInfo.roomId.toString()
                        it.attachment = this
                        it.imChatRoomMember = IMNetEaseManager.get().currentChatMember
                    }.run {
                        ReUsedSocketManager.get().sendCustomMessage(roomInfo.roomId.toString(), this,
                            object : IMProCallBack() {
                                override fun onSuccessPro(imReportBean: IMReportBean) {
                                    // The sender's copy is shown only when the socket reports
                                    // errno 0; errors are ignored.
                                    if (imReportBean.reportData.errno == 0) {
                                        parseFaceMessage(this@run)
                                    }
                                }

                                override fun onError(errorCode: Int, errorMsg: String) {

                                }
                            })
                    }
                }
            }
        }
    }

    fun onReceiveChatRoomMessages(chatMsgList: List<ChatRoomMessage>?) {
        chatMsgList?.forEach {
            parseFaceMessage(it)
        }
    }

    //在线json
    fun onReceiveOnlineFaceJson(encrypt: String?) {
        // The encrypted string is cached even if it fails to decrypt or parse, in which case
        // onlineFaces becomes null.
        if (!encrypt.isNullOrEmpty()) {
            if (!facesRootDir.exists()) facesRootDir.mkdirs()
            onlineFaces = try {
                val decrypt = CipherUtils.decrypt(encrypt)
                GsonUtils.fromJson(decrypt, FaceListInfo::class.java)
            } catch (e: Throwable) {
                null
            }
            DemoCache.saveFaceList(encrypt)
            // When the cached version is older than the online one, a new zip is downloaded, e.g.
            // offline 3 and online 5. Otherwise, if face.zip matches, a missing or empty version
            // folder is unpacked and a filled one only gets root paths; if it does not match, the
            // zip is downloaded.
            offlineFaces?.takeIf {
                it.version < (onlineFaces?.version ?: it.version)
            }?.let {
                getOnlineFaceZipFile()
            } ?: run {
                if (hasFacesZipPacket(onlineFaces?.zipMd5?.lowercase(Locale.getDefault()))) {
                    File("${facesRootDir.absolutePath}/${onlineFaces?.version}").let {
                        it.list().let {
                            if (it == null || it.isEmpty()) {
                                unzipFaceZipFile(onlineFaces)
                            } else {
                                setPicRootDirectoryIntoFaceInfo(onlineFaces)
                            }
                        }
                    }

                } else getOnlineFaceZipFile()
            }
        }
    }

}
