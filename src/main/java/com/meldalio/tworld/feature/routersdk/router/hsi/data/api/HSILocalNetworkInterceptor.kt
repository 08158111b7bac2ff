/*
 * An OkHttp interceptor that adds JSON headers to every request, plus a bearer token for requests
 * whose Retrofit method carries @Authenticated. When such a request gets a 401, it buffers the
 * error response and posts the stored username and password to auth/login through the same chain.
 * It then saves the new token in authState and sends the original request once more. authState is
 * shared mutable state: HSILocalAPIClient writes credentials and tokens into it, and intercept
 * reads and updates it. If the login fails or throws, the buffered 401 is returned.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.meldalio.tworld.feature.routersdk.data.local.LocalRouterAuthState
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login.LoginResponse
import com.meldalio.tworld.twcoreinterface.network.Authenticated
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation

class HSILocalNetworkInterceptor(private val baseUrl: String) : Interceptor {
    /**
     * Holds the username, password and token, and is replaced as a whole through copy.
     */
    var authState = LocalRouterAuthState()

    private fun addAuthHeaders(requestBuilder: Request.Builder, isAuthenticated: Boolean) {
        if (isAuthenticated) {
            requestBuilder.header("Authorization", "Bearer ${authState.token}")
        }
        // header() replaces any existing value, so these JSON headers override ones already on the
        // request, for both authenticated and unauthenticated calls.
        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.header("Accept", "application/json")
    }

    private fun buildLoginRequest(username: String, password: String): Request {
        // Built with Gson so that quotes or backslashes in the credentials are escaped
        val json = JsonObject().apply {
            addProperty("username", username)
            addProperty("password", password)
        }.toString()
        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
        // The URL is baseUrl joined directly with auth/login, so baseUrl must end with a slash, as
        // Retrofit also requires.
        return Request.Builder()
            .url("${baseUrl}auth/login")
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .post(requestBody)
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Retrofit tags each request with the interface method it came from. A request without the
        // tag, such as the login built here, counts as unauthenticated.
        val invocation = chain.request().tag(Invocation::class.java)
        val isAuthenticated = invocation?.method()?.annotations?.any {
            it.annotationClass == Authenticated::class
        } == true
        val requestBuilder = chain.request().newBuilder()
        addAuthHeaders(requestBuilder, isAuthenticated)
        var response = chain.proceed(requestBuilder.build())

        // There is only one retry, and the replayed request's response is returned whatever its
        // status.
        if (isAuthenticated && response.code == 401) {
            val originalRequest = chain.request()
            try {
                // Read fully and closed before the chain is used again, so its connection is
                // released and a buffered copy can still be returned.
                val errorBody = response.body
                val errorContentType = errorBody?.contentType()
                val errorBytes = errorBody?.bytes() ?: ByteArray(0)
                response.close()
                response = response.newBuilder()
                    .body(errorBytes.toResponseBody(errorContentType))
                    .build()
                // Auto-login
                val loginRequest =
                    buildLoginRequest(authState.username.toString(), authState.password.toString())
                // The login goes through the rest of the chain, not through this interceptor
                // again.
                val loginResponse = chain.proceed(loginRequest)
                val loginResponseBody = loginResponse.body?.string()
                val loginResponseModel =
                    try {
                        Gson().fromJson(
                            loginResponseBody,
                            LoginResponse::class.java
                        )
                    } catch (_: Exception) {
                        null
                    }
                // If the token is missing, unparsable or blank, authState stays as it was and the
                // buffered 401 response is returned.
                val newToken = loginResponseModel?.auth?.token
                if (!newToken.isNullOrBlank()) {
                    authState = authState.copy(token = newToken)
                    // The original request carries none of the headers added above, so
                    // addAuthHeaders rebuilds them with the new token.
                    val newRequestBuilder = originalRequest.newBuilder()
                    addAuthHeaders(newRequestBuilder, true)
                    response = chain.proceed(newRequestBuilder.build())
                }
                // If login fails, return original response
            } catch (_: Exception) {
                // Network or parsing error
            }
        }
        return response
    }
}
