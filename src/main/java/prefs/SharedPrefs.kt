/*
 * A process-wide singleton over the private preferences file named "shared_prefs", used to read
 * and write int settings.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** Settings kept in the app's own preferences file (music volumes and the like). */
class SharedPrefs private constructor(private val sp: SharedPreferences) {
    fun getInt(key: String, defaultValue: Int): Int = sp.getInt(key, defaultValue)

    /**
     * apply() writes to disk in the background, but a getInt straight afterwards already sees the
     * new value.
     */
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    companion object {
        @Volatile private var instance: SharedPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): SharedPrefs = instance ?: synchronized(this) {
            // The second null check inside the lock, together with @Volatile, ensures only one
            // instance is ever built. The first caller's context opens the file; contexts passed
            // in later calls are ignored.
            instance ?: SharedPrefs(context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE)).also { instance = it }
        }
    }
}
