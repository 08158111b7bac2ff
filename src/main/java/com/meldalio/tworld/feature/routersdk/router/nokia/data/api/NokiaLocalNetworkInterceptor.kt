package com.meldalio.tworld.feature.routersdk.router.nokia.data.api

import com.google.gson.Gson
import com.meldalio.tworld.feature.routersdk.data.local.LocalRouterAuthState
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.NokiaLoginResponse
import com.meldalio.tworld.twcoreinterface.network.Authenticated

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Invocation

import java.io.IOException

/**
 * Interceptor for local Nokia router communication.
 * Handles cookie based authentication and automatic re-authentication on session expiry.
 */
class NokiaLocalNetworkInterceptor : Interceptor {

    var authState: LocalRouterAuthState = LocalRouterAuthState()

    fun addHeaders(builder: Request.Builder, isAuthenticated: Boolean) {
        if (isAuthenticated) {
            builder.header("Cookie", authState.cookie.toString())
        }
        builder.header("Content-Type", "application/x-www-form-urlencoded")
        builder.header("Accept", "application/x-www-form-urlencoded")
    }

    fun buildLoginRequest(username: String, password: String): Request {
        val body = FormBody.Builder()
            .add("name", username)
            .add("pswd", password)
            .build()

        return Request.Builder()
            .url("http://192.168.12.1/login_app.cgi")
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept", "application/x-www-form-urlencoded")
            .post(body)
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var isAuthenticated = false
        chain.request().tag(Invocation::class.java)?.method()?.annotations?.forEach { annotation ->
            if (annotation.annotationClass == Authenticated::class) {
                isAuthenticated = true
            }
        }

        val builder = chain.request().newBuilder()
        addHeaders(builder, isAuthenticated)
        var response = chain.proceed(builder.build())

        // If the session has expired (403), re-login and retry
        if (isAuthenticated && response.code == 403) {
            val originalRequest = chain.request()
            try {
                response.close()

                // Re-login and retry
                val loginResStr = chain.proceed(buildLoginRequest(authState.username, authState.password)).body?.string()

                val loginResult = try {
                    Gson().fromJson(loginResStr, NokiaLoginResponse::class.java)
                } catch (_: Exception) {
                    null
                }
                val sessionToken = loginResult?.cookie

                if (sessionToken != null && sessionToken.toString().isNotBlank()) {
                    authState = authState.copy(cookie = sessionToken)
                    // Update request with fresh auth and retry
                    val retryBuilder = originalRequest.newBuilder()
                    addHeaders(retryBuilder, true)
                    response = chain.proceed(retryBuilder.build())
                } else {
                    // No session from the re-login: the caller gets the 403 with an empty body in
                    // place of the closed one
                    response = response.newBuilder().body("".toResponseBody(null)).build()
                }
            } catch (e: Exception) {
                // The original response is already closed, so pass the failure on to the caller
                throw e as? IOException ?: IOException(e)
            }
        }

        return response
    }
}
