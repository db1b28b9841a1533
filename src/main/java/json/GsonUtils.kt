package json

/** The callers' name for the app's one GsonUtils. */
typealias GsonUtils = com.sysaza.base.utils.GsonUtils
