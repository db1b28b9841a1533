package com.sysaza.base.core.eventbus

import com.sysaza.base.core.wish.MaterialsGiftInfo

/**
 * 愿望台选择礼物的事件
 */
data class WishSelectEvent(var info: MaterialsGiftInfo)
