/*
 * Immutable holder of a single integer isSetPwd value.
 */
package com.sysaza.base.core.bean

data class CheckPwdV2Bean(
        val isSetPwd: Int
)
