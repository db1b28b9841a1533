/*
 * Gathers device facts: the model string, the SIM operator code as an int, and a small code for
 * the active network's transport. Each call looks up the system service again from the application
 * instance.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.sysaza.base.CommonApplication

/**
 * 设备信息：机型、运营商、网络类型
 */
object DeviceUtils {

    fun model(): String = Build.MODEL

    /**
     * 运营商：SIM卡的MCC+MNC编码（如46001），无SIM卡为0
     */
    fun ispType(): Int {
        val manager = CommonApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // No telephony service, an empty operator string, or a non-numeric value all end in 0.
        return manager?.simOperator?.toIntOrNull() ?: 0
    }

    /**
     * 网络类型：0 无网络，1 wifi，2 移动网络，3 以太网，4 其他
     */
    fun netType(): Int {
        val manager = CommonApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // No connectivity service, or no active network, gives 0.
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return 0
        // The checks run in order, so a network that reports both wifi and cellular transports is
        // reported as 1.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 3
            else -> 4
        }
    }
}
