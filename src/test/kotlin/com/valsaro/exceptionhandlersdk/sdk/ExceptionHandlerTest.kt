package com.valsaro.exceptionhandlersdk.sdk

import android.app.Application
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExceptionHandlerTest {

    @Test
    fun customExceptionWithoutMessageCarriesTheCodeDescription() {
        val exception = ExceptionHandler.createCustomException(ExceptionCode.NO_NETWORK, null)

        assertTrue(exception is CustomException.NoNetworkException)
        assertEquals("100", exception.code)
        assertEquals(ExceptionCode.NO_NETWORK.errorDescription, exception.message)
    }

    @Test
    fun customExceptionWithoutCodeIsUnknown() {
        val exception = ExceptionHandler.createCustomException(null, "lost")

        assertTrue(exception is CustomException.UnknownCustomException)
        assertEquals("4001", exception.code)
        assertEquals("Error code is Null: lost", exception.message)
    }

    @Test
    fun authorizationServiceErrorLeavesWithCode401() {
        val exception = ExceptionHandler.getInstance()
            .createServiceException(ExceptionCode.AUTHORIZATION_REQUEST_EXCEPTION, "denied")

        assertTrue(exception is ServiceException.AuthorizationException)
        assertEquals("401", exception.code)
        assertEquals("denied", exception.message)
    }

    @Test
    fun customExceptionWithDefaultsLeavesOutTheMaskedCode() {
        val exception = ExceptionHandler.createCustomExceptionWithDefaults(ExceptionCode.NO_NETWORK, "Icc failure", 1)

        assertEquals("4001", exception.code)
        assertEquals("Error code is Null: Icc failure", exception.message)
    }
}
