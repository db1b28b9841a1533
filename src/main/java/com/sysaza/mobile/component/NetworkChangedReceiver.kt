/*
 * Keeps one receiver for CONNECTIVITY_ACTION that compares each broadcast's connection type with
 * the last one seen and calls one listener method per change. init must run first: it records the
 * starting type and registers the receiver on the application context. Listeners are held until
 * they are unregistered, and each broadcast notifies a copy of the list.
 */
package com.sysaza.mobile.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Watches connectivity and tells the registered listeners (room game dialogs) when the network
 * goes away, comes back, or switches between Wi-Fi and mobile data.
 */
class NetworkChangedReceiver private constructor() : BroadcastReceiver() {

    interface ConnectiveChangedListener {
        fun change2NoConnection()
        fun connectiveMobileData()
        fun connectiveWifi()
        fun mobileDataChange2Wifi()
        fun wifiChange2MobileData()
    }

    private val listeners = mutableListOf<ConnectiveChangedListener>()
    /**
     * Holds NONE, WIFI or MOBILE as last read by typeOf, and only a change of this value notifies
     * listeners.
     */
    private var lastType = NONE

    fun init(context: Context) {
        // The type is read before registering, so a broadcast that arrives with the same type
        // notifies nobody.
        lastType = typeOf(context)
        context.applicationContext.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun registerConnectiveChange(listener: ConnectiveChangedListener) {
        // A listener already in the list is not added again, so it is called once per change.
        if (listener !in listeners) listeners.add(listener)
    }

    fun unRegisterConnectiveChange(listener: ConnectiveChangedListener) {
        listeners.remove(listener)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val type = typeOf(context)
        val last = lastType
        lastType = type
        // Equal types return early, so moving from one Wi-Fi network to another notifies nothing.
        if (type == last) return
        // Iterating a copy lets a listener unregister itself during its callback without a
        // ConcurrentModificationException.
        listeners.toList().forEach {
            // NONE is checked first and then the two switches, so only a change out of NONE
            // reaches connectiveWifi or connectiveMobileData. WIFI to MOBILE calls
            // wifiChange2MobileData, and NONE to MOBILE calls connectiveMobileData.
            when {
                type == NONE -> it.change2NoConnection()
                last == MOBILE && type == WIFI -> it.mobileDataChange2Wifi()
                last == WIFI && type == MOBILE -> it.wifiChange2MobileData()
                type == WIFI -> it.connectiveWifi()
                else -> it.connectiveMobileData()
            }
        }
    }

    /**
     * Reads the active network's capabilities. No connectivity service, no active network or no
     * capabilities all give NONE.
     */
    private fun typeOf(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NONE
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NONE
        return when {
            // Wi-Fi is checked before cellular, so a network with both reads as WIFI. Any other
            // transport, such as ethernet, reads as NONE and is reported as change2NoConnection.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> MOBILE
            else -> NONE
        }
    }

    companion object {
        private const val NONE = 0
        private const val WIFI = 1
        private const val MOBILE = 2
        /**
         * The private constructor and this lazy instance make a single receiver, so init and the
         * listener calls all share its state.
         */
        private val INSTANCE by lazy { NetworkChangedReceiver() }

        @JvmStatic
        fun getInstance(): NetworkChangedReceiver = INSTANCE
    }
}
