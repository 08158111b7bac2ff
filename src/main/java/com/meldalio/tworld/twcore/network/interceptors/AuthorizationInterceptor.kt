/*
 * Attaches credentials and a request signature to outgoing calls, driven by annotations on the
 * Retrofit interface method that are read from the Invocation tag. Unless the method carries
 * NoAuth, a lock-guarded step gets the access token, checks the caller's level of authentication
 * against any MinLOALevel, and adds the bearer headers. A failure at any of these steps returns a
 * synthetic 440 or 401 response and the server is never called. Every request, with or without
 * auth, then loses headers with blank values and gets an x-authorization signature from
 * authModel.asdkAgent, chosen by HTTP method, before it proceeds.
 */
package com.meldalio.tworld.twcore.network.interceptors

import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcore.network.interceptors.annotation.LimitedNetworkAuthOnly
import com.meldalio.tworld.twcore.network.interceptors.annotation.MinLOALevel
import com.meldalio.tworld.twcore.network.interceptors.annotation.NoAuth
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.authenticator.utils.TokenValidator
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Invocation
import timber.log.Timber

class AuthorizationInterceptor(
    private val authModel: AuthModel
) : Interceptor {
    /**
     * Lets only one call at a time through this instance run processAccessToken and write
     * accessToken.
     */
    private val lock = Object()

    /**
     * Shared across calls and written only inside the lock; each call reads it back within the
     * same locked block.
     */
    @Volatile
    private var accessToken: String? = null
    /**
     * Compares numeric levels, so a higher level meets a lower requirement (LOA3 passes a LOA2
     * minimum) and an equal level passes too.
     */
    fun hasMinLoaLevel(
        currentLoaLevel: AuthorizationLevels,
        minLoaRequired: AuthorizationLevels
    ): Boolean {
        //if LOA3 >= LOA2
        LoggerUtils.logAuth(
            "checkHasMinLoaLevel",
            "currentLOALevel ${currentLoaLevel.code}" +
                    "minLoaRequired ${minLoaRequired.code}"
        )
        return (currentLoaLevel.level >= minLoaRequired.level)
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // A request not built by Retrofit has no Invocation tag, counts as unannotated and goes
        // through the full auth path.
        val hasNoAuthAnnotation = chain.request().tag(Invocation::class.java)
            ?.method()?.annotations?.any { it.annotationClass == NoAuth::class } ?: false

        val hasLimitedAnnotation = chain.request().tag(Invocation::class.java)
            ?.method()?.annotations?.any { it.annotationClass == LimitedNetworkAuthOnly::class }
            ?: false

        if (!hasNoAuthAnnotation) {
            synchronized(lock) {
                try {
                    // The limited flag is handed to TokenValidator. Any exception it throws
                    // becomes a 401 response, or the server's own error response when it is an
                    // HttpException that carries one.
                    accessToken =
                        TokenValidator.processAccessToken(authModel, hasLimitedAnnotation)
                } catch (e: Exception) {
                    Timber.tag("AuthI").d("err: ${e.message}")
                    return buildErrorResponse(
                        request = originalRequest,
                        e = e
                    )
                }
                // In a mock environment a missing token is replaced by a fixed placeholder, so
                // calls still proceed.
                if (accessToken == null && authModel.environment.isMock) {
                    accessToken = "mock"
                }

                // This exact message text is what makes generateUnauthorizedError choose status
                // 440.
                if (accessToken == null) {
                    Timber.tag("AuthI")
                        .d("AccessToken is null\nAuthentication expired")
                    return buildErrorResponse(
                        request = originalRequest,
                        e = Exception("Authentication expired")
                    )
                }

                if (accessToken != null) {

                    val hasMinAuthRequired = chain.request().tag(Invocation::class.java)
                        ?.method()?.annotations?.any { it.annotationClass == MinLOALevel::class }
                        ?: false

                    LoggerUtils.logAuth("intercept", "has min auth annotated $hasMinAuthRequired")
                    if (hasMinAuthRequired) {
                        // The cast holds because hasMinAuthRequired has just confirmed that such
                        // an annotation is present.
                        val minLoaRequiredAnnotation = chain.request().tag(Invocation::class.java)
                            ?.method()?.annotations?.firstOrNull { it is MinLOALevel } as MinLOALevel

                        // Picks the strongest credential present. An ID token whose acr claim
                        // contains the LOA3 code gives LOA3 and any other ID token gives LOA2;
                        // failing that, a network auth token gives LOA1, an akaDatToken gives
                        // MSISDN_ONLY, and no token gives LOA0.
                        val currentLoaLevel = when {
                            authModel.idToken != null -> {
                                val levelOfAuthentication =
                                    TokenValidator.getAcrClaim(authModel.idToken!!).orEmpty()
                                if (levelOfAuthentication.contains(
                                        AuthorizationLevels.LOA3.code,
                                        ignoreCase = true
                                    )
                                ) {
                                    AuthorizationLevels.LOA3
                                } else {
                                    AuthorizationLevels.LOA2
                                }
                            }

                            authModel.networkAuthToken != null -> AuthorizationLevels.LOA1
                            authModel.akaDatToken != null -> AuthorizationLevels.MSISDN_ONLY
                            else -> AuthorizationLevels.LOA0
                        }

                        // For example, an ID token without the LOA3 acr meets a LOA2 minimum but
                        // not a LOA3 one, and in the second case the call ends with a 401.
                        if (!hasMinLoaLevel(
                                currentLoaLevel,
                                minLoaRequiredAnnotation.tokenLOA
                            )
                        ) {
                            LoggerUtils.logAuth(
                                "intercept",
                                "does not have min auth level to trigger the api"
                            )
                            return buildErrorResponse(
                                request = originalRequest,
                                e = Exception("You don't have the minimum LOA level")
                            )
                        }
                    }

                    // The token goes into the standard bearer header and, unprefixed, into
                    // X-Auth-Originator, together with a fixed tenant id.
                    accessToken?.let { authToken ->
                        requestBuilder
                            .header("Authorization", "Bearer $authToken")
                            .header("X-Auth-Originator", authToken)
                            .header("x-tenant-id", "us")
                    } ?: run {
                        Timber.tag("AuthI")
                            .d("AccessToken is null\nAuthentication expired")
                        return buildErrorResponse(
                            request = originalRequest,
                            e = Exception("Authentication expired")
                        )
                    }
                }
            }
        }

        // Remove headers with a blank value
        val newRequest = requestBuilder.build()
        // Loops over a built snapshot of the headers while removing from the builder, so removals
        // don't disturb the loop. If any value of a header is blank, every value under that name
        // is removed.
        val headers = newRequest.headers
        headers.forEach {
            if (it.second.isNullOrBlank()) {
                requestBuilder.removeHeader(it.first)
            }
        }

        val request = requestBuilder.build()
        //once interceptors complete ,out of sync block
        val requestTopBuilder = request.newBuilder()

        // Signing runs outside the lock on the final headers, so the signature covers the
        // authorization headers added above. Each method calls a different asdkAgent operation,
        // and any method not listed gets an empty value.
        val digitalSign =
            when (request.method) {
                "GET" -> authModel.asdkAgent.buildRequestBody(
                    request.url.toString(),
                    request.headers.toMap()
                )

                "PUT" -> authModel.asdkAgent.signRequest(
                    AuthModel.bodyToString(request.body),
                    request.headers.toMap(),
                    true
                )

                "PATCH" -> authModel.asdkAgent.signRequest(
                    AuthModel.bodyToString(request.body),
                    request.headers.toMap(),
                    false
                )

                "POST" -> {
                    // A multipart body is signed as if the request had no body, so its parts stay
                    // out of the signature.
                    if (request.body is MultipartBody)
                        authModel.asdkAgent.createSignature(
                            AuthModel.bodyToString(null),
                            request.headers.toMap()
                        )
                    else
                        authModel.asdkAgent.createSignature(
                            AuthModel.bodyToString(request.body),
                            request.headers.toMap()
                        )
                }

                "DELETE" -> authModel.asdkAgent.resolveUrl(
                    request.headers.toMap(),
                    AuthModel.bodyToString(request.body)
                )

                else -> ""
            }

        // Set after the blank-header pass, so this header is sent even when the signature is
        // empty.
        requestTopBuilder.header(
            "x-authorization",
            digitalSign
        )


        // Proceed with the modified request
        return chain.proceed(requestTopBuilder.build())
    }

    companion object {
        /**
         * An HttpException that carries a Retrofit response is replayed as that raw response, with
         * its error body and pointed at the current request. Any other exception, and an
         * HttpException without a response, becomes a synthetic 440 or 401.
         */
        fun buildErrorResponse(request: Request, e: Exception): Response {
            return when (e) {
                is HttpException -> {
                    e.response()?.let {
                        it.raw().newBuilder()
                            .body(it.errorBody())
                            .request(request)
                            .build()
                    } ?: generateUnauthorizedError(e.message, request)
                }

                else ->
                    generateUnauthorizedError(e.message, request)
            }
        }

        /**
         * Only the exact message "Authentication expired" gives status 440; anything else,
         * including the LOA message, gives 401. The message text becomes a body with no media
         * type, and a null message leaves the response without a body.
         */
        private fun generateUnauthorizedError(message: String?, request: Request): Response {
            return if (message == "Authentication expired") {
                // Provide a custom message for authentication expiration
                okhttp3.Response.Builder()
                    .code("440".toInt())
                    .protocol(okhttp3.Protocol.HTTP_1_1)
                    .message("Authentication expired")
                    .body(message?.toResponseBody(null))
                    .request(request)
                    .build()
            } else {
                // Provide a default error message for unauthorized access
                okhttp3.Response.Builder()
                    .code(HttpURLConnection.HTTP_UNAUTHORIZED)
                    .protocol(okhttp3.Protocol.HTTP_1_1)
                    .message("Unauthorized")
                    .body(message?.toResponseBody(null))
                    .request(request)
                    .build()
            }
        }
    }
}
