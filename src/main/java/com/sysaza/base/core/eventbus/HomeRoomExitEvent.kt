package com.sysaza.base.core.eventbus

/**
 * @description: 刷新首页
 */
class HomeRoomExitEvent {
}
