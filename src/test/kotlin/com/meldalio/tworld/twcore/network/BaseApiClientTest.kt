package com.meldalio.tworld.twcore.network

import com.meldalio.tworld.twcore.network.interceptors.ConnectivityInterceptor
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import retrofit2.Retrofit

class BaseApiClientTest {

    interface Service

    private val client = object : BaseApiClient<Service>(
        Service::class.java,
        Retrofit.Builder(),
        OkHttpClient(),
        "http://127.0.0.1/"
    ) {}

    private val cacheManager = CacheManager(Cache(Files.createTempDirectory("http").toFile(), 1024 * 1024))

    private fun errorBody(text: String) = text.toResponseBody("application/json".toMediaType())

    @Test
    fun successCarriesTheBody() = runBlocking {
        assertEquals(NetworkResult.Success("body"), client.performApiRequest(null, cacheManager) { Response.success("body") })
    }

    @Test
    fun clientErrorIsParsedWithItsStatus() = runBlocking {
        val result = client.performApiRequest<String>(null, cacheManager) {
            Response.error(400, errorBody("""{"code":"BAD-1","message":"Missing field"}"""))
        }

        val error = (result as NetworkResult.ApiError).error!!
        assertEquals(400, error.httpStatusCode)
        assertEquals("BAD-1", error.code)
        assertEquals("Missing field", error.message)
    }

    @Test
    fun clientErrorWithoutJsonIsStillAnApiError() = runBlocking {
        val result = client.performApiRequest<String>(null, cacheManager) {
            Response.error(400, errorBody("Bad Request"))
        }

        // the body is not JSON; it was an UnknownError before
        assertEquals(400, (result as NetworkResult.ApiError).error?.httpStatusCode)
    }

    @Test
    fun serverErrorWithoutJsonStillReportsTheStatus() = runBlocking {
        val result = client.performApiRequest<String>(null, cacheManager) {
            Response.error(503, errorBody("Service Unavailable"))
        }

        val error = (result as NetworkResult.ApiError).error as ErrorResponse
        assertEquals(503, error.httpStatusCode)
        assertEquals("503", error.code)
    }

    @Test
    fun unlistedStatusIsUnknownAndLostNetworkIsNetworkError() = runBlocking {
        val notFound = client.performApiRequest<String>(null, cacheManager) { Response.error(404, errorBody("")) }
        val offline = client.performApiRequest<String>(null, cacheManager) {
            throw ConnectivityInterceptor.NoConnectivityException()
        }

        assertTrue(notFound is NetworkResult.UnknownError)
        assertTrue(offline is NetworkResult.NetworkError)
    }

    @Test
    fun sameETagAgainIsReportedAsNotModified() = runBlocking {
        val headers = Headers.headersOf("ETag", "v1")
        val first = client.performApiRequest("HOME", cacheManager) { Response.success("home", headers) }
        val second = client.performApiRequest("HOME", cacheManager) { Response.success("home", headers) }

        assertEquals(NetworkResult.Success("home"), first)
        assertEquals(NetworkResult.CustomSuccess("home", 304), second)
    }

    @Test
    fun anETagStoredADayAgoAtTheSameHourIsClearedAndNotReportedAsNotModified() = runBlocking {
        val headers = Headers.headersOf("ETag", "v1")
        cacheManager.cacheEntries["HOME"] =
            com.meldalio.tworld.twcore.network.Cache("v1", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))

        // only the hour of day was compared, so a day-old entry looked fresh
        assertEquals(NetworkResult.Success("home"), client.performApiRequest("HOME", cacheManager) { Response.success("home", headers) })
    }
}
