package com.valsaro.ras.web

import android.app.Application
import com.valsaro.commonssdk.prefs.FakeAndroidKeyStore
import com.valsaro.commonssdk.utils.Response
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ASDKWebViewClientTest {

    @Test
    fun aWebLoginAnswerWithoutASessionIdRequestsNoTokenAndReportsAParseError() {
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        AsdkContextProvider.initializeContextIfNeeded(app)
        val errors = mutableListOf<Exception>()
        val listener = object : ResponseListener {
            override fun onSuccess(data: Response<*>) = throw AssertionError("no token without a session")
            override fun onError(error: Exception) { errors += error }
        }

        ASDKWebViewClient(app, "dat", mutableMapOf("client_id" to "app"))
            .createAccessTokenObservable("{\"ac_id\":\"A1\",\"user_input\":{\"email\":\"a@b.c\"}}", listener)
            .blockingSubscribe()

        assertEquals(ExceptionCode.PARSE.errorCode, (errors.single() as ASDKException).code)
    }

    @Test
    fun aSignInRedirectWithAValuelessFlagStillGivesItsCode() {
        val params = ASDKWebViewClient.parseQueryParams(URL("https://app.example/callback?code=abc123&remember"))

        assertEquals("abc123", params["code"])
        assertEquals("", params["remember"])
    }
}
