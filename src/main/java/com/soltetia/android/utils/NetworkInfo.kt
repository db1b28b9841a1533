/*
 * Gathers proxy, VPN, SIM, time-zone, auto-time and interface-address facts into one Snapshot, and
 * can turn that snapshot into an ASCII-only JSON string. getDeviceInfoToJson calls getNetworkInfo,
 * which runs each probe once in constructor order; Gson then serializes the result, and
 * encodeHeadInfo escapes it. Many probes catch exceptions and fall back to false or an empty
 * string, so a failing probe gives a default value instead of throwing. Telephony reads go through
 * getTelService. Nothing is cached between calls, so each probe reads the system again.
 */
package com.soltetia.android.utils

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.annotation.RequiresPermission
import com.blankj.utilcode.util.GsonUtils
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

object NetworkInfo {
    /**
     * Gson takes the JSON keys from these property names by reflection, so renaming a property
     * changes the serialized output.
     */
    @Keep
    data class Snapshot(
        val isUsedWifiProxy: Boolean,
        val isUsedVPN: Boolean,
        val isMainlandChina: Boolean,
        val isAutoTimeAndZone: Boolean,
        val isInChinaAreaByTimeZoneId: Boolean,
        val timeZoneId: String,
        val localIpAddress: String,
        val iPAddressByV4: String,
        val iPAddressByV6: String,
        val simOperator: String,
        val simCountryIso: String,
        val simOperatorByMnc: String
    )

    /**
     * 获取网络状态
     */
    fun getNetworkInfo(context: Context?): Snapshot? {
        /**
         * A null context gives no snapshot at all, not a snapshot filled with defaults.
         */
        if (context == null) return null
        /**
         * Arguments are positional, so their order must match the constructor: getIPAddress(true)
         * fills iPAddressByV4 and getIPAddress(false) fills iPAddressByV6.
         */
        return Snapshot(
            isUsedWifiProxy(context),
            isUsedVPN(context),
            isMainlandChina(context),
            isAutoTimeAndZone(context),
            isInChinaAreaByTimeZoneId(),
            getTimeZoneId(),
            getLocalIpAddress(),
            getIPAddress(true),
            getIPAddress(false),
            getSimOperator(context),
            getSimCountryIso(context),
            getSimOperatorByMnc(context)
        )
    }

    /**
     * 获取设备信息并转换为json字符串（已编码）
     */
    fun getDeviceInfoToJson(context: Context?): String {
        if (context == null) return ""

        // getNetworkInfo returns null only for a null context, which is already excluded above, so
        // this is a second guard.
        val deviceInfo = getNetworkInfo(context) ?: return ""
        val json = GsonUtils.toJson(deviceInfo)

        if (TextUtils.isEmpty(json)) return ""
        val deviceInfoJson = encodeHeadInfo(json)

        if (TextUtils.isEmpty(deviceInfoJson)) return ""
        return deviceInfoJson
    }

    /**
     * 主要用于处理字符串中的特殊字符
     *
     * 可打印的 ASCII 字符保持不变，其余字符转换成 \uXXXX 的写法，
     * 以便在传输和保存时，不会因为出现特殊字符而发生错误。
     */
    fun encodeHeadInfo(headInfo: String): String {
        val buffer = StringBuffer()
        headInfo.forEach { c ->
            if ((c.code in 32..126)) {
                buffer.append(c)
            } else {
                // %04x pads to four lowercase hex digits. A Char code never exceeds 0xFFFF, so the
                // escape is always exactly six characters.
                buffer.append(String.format("\\u%04x", c.code))
            }
        }
        return buffer.toString()
    }

    /**
     * 获取SIM卡运营商名称
     */
    fun getSimOperatorName(context: Context?): String {
        // A missing manager or a null name both give "".
        return getTelService(context)?.simOperatorName ?: ""
    }

    /**
     * 获取SIM卡运营商网络名称
     */
    fun getNetworkOperatorName(context: Context?): String {
        return getTelService(context)?.networkOperatorName ?: ""
    }

    /**
     * 获取SIM卡运营商编码
     */
    fun getSimOperator(context: Context?): String {
        return getTelService(context)?.simOperator ?: ""
    }

    /**
     * 获取SIM卡运营商所在国家或地区
     */
    fun getSimCountryIso(context: Context?): String {
        return getTelService(context)?.simCountryIso ?: ""
    }

    /**
     * 通过 MNC（网络代码）获取运营商名称，不需要联网。未知编码原样返回。
     */
    fun getSimOperatorByMnc(context: Context?): String {
        // If there is no telephony service or the operator is null, the method returns "" before
        // any matching happens. "46001" maps to "China Unicom", and any other code, such as
        // "12345", comes back unchanged.
        return when (val simOperator = getTelService(context)?.simOperator ?: return "") {
            "46000", "46002", "46007", "46020" -> "China Mobile" // 中国移动
            "46001", "46006", "46009" -> "China Unicom" // 中国联通
            "46003", "46005", "46011" -> "China Telecom" // 中国电信
            else -> simOperator
        }
    }

    /**
     * 获取TelephonyManager
     */
    private fun getTelService(context: Context?): TelephonyManager? {
        return try {
            // as? gives null when the service is not a TelephonyManager, and any thrown exception
            // also gives null.
            context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 判断设备是否使用网络代理Proxy
     */
    fun isUsedWifiProxy(context: Context?): Boolean {
        if (context == null) return false
        return try {
            // This reads process-wide JVM system properties, not Android settings. The context is
            // only null-checked.
            val host = System.getProperty("http.proxyHost")
            // A missing port defaults to "-1", so a host with no port counts as no proxy. A
            // non-numeric port throws and is caught, which gives false.
            val port = Integer.parseInt(System.getProperty("http.proxyPort") ?: "-1")
            !TextUtils.isEmpty(host) && port != -1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 判断设备是否使用VPN
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun isUsedVPN(context: Context?): Boolean {
        try {
            // A null context or a service of another type gives false.
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val currentNetwork = manager.activeNetwork
            // A null capabilities result gives false.
            val capabilities = manager.getNetworkCapabilities(currentNetwork) ?: return false
            // Only the transports of the active default network are inspected.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 判断设备是否在中国
     */
    fun isMainlandChina(context: Context?): Boolean {
        val manager = getTelService(context) ?: return false

        // Elvis guards against platform-typed nulls from TelephonyManager.
        val simCountryIso = manager.simCountryIso ?: ""
        val simOperator = manager.simOperator ?: ""

        // Any single match returns true. The local address is not used as a match, because
        // private and loopback addresses occur in every country.
        return simCountryIso.equals("cn", true) || // SIM卡国家为中国
                simOperator.startsWith("460")       // 中国运营商
    }

    /**
     * 判断设备是否在中国区
     */
    fun isInChinaAreaByTimeZoneId(): Boolean {
        // The check is a case-insensitive substring match: "Asia/Shanghai" gives true, while
        // "Europe/Paris" gives false.
        val timeZoneId = getTimeZoneId()

        return timeZoneId.contains("Shanghai", true) ||
                timeZoneId.contains("Hong_Kong", true) ||
                timeZoneId.contains("Macau", true) ||
                timeZoneId.contains("Taipei", true)
    }

    /**
     * 获取设备时区
     */
    fun getTimeZoneId(): String {
        return try {
            // This is the process default zone, which may differ from the system zone if the
            // process changed it.
            TimeZone.getDefault().id ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 判断设备是否自动设置了日期和时区
     */
    fun isAutoTimeAndZone(context: Context): Boolean {
        val resolver = context.contentResolver
        var isAutoTime = false
        var isAutoTimeZone = false

        // If the first read throws, both flags stay false, so the result is false.
        try {
            // A setting that is absent reads as 0, meaning off.
            isAutoTime = Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, 0) != 0
            isAutoTimeZone = Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME_ZONE, 0) != 0
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The method returns true only when automatic time and automatic zone are both on.
        return isAutoTime && isAutoTimeZone
    }

    /**
     * 获取设备的IP地址
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            val nis: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            val addresses: LinkedList<InetAddress> = LinkedList<InetAddress>()
            while (nis.hasMoreElements()) {
                val ni: NetworkInterface = nis.nextElement()
                // Interfaces that are down or loopback are skipped before any address is
                // collected.
                if (!ni.isUp || ni.isLoopback) {
                    continue
                }
                var inetAddresses = ni.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    // addFirst reverses the enumeration order, so the last matching address found
                    // wins. For example, if interfaces A then B each have one IPv4 address, B's
                    // address is returned.
                    addresses.addFirst(inetAddresses.nextElement())
                }
            }
            for (address in addresses) {
                if (!address.isLoopbackAddress) {
                    val hostAddress = address.hostAddress ?: continue
                    // IPv6 text always contains ':' and IPv4 dotted text never does.
                    val isIPv4 = hostAddress.indexOf(':') < 0
                    if (useIPv4) {
                        if (isIPv4) {
                            return hostAddress
                        }
                    } else {
                        if (!isIPv4) {
                            val index = hostAddress.indexOf('%')
                            // The zone suffix after '%' is dropped, so "fe80::1%wlan0" becomes
                            // "FE80::1".
                            return if (index < 0) hostAddress.uppercase(Locale.getDefault()) else hostAddress.substring(0, index).uppercase(Locale.getDefault())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // No matching address, or any exception, gives "".
        return ""
    }

    /**
     * 获取设备的IP
     */
    fun getLocalIpAddress(): String {
        // Unlike getIPAddress, this keeps enumeration order, does not skip interfaces that are
        // down, and returns the first non-loopback IPv4 address.
        try {
            val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                // The elvis operators guard against platform-typed nulls from the Java
                // enumeration.
                val nif: NetworkInterface = en.nextElement() ?: continue

                val enumIpAddr = nif.inetAddresses ?: continue

                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.getHostAddress() ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
