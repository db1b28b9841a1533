/*
 * Data class with one mutable integer code; its own comment says that the value 1 means the global
 * travel page already has the latest data and needs no refresh.
 */
package com.sysaza.base.core.eventbus

data class HomePageEvent(
    var msg: Int  //1 全球旅行页已经是最新数据了，不需要刷新了
)
