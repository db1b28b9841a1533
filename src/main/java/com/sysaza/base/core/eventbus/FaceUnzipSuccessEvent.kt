package com.sysaza.base.core.eventbus

/**
 * @description: 表情包解压下载完成
 */
class FaceUnzipSuccessEvent
