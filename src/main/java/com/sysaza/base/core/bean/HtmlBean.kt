/*
 * Serializable holder of a type code, defaulting to 0, plus optional roomUid and fromNick.
 */
package com.sysaza.base.core.bean

import java.io.Serializable

/**
 * <pre>
 *     desc   : app使用网页跳转所需数据的封装
 * </pre>
 */
class HtmlBean:Serializable {
    var type = 0
    var roomUid: String? = null
    var fromNick: String? = null
}
