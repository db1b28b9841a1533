package com.sysaza.base.core.eventbus

/**
 * 更新主界面个人信息
 */
class RefreshUserInfoMainEvent
