package com.valsaro.prospectexperience.domain.utils.extensions

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DataResultExtensionTest {

    @Test
    fun aServerErrorReachesTheCollectorAsABffExceptionWithItsPlatformCode() {
        assertEquals("ok", runBlocking { flowOf<DataResult<String>>(DataResult.Success("ok")).toData().first() })

        val error = runCatching {
            runBlocking {
                flowOf<DataResult<String>>(
                    DataResult.Error.ServerError(ErrorResponse(httpStatusCode = 409, code = "SUBMIT_ORDER_MAX_ATTEMPT"))
                ).toData().first()
            }
        }.exceptionOrNull() as BFFException
        assertEquals(409, error.statusCode)
        assertEquals("SUBMIT_ORDER_MAX_ATTEMPT", error.platformError?.code)
    }
}
