package com.sysaza.base.core.utils

import com.sysaza.base.CommonApplication
import com.sysaza.base.core.player.bean.MusicHistoryDbInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ObjectBox store opens where its native library loads (served for Linux x86-64 only); on any
 * other machine DbUtil.init leaves it null without failing, and the callers carry on without it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class DbUtilTest {

    @Test
    fun initOpensTheStoreOnlyWhereTheNativeLibraryLoads() {
        DbUtil.init()
        val store = DbUtil.getBoxStore()
        val arch = System.getProperty("os.arch")
        if (System.getProperty("os.name").startsWith("Linux") && (arch == "amd64" || arch == "x86_64")) {
            assertNotNull(store)
            val box = store!!.boxFor(MusicHistoryDbInfo::class.java)
            val id = box.put(MusicHistoryDbInfo(1, "rain"))
            assertEquals("rain", box.get(id).name)
            store.close()
            store.deleteAllFiles()
        } else {
            assertNull(store)
        }
        DbUtil.setBoxStore(null)
    }
}
