/*
 * Outcome of a failed upload: an error message plus the local path involved.
 */
package com.sysaza.base.core.bean

import kotlin.jvm.JvmField

class UploadFailureInfo(var errorStr: String?, @JvmField var localUrl: String?)
