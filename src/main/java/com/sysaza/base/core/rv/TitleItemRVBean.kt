package com.sysaza.base.core.rv

/**
 * Function: 有标题栏的bean
 */
interface TitleItemRVBean {
    /**标题文本*/
    val titleStr: String?
}
