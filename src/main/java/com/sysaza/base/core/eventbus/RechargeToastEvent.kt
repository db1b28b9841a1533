package com.sysaza.base.core.eventbus

/**
 * 充值成功提示 用户余额
 */
class RechargeToastEvent
