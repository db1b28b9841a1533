package cache

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Objects (Java-serialized) and strings kept in files under the app's files folder, one file a key.
 * A read of a missing or unreadable entry gives null; a failed write leaves nothing behind.
 */
class FileCache private constructor(private val dir: File) {

    fun saveObject(key: String, value: Any?) {
        val file = File(dir, key)
        if (value == null) {
            file.delete()
            return
        }
        runCatching {
            dir.mkdirs()
            ObjectOutputStream(file.outputStream()).use { it.writeObject(value) }
        }.onFailure { file.delete() }
    }

    fun readObject(key: String): Any? = runCatching {
        ObjectInputStream(File(dir, key).inputStream()).use { it.readObject() }
    }.getOrNull()

    fun saveString(key: String, value: String?) = saveObject(key, value)

    fun readValue(key: String, defaultValue: Any?): Any? = readObject(key) ?: defaultValue

    companion object {
        @Volatile private var instance: FileCache? = null

        @JvmStatic
        fun get(context: Context): FileCache = instance ?: synchronized(this) {
            instance ?: FileCache(File(context.applicationContext.filesDir, "FileCache")).also { instance = it }
        }
    }
}
