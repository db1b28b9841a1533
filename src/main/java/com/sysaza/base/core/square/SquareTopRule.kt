/*
 * Holds nullable cost, duration and level-limit settings; any field left out stays null.
 */
package com.sysaza.base.core.square

import androidx.annotation.Keep

@Keep
data class SquareTopRule(
    val basicGoldCost: Int? = null,//喜蛋基础价格
    val effectiveTime: Int? = null,//喜蛋有效时间（分钟）
    val levelLimit: Int? = null,//等级限制
    val robGoldCost: Int? = null//抢夺一次金币消耗
)
