/*
 * Immutable holder for nullable erbanNo, nick and phone, plus a non-null isBindWx flag.
 */
package com.sysaza.base.core.bean

data class BindWeChatBean(val erbanNo: Long?, val nick: String?, val phone: String?, val isBindWx: Boolean) {

}
