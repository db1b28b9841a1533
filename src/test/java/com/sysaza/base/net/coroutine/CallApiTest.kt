/*
 * Checks that baseCallApi turns both a ServiceResult with a failing code and an exception thrown
 * by the block into a failed Result holding a BusinessException.
 */
package com.sysaza.base.net.coroutine

import com.sysaza.base.net.bean.BusinessException
import com.sysaza.base.net.bean.ServiceResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.sysaza.base.CommonApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class CallApiTest {

    @Test
    fun aFailedCallComesBackAsBusinessException() = runBlocking {
        val refused = baseCallApi {
            // Code 1401 with no data is treated as a failure.
            ServiceResult<String>().apply { code = 1401; message = "generic"; errmsg = "Wrong password" }
        }
        val broken = baseCallApi<String> { throw java.io.IOException("no route") }

        val refusedError = refused.exceptionOrNull() as BusinessException
        // The exception's message comes from errmsg; the "generic" message field is passed over.
        assertEquals(1401 to "Wrong password", refusedError.code to refusedError.message)
        val brokenError = broken.exceptionOrNull() as BusinessException
        // A thrown exception becomes code -1 and keeps the exception's own message.
        assertEquals(-1 to "no route", brokenError.code to brokenError.message)
    }
}
