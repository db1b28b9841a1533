package com.sysaza.mobile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.server.StandInServer
import stub.socket.RoomSocketStandIn
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): plays Android's part under Robolectric. Starts the launcher Activity
 * of the manifest in the Application the manifest names, follows each screen it opens, prints each
 * screen's view tree and saves a PNG of it under target/screens.
 */
object StartMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(Start::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Start {
        @Test
        fun start() {
            // the stand-ins run beside the app, in its class loader (the IM stand-in carries the API stand-in's cards)
            StandInServer.start()
            RoomSocketStandIn.start()
            val app = RuntimeEnvironment.getApplication()
            // a device has a WebView provider, which the app's web screens check for
            org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(android.content.pm.PackageInfo().apply { packageName = "com.android.webview" })
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
            var intent: Intent? = Intent(launcher).setClassName(app, info.name)
            var n = 0
            while (intent != null && n < 6) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                repeat(20) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
                    Thread.sleep(100)
                }
                show(activity, ++n)
                // the latest screen of the app among those started (a permission request has no component)
                intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
            }
        }

        private fun show(activity: Activity, n: Int) {
            val root = activity.window.decorView
            println("== screen $n: ${activity.javaClass.name}")
            dump(root, "")
            val w = root.width.takeIf { it > 0 } ?: 1080
            val h = root.height.takeIf { it > 0 } ?: 1920
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$n-${activity.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   saved ${file.path}")
        }

        private fun dump(v: View, indent: String) {
            if (v.visibility != View.VISIBLE) return
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }
            println("$indent${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
            if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
        }
    }
}
