package com.meldalio.tworld.twcoreinterface.data

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class NetworkResultTest {

    @Test
    fun successIsConvertedAndNotMarkedAsCached() {
        val result = NetworkResult.Success("42", expiresIn = 300L).toDataResult { it.toInt() }

        assertEquals(DataResult.Success(42, fromCache = false), result)
    }

    @Test
    fun emptyCustomSuccessSkipsTheConverter() {
        var converted = false
        val result = NetworkResult.CustomSuccess<String>(null, 204).toDataResult {
            converted = true
            it.length
        }

        assertTrue(result is DataResult.Success)
        assertNull((result as DataResult.Success).data)
        assertEquals(false, converted)
    }

    @Test
    fun failuresKeepTheirCause() {
        val error = ErrorResponse()
        val io = IOException("offline")

        assertEquals(DataResult.Error.ServerError(error), NetworkResult.ApiError(error).toDataResult { it: Nothing -> it })
        assertEquals(DataResult.Error.NetworkError(io), NetworkResult.NetworkError(io).toDataResult { it: Nothing -> it })
    }
}
