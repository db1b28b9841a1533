/*
 * Writes a report of any uncaught exception to disk before passing it on. init installs this
 * object as the default handler after saving the previous one. On a crash, saveCrashInfo2File
 * gathers the app version, device fields and stack traces and writes them to a timestamped file
 * under crash_logs in the app's external files directory, then prunes that folder. Control then
 * goes to the saved handler, or the process is killed.
 */
package com.sysaza.base.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

object CrashHandler : Thread.UncaughtExceptionHandler {

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var applicationContext: Context? = null

    // 设定保留日志的最大数量
    private const val MAX_LOG_LIMIT = 10

    /**
     * 初始化
     */
    fun init(context: Context) {
        this.applicationContext = context.applicationContext
        // Read before the next line replaces it; afterwards the default handler would be this
        // object itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        saveCrashInfo2File(ex)
        // The report is written first so it exists before the saved handler runs or the process
        // ends with exit code 1.
        defaultHandler?.uncaughtException(thread, ex) ?: run {
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(1)
        }
    }

    private fun saveCrashInfo2File(ex: Throwable) {
        val sb = StringBuilder()
        val context = applicationContext

        // 1. 拼装应用信息
        if (context != null) {
            // Failures reading package info are swallowed, so the report is still written, only
            // without the version lines.
            try {
                val pm = context.packageManager
                val pi = pm.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
                if (pi != null) {
                    sb.append("versionName: ${pi.versionName}\n")
                    sb.append("versionCode: ${pi.longVersionCode}\n")
                }
            } catch (e: Exception) {}
        }

        // 2. 拼装系统和堆栈信息
        sb.append("OS Version: ${Build.VERSION.RELEASE}\n")
            .append("SDK: ${Build.VERSION.SDK_INT}\n")
            .append("Model: ${Build.MODEL}\n")
            .append("Manufacturer: ${Build.MANUFACTURER}\n")
            .append("\n==================================\n\n")

        // 3. 写入异常堆栈
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        var throwable: Throwable? = ex
        while (throwable != null) {
            throwable.printStackTrace(printWriter)
            throwable = throwable.cause
        }
        printWriter.close()
        sb.append(writer.toString())

        // 4. 写入文件
        try {
            // Names have one-second resolution, so two crashes in the same second map to the same
            // name and the later write replaces the earlier file.
            val dateString = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())
            val fileName = "crash_$dateString.txt"

            val dir = File(context?.getExternalFilesDir(null), "crash_logs")
            if (!dir.exists()) dir.mkdirs()

            val file = File(dir, fileName)
            val fos = BufferedWriter(FileWriter(file))
            fos.write(sb.toString())
            fos.flush()
            fos.close()

            // 保存完成后，清理旧日志
            maintainLogLimit(dir)

        } catch (e: Exception) {}
    }

    /**
     * 维护文件数量，删除最旧的文件
     */
    private fun maintainLogLimit(dir: File) {
        // listFiles returns null if the folder cannot be read, and then no cleanup happens. With
        // 13 .txt files, deleteCount is 3 and the three least recently modified are removed.
        val files = dir.listFiles { _, name -> name.endsWith(".txt") } // 只匹配日志文件

        // 如果文件总数超过限制，才需要清理
        if (files != null && files.size > MAX_LOG_LIMIT) {

            // 1. 按照“最后修改时间”升序排列 (最旧的在数组前面)
            files.sortBy { it.lastModified() }

            // 2. 计算需要删掉几个
            val deleteCount = files.size - MAX_LOG_LIMIT

            // 3. 循环删除
            for (i in 0 until deleteCount) {
                val fileToDelete = files[i]
                try {
                    if (fileToDelete.exists()) {
                        fileToDelete.delete()
                    }
                } catch (e: Exception) {
                    // 删除失败不影响主流程，忽略即可
                }
            }
        }
    }
}
