/*
 * Each call writes a line to logcat under config.tag plus "-" plus the given tag. Once init has
 * named a folder, the same line is also appended, with the time of day, to that day's file. log, e
 * and error differ only in priority and in how the message is made.
 */
package com.sysaza.base.utils.log

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Logcat plus, once [init] has run, one file a day in the given folder. */
object AppLogger {
    class LogConfig {
        @JvmField var tag: String = "APP"
    }

    /**
     * Null until init runs, and until then lines go to logcat only.
     */
    private var dir: File? = null
    private var config = LogConfig()

    @JvmStatic
    fun init(dir: String, config: LogConfig) {
        this.dir = File(dir).apply { mkdirs() }
        this.config = config
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = write(Log.ERROR, tag, msg)

    /** Logs [t] with its stack under the class name of [source]. */
    @JvmStatic
    fun error(source: Any?, t: Throwable?) =
        write(Log.ERROR, source?.javaClass?.simpleName, Log.getStackTraceString(t))

    /**
     * Synchronized, so lines from different threads are each appended whole, one after another.
     */
    @Synchronized
    private fun write(priority: Int, tag: String?, msg: String?) {
        // With the default config and tag "Net" the full tag is "APP-Net", and a null tag gives
        // "APP-".
        val fullTag = "${config.tag}-${tag ?: ""}"
        Log.println(priority, fullTag, msg ?: "null")
        val folder = dir ?: return
        // runCatching drops a failure to write the file, so it doesn't reach the caller.
        runCatching {
            val now = Date()
            // One file per calendar day, named with the date in yyyy-MM-dd form.
            val file = File(folder, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log")
            file.appendText(SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " $fullTag: $msg\n")
        }
    }
}
