/*
 * A foreground service of microphone type keeps an ongoing notification while a room's audio runs.
 * The companion's start checks the OS version, permissions, notification settings, foreground
 * importance and main process before asking the system to start it. Its stop stops the service and
 * clears the shared isStartService flag. In the service, onCreate arms a 4800 ms watchdog and then
 * calls startForeground through startNotification; success sets the flags and cancels the
 * watchdog, while failure or a timeout stops the service.
 */
package com.sysaza.mobile.component

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import android.app.NotificationChannel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.hjq.permissions.XXPermissions
import com.sysaza.base.core.manager.AvRoomDataManager
import com.sysaza.mobile.ui.home.MainActivity
import com.sysaza.mobile.ui.launch.EmptyActivity
import io.agora.rtc.R
import java.util.UUID

/**
 * Foreground service to keep the microphone active
 * Used during voice room audio broadcasts
 */
class DaemonService : Service() {

    companion object {
        const val NOTICE_ID = 101

        @Volatile
        var isStartService = false

        fun start(context: Context?) {
            if (context == null) return
            if (isStartService) return
            val sdk = Build.VERSION.SDK_INT

            // Not started on Android 8 (26, 27)
            if (sdk in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) return

            // Android 8.x variants (8.1 = API 27, some 8.0 builds)
            val osVersion = Build.VERSION.RELEASE

            // Permission & channel checks
            if (osVersion.startsWith("8.") ||
                !XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO) ||
                !NotificationManagerCompat.from(context).areNotificationsEnabled() ||
                (sdk == Build.VERSION_CODES.Q && !XXPermissions.isGranted(
                    context, Manifest.permission.SYSTEM_ALERT_WINDOW
                ))
            ) return

            // Foreground check; treated as not in foreground if it fails
            val isInForeground = try {
                // Only this package's process entry counts; a null list or a missing entry gives
                // null, which is not equal to IMPORTANCE_FOREGROUND, so the result is false.
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.runningAppProcesses?.firstOrNull {
                    it.processName == context.packageName
                }?.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            } catch (e: Exception) {
                LogUtils.w("DaemonService", "Foreground check failed: ${e.message}")
                false
            }

            if (!isInForeground || !ProcessUtils.isMainProcess()) {
                LogUtils.w("DaemonService", "Skipping startForegroundService: not in foreground")
                return
            }

            val intent = Intent(context, DaemonService::class.java)
            try {
                // On API 26+ the service must call startForeground soon after this, which is why
                // onCreate does so at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                // The failure is swallowed and isStartService stays false, so a later call can try
                // again.
                LogUtils.w("DaemonService", "Failed to start service: ${e.message}")
            }
        }

        fun stop(context: Context?) {
            if (context != null) {
                context.stopService(Intent(context, DaemonService::class.java))
            }
            // Cleared even when context is null.
            isStartService = false
        }
    }

    /**
     * Both stay null whenever no watchdog is armed.
     */
    private var watchdogHandler: Handler? = null
    private var watchdogRunnable: Runnable? = null
    private var isForegroundStarted = false

    override fun onBind(intent: Intent?): IBinder? = null

    private fun cancelWatchdog() {
        // The pending task is removed before the references are dropped, otherwise it could still
        // fire.
        watchdogRunnable?.let { watchdogHandler?.removeCallbacks(it) }
        watchdogHandler = null
        watchdogRunnable = null
    }

    override fun onCreate() {
        super.onCreate()
        // The watchdog is armed first; a successful startNotification cancels it.
        startWatchdog()
        startNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Retries going foreground only when the flag is still false. START_NOT_STICKY means the
        // system does not recreate the service after killing it.
        if (!isStartService) startNotification()
        return START_NOT_STICKY
    }

    private fun createForegroundNotification(): Notification {
        val sdk = Build.VERSION.SDK_INT

        // Notification channels exist only from API 26; the builder below posts to the same
        // channel id.
        if (sdk >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "Peach_channel_id_101",
                getString(R.string.daemon_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply { description = "Peach Channel description" }
            (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.createNotificationChannel(channel)
        }

        // A random request code makes each PendingIntent distinct instead of matching an earlier
        // one.
        val requestCode = UUID.randomUUID().hashCode()
        val currentRoomInfo = AvRoomDataManager.get().roomInfo

        // Inside a room a tap opens EmptyActivity with TYPE 1 and the room uid; otherwise it opens
        // MainActivity.
        val targetIntent = if (currentRoomInfo != null) {
            Intent(this, EmptyActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("TYPE", 1)
                putExtra("ROOM_UID", currentRoomInfo.uid)
            }
        } else {
            Intent(this, MainActivity::class.java)
        }

        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there.
        val pendingFlags = if (sdk >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else PendingIntent.FLAG_UPDATE_CURRENT

        return NotificationCompat.Builder(this, "Peach_channel_id_101")
            .setSmallIcon(R.drawable.ic_launcher)
            .setColor(ContextCompat.getColor(this, R.color.white))
            .setContentTitle(AvRoomDataManager.get().roomInfo?.title ?: getString(io.agora.rtc.R.string.app_name))
            .setContentText(getString(R.string.peach_ava_room_record_audio))
            .setOngoing(true)
            .setWhen(System.currentTimeMillis())
            .setCategory(Notification.CATEGORY_SERVICE)
            .setContentIntent(
                PendingIntent.getActivity(this, requestCode, targetIntent, pendingFlags)
            )
            .build()
    }

    private fun startNotification() {
        try {
            val notification = createForegroundNotification()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the microphone service type is passed explicitly.
                startForeground(NOTICE_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
            } else {
                startForeground(NOTICE_ID, notification)
            }
            // Both flags are set only after startForeground has returned without throwing.
            isStartService = true
            isForegroundStarted = true
            cancelWatchdog()
        } catch (e: Exception) {
            LogUtils.w("DaemonService", "startForeground failed: ${e.message}")
            stopForegroundService()
        }
    }

    private fun startWatchdog() {
        isForegroundStarted = false
        watchdogHandler = HandlerCompat.createAsync(Looper.getMainLooper())
        watchdogRunnable = Runnable {
            if (!isForegroundStarted) {
                LogUtils.w("DaemonService", "startForeground NOT called within 5 seconds — stopping self")
                stopForegroundService()
            }
        }
        // After 4800 ms the service stops itself unless startForeground has succeeded by then.
        watchdogHandler?.postDelayed(watchdogRunnable!!, 4800)
    }

    private fun stopForegroundService() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
            // Also reached from onDestroy, so any exception is logged and isStartService is
            // cleared in every case.
            stopSelf()
        } catch (e: Exception) {
            LogUtils.w("DaemonService", "stopForegroundService: ${e.message}")
        }
        isStartService = false
    }

    override fun onDestroy() {
        // The watchdog is cancelled so no queued task runs after destruction.
        cancelWatchdog()
        stopForegroundService()
        super.onDestroy()
    }
}
