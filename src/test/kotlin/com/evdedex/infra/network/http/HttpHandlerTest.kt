package com.evdedex.infra.network.http

import android.app.Application
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpHandlerTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    private fun get(path: String, vararg headers: Pair<String, String>): Any? {
        Infra.instance.init(RuntimeEnvironment.getApplication())
        val result = CompletableFuture<Any?>()
        val request = HttpGetRequest(server.baseUrl() + path, LPTraceType.HTTP_REQUEST)
        headers.forEach { (name, value) -> request.addHeader(name, value) }
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(value: String?) {
                result.complete(value)
            }

            override fun onError(exception: Exception?) {
                result.complete(exception)
            }
        }
        HttpHandler.submit(request)
        return result.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun anErrorStatusReachesTheCallbackAsHttpExceptionWithItsBody() {
        val error = get("no/such/endpoint") as HttpException

        assertEquals(404, error.code)
        assertTrue(error.body!!.contains("No endpoint GET"))
    }

    @Test
    fun aSuccessfulResponseHandsItsBodyToTheCallbackAndHeadersAreSent() {
        val body = get("fetchExperiments?userId=u1", "natco-code" to "TLIFE") as String

        assertTrue(body.trim().startsWith("{") || body.trim().startsWith("["))
    }
}
