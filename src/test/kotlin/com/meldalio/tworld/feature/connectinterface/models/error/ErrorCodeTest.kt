package com.meldalio.tworld.feature.connectinterface.models.error

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorCodeTest {

    @Test
    fun anUnknownServiceCodeIsWrittenBackAndReadAsTheSameError() {
        val gson = Gson()
        val error = gson.fromJson("""{"code":4099}""", ErrorCode::class.java)
        assertEquals(error, gson.fromJson(gson.toJson(error), ErrorCode::class.java))
    }
}
