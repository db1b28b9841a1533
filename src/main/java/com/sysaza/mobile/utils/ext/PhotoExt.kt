/*
 * These are extension helpers around two image libraries: ImagePreview for viewing and saving
 * pictures, and PictureSelector for picking photos from the gallery or the camera. commonCfg fills
 * in a preview and launches it, and it routes the save button through checkAndDownload, which asks
 * for READ_MEDIA_IMAGES before anything is written. The three PictureSelector helpers each build
 * one request with the same steps: an optional crop engine through ImageHandler, a sandbox copy of
 * every source path, and compression. Each helper then hands the result list to success or signals
 * cancel through fail. No state is shared, so every call starts its own independent request.
 */
package com.sysaza.mobile.utils.ext

import android.app.Activity
import android.content.Context
import android.view.View
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.view.listener.OnDownloadClickListener
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.sysaza.base.utils.ToastUtil2
import com.sysaza.mobile.R
import com.sysaza.mobile.utils.image.DownloadPictureUtil
import com.sysaza.mobile.utils.image.ImageEngineProvider
import com.sysaza.mobile.utils.image.ImageHandler
import com.yalantis.ucrop.UCrop
import com.hjq.permissions.OnPermissionCallback

/**
 * 保存图片前先申请相册权限
 * */
fun ImagePreview.checkAndDownload(): ImagePreview {
    // apply hands back the same ImagePreview, so the call can be chained before start(). Any
    // download listener set earlier is replaced.
    return apply {
        setDownloadClickListener(object : OnDownloadClickListener {
            override fun onClick(currentActivity: Activity?, view: View?, position: Int) {
                // The library may pass no activity here. In that case the click does nothing,
                // because the permission request and the download both need the activity.
                currentActivity ?: return
                // The permission request is asynchronous, so the picture is saved only later, from
                // onGranted.
                XXPermissions.with(currentActivity).permission(Permission.READ_MEDIA_IMAGES)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            // A partial grant arrives with allGranted false. It gets the same
                            // failure toast as a refusal.
                            if (allGranted) {
                                // getOrNull means a position outside imageInfoList gives null
                                // instead of throwing. That null picUrl then takes the
                                // errorPlaceHolder branch.
                                val imageInfo = imageInfoList.getOrNull(position)
                                val picUrl = imageInfo?.originUrl;
                                // The URL is used only when it is non-empty. An entry whose
                                // originUrl is null or "" is also handed to downloadPicture with
                                // errorPlaceHolder instead of a URL.
                                if (picUrl.isNullOrEmpty()) {
                                    DownloadPictureUtil.downloadPicture(
                                        currentActivity, position, errorPlaceHolder
                                    )
                                } else {
                                    DownloadPictureUtil.downloadPicture(
                                        currentActivity, position, picUrl
                                    )
                                }
                            } else {
                                ToastUtil2.showToast(R.string.photo_permission_failed)
                            }
                        }

                        // With doNotAskAgain the system dialog will not come back, so the user is
                        // sent to the settings page and no toast is shown. Otherwise a toast
                        // reports the refusal.
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            if (doNotAskAgain) {
                                //引导用户去设置界面允许权限
                                XXPermissions.startPermissionActivity(currentActivity, permissions)
                            } else {
                                ToastUtil2.showToast(R.string.photo_permission_failed)
                            }
                        }
                    })
            }

            // Returning true marks the download as intercepted, so the save is left to the onClick
            // path above.
            override fun isInterceptDownload(): Boolean {
                return true
            }
        })
    }
}

/**
 * The preview is launched right away by start() at the end. position indexes into photos, for
 * example 0 to open on the first URL. checkAndDownload has to run before start() so the
 * permission-checked save listener is in place when the save button is shown.
 */
fun ImagePreview.commonCfg(context: Context, position: Int, photos: List<String>) {
    setContext(context).apply {
        /**
         * 设置选择第几张图片
         */
        setIndex(position)
        /**
         * 需要预览的图片数据
         */
        setImageList(photos)
        /**
         * 显示错误时提示
         */
        setShowErrorToast(true)

        /**
         * 自定义预览界面布局
         */
        setPreviewLayoutResId(R.layout.code_layout_common_preview)
        /**
         * 显示保存按钮
         */
        setShowDownButton(true)
    }.checkAndDownload().start()

}

/**
 * @param success 图片选择成功回调
 * @param fail 取消时的回调
 * @param mediaList 默认选择的数据
 * @param crop 是否裁剪
 * @param maxNum 最大可选配数量
 * */
fun PictureSelector.multiGalleryCfg(
    success: (ArrayList<LocalMedia>) -> Unit,
    fail: (() -> Unit) = {},
    mediaList: MutableList<LocalMedia> = ArrayList(),//默认的数据
    crop: Boolean = false,
    maxNum: Int = 9
) {

    // The gallery is limited to images and uses multiple selection. mediaList is shown as already
    // selected, so passing 3 items with the default maxNum of 9 leaves room for 6 more. The
    // sandbox engine copies each chosen path into app storage and reports the original path
    // together with the copy.
    val galleryAgent =
        openGallery(SelectMimeType.ofImage())
            .apply {
                if (crop) {
                    // The crop engine is only installed when crop is true, so without it the
                    // selected images come back uncropped. The nullable callback arguments are
                    // passed to ImageHandler.cropImage unchanged.
                    setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                        ImageHandler.cropImage(
                            fragment, srcUri, destinationUri, dataSource, requestCode
                        )
                    }
                }

                //选择日志的展示样式
                setImageEngine(ImageEngineProvider.imageEngine())

                //转存地址，需要开启 setSandboxFileEngine 功能使用
                setSandboxFileEngine { context, srcPath, mineType, call ->
                    call?.onCallback(
                        srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                    )
                }
                /**
                 * 选择模式
                 * SelectModeConfig.MULTIPLE 多选
                 * SelectModeConfig.SINGLE 单选
                 */
                setSelectionMode(SelectModeConfig.MULTIPLE)
                //最大图片选择数量 int
                setMaxSelectNum(maxNum)
                //少于等于几张显示继续添加，且多选最大可选数超出时，依然打开图库，但是无法选择数据
                isMaxSelectEnabledMask(true);

                //设置已经选择的内容
                setSelectedData(mediaList)
                /**
                 * 图片自动压缩
                 */
                setCompressEngine(CompressFileEngine { context, source, call ->
                    ImageHandler.compressImage(context, source, call)
                })

                //用于预览时是否加载原图
                isPreviewImage(true)
                setLanguage(-1)

            }

    // forResult opens the gallery. The finished list goes to success, and backing out calls fail,
    // which by default does nothing.
    galleryAgent.forResult(object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
            success(result)
        }

        override fun onCancel() {
            fail()
        }
    })

}

/**
 * @param success 图片选择成功回调
 * @param fail 取消时的回调
 * @param crop 是否裁剪
 * @param cropSetting 裁剪配置
 * */
fun PictureSelector.singleGalleryCfg(
    success: (ArrayList<LocalMedia>) -> Unit,
    fail: (() -> Unit) = {},
    crop: Boolean = false,
    cropSetting: Pair<UCrop.Options, Pair<Int, Int>>? = null
) {

    // This is the single-selection counterpart of multiGalleryCfg. It has no preselected data and
    // no maximum count, and it passes cropSetting to the crop step.
    val galleryAgent =
        openGallery(SelectMimeType.ofImage())
            .apply {
                if (crop) {
                    // cropSetting, which is null by default, is forwarded with the crop arguments.
                    // The !! operators assert that the library supplies a fragment and both URIs.
                    setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                        ImageHandler.cropImage(
                            fragment!!,
                            srcUri!!,
                            destinationUri!!,
                            dataSource,
                            requestCode,
                            cropSetting
                        )
                    }
                }
                //选择日志的展示样式
                setImageEngine(ImageEngineProvider.imageEngine())
                //转存地址，需要开启 setSandboxFileEngine 功能使用
                setSandboxFileEngine { context, srcPath, mineType, call ->
                    call?.onCallback(
                        srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                    )
                }
                /**
                 * 选择模式
                 * SelectModeConfig.MULTIPLE 多选
                 * SelectModeConfig.SINGLE 单选
                 */
                setSelectionMode(SelectModeConfig.SINGLE)
                /**
                 * 单选模式，配置是否能直接选择
                 * 如果设置了  setCropEngine() 属性时，设置将该属性传false
                 */
                isDirectReturnSingle(false)

                /**
                 * 图片自动压缩，语法相同
                 *
                 */
                setCompressEngine(CompressFileEngine { context, source, call ->
                    ImageHandler.compressImage(context, source, call)
                })

                //用于预览时是否加载原图
                isPreviewImage(true)
                setLanguage(-1)

            }

    // Even in single mode the result arrives as a list, which success receives as it is.
    galleryAgent.forResult(object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
            success(result)
        }

        override fun onCancel() {
            fail()
        }
    })

}

/**
 * @param success 图片选择成功回调
 * @param fail 取消时的回调
 * @param crop 是否裁剪
 * @param cropSetting 裁剪配置
 * */
fun PictureSelector.singleTakePhotoCfg(
    success: (ArrayList<LocalMedia>) -> Unit,
    fail: (() -> Unit) = {},
    crop: Boolean = false,
    cropSetting: Pair<UCrop.Options, Pair<Int, Int>>? = null
) {
    // The camera request captures images only. Unlike the gallery helpers it sets no image engine,
    // selection mode or preview option, only crop, sandbox copy and compression.
    openCamera(SelectMimeType.ofImage()).run {
        if (crop) {
            setCropEngine { fragment, srcUri, destinationUri, dataSource,
                            requestCode ->
                ImageHandler.cropImage(
                    fragment!!,
                    srcUri!!,
                    destinationUri!!,
                    dataSource,
                    requestCode,
                    cropSetting
                )
            }
        }

        //转存地址，需要开启 setSandboxFileEngine 功能使用，不需要可去掉
        setSandboxFileEngine { context, srcPath, mineType, call ->
            call?.onCallback(
                srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
            )
        }
        // The compress engine is the same ImageHandler.compressImage used by both gallery helpers,
        // so camera shots and picked images go through one compression path.
        setCompressEngine(CompressFileEngine { context, source, call ->
            ImageHandler.compressImage(context, source, call)
        })
        setLanguage(-1)
    }.forResult(object : OnResultCallbackListener<LocalMedia> {
        // The captured photo is delivered as a list, in the same shape as the gallery helpers'
        // results.
        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
            success(result)
        }

        // If the user leaves the camera without a photo, onCancel runs and fail is called.
        override fun onCancel() {
            fail()
        }
    })

}
