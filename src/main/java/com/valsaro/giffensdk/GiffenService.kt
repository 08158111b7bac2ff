/*
 * Sends requests to a remote service through an injected API whose calls run synchronously with
 * execute(), and wraps the replies in Response values. Every request first gets a bearer token
 * from fetchBearerToken, which picks a host and a key from natively supplied strings according to
 * the stored environment value. getCustomerStatus, reserveEsim and getIccidStatus also fetch a pop
 * token, serialize their request with Moshi, encrypt it under a fresh session key and post it.
 * They then decrypt the reply with the value of the sessionEncId header and parse it, turning any
 * failure into Response.error or Response.fromException. updateUserJourney goes through an
 * entry-point call first and discards every outcome. The injected interceptor is shared state that
 * each call reconfigures before it posts.
 */
package com.valsaro.giffensdk

import android.os.Build
import com.squareup.moshi.Moshi
import com.valsaro.giffensdk.data.TokenStorage
import com.valsaro.giffensdk.model.request.CustomerStatusRequest
import com.valsaro.giffensdk.model.request.EntryPointRequest
import com.valsaro.giffensdk.model.request.ICCIDStatusRequest
import com.valsaro.giffensdk.model.request.ReserveeSimRequest
import com.valsaro.giffensdk.model.request.UserJourneyRequest
import com.valsaro.giffensdk.model.response.BaseError
import com.valsaro.giffensdk.model.response.CustomerStatusResponse
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveEsimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.network.ApiEndpoint
import com.valsaro.giffensdk.network.EsimApi
import com.valsaro.giffensdk.network.HostOverrideInterceptor
import com.valsaro.giffensdk.utils.CryptoUtils2
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies are resolved lazily from the Koin instance returned by getKoin, so nothing is
 * looked up until a method first touches them.
 */
@Suppress("MaxLineLength")

class GiffenService : KoinComponent {

    private val api : Lazy<EsimApi> = inject()
    /**
     * Its token field is compared against "STAGE" to choose a host and key; any other value takes
     * the second branch in fetchBearerToken.
     */
    private val environment: Lazy<TokenStorage> = inject()
    /**
     * The same interceptor instance serves every call, and both setHostForEnvironment and
     * fetchBearerToken change its host, so concurrent calls on one service share that setting.
     */
    private val client : Lazy<HostOverrideInterceptor> = inject()

    /**
     * The native library has to be loaded before any external function below is called; the JVM
     * ignores repeated loads, so creating several instances is harmless.
     */
    init {
        System.loadLibrary("giffensdk")
    }

    /**
     * These natively backed strings are read only in fetchBearerToken, where CryptoUtils2.decode
     * turns them into the key sent for the token request.
     */
    private external fun provideFairwoodTextResource(): String
    private external fun provideSpokenTextResource(): String
    private external fun provideIssaquahTextResource(): String

    /**
     * Reading value resolves the lazy injection on first use; later calls return the same
     * instance.
     */
    fun getApi(): EsimApi {
        return api.value
    }

    /**
     * The result is fire-and-forget: a failed token fetch, a missing entry-point token or any
     * exception ends the call silently with nothing reported to the caller.
     */
    suspend fun updateUserJourney(request: UserJourneyRequest) {
        try {
            val (success, token) = fetchBearerToken()
            if (success) {
                // The non-null assertion holds because fetchBearerToken returns true only together
                // with a non-empty token.
                val apiToken = token!!
                // The same literal is passed as the last argument of every API call in this class.
                val searchDirectoryId = "TESTDRIVE"
                val entryPointRequest = EntryPointRequest()
                val entryPointResponse = getApi().getEntryPoint(
                    apiToken,
                    entryPointRequest,
                    searchDirectoryId
                ).execute()
                // The nested token is used as the authorization for the journey post; if any level
                // of the response is null, the method returns without posting.
                val accessToken =
                    entryPointResponse?.body()?.body?.token ?: return
                // In this method the host is set after the token call, whereas the other request
                // methods set it before fetching tokens.
                client.value.setHostForEnvironment(environment.value.token)
                val sessionKey = CryptoUtils2.newSessionKey()
                // Produces "<sessionKey>; <manufacturer>; <model>; <release>", separated by
                // semicolon and space, with a new session key each call.
                val userId =
                    sessionKey + "; " + Build.MANUFACTURER + "; " + Build.MODEL + "; " + Build.VERSION.RELEASE
                // The caller's request object is modified in place before it is posted.
                request.userId = userId
                getApi().postUserJourney(accessToken, request, searchDirectoryId).execute()
            }
        } catch (error: Exception) {
            // Suppress: error stack trace.
            error.message
        }
    }

    /**
     * The iccid goes into the request body rather than the URL path, and the returned Response is
     * either the parsed reply or an error built from the HTTP status and error body.
     */
    suspend fun getCustomerStatus(iccid: String): Response<CustomerStatusResponse> {
        try {
            val path = iccid
            val request = CustomerStatusRequest(path)
            val url = ApiEndpoint.GET_CUSTOMER_STATUS_API

            client.value.setHostForEnvironment(environment.value.token)
            // A missing body or token becomes an empty string, and the request is still sent with
            // it.
            val popToken =
                getApi().generatePopToken().execute().body()?.accessToken ?: ""
            val (success, token) = fetchBearerToken()

            // While the token fetch has failed, this holds its error text, which is returned as
            // the explanation at the end.
            var message: String? = token

            if (success) {
                // A new key is generated per call; it encrypts the body and is also passed to
                // postToUrl.
                val sessionKey = CryptoUtils2.newSessionKey()

                var resourceBody: RequestBody? = null

                var json: String? = null
                try {
                    val moshi = Moshi.Builder().build()
                    val jsonAdapter =
                        moshi.adapter(CustomerStatusRequest::class.java).nonNull()
                    json = jsonAdapter.toJson(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If serialization threw, json stays null and no body is built; encrypt returning
                // null has the same effect.
                if (json != null) {
                    val payload = CryptoUtils2.encrypt(json, sessionKey)
                    payload?.let {
                        resourceBody =
                            it.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                    }
                }
                if (resourceBody == null) {
                    request.toString()
                }

                // When no body could be built, this block is skipped and the method falls through
                // to "Could not build the request".
                resourceBody?.let {
                    val innerResponse = getApi().postToUrl(
                        url.path, token!!, popToken, sessionKey, it, "TESTDRIVE"
                    ).execute()
                    // peek reads the error body without consuming it, so errorBody().string()
                    // below can still read the same content on the error path.
                    val body = innerResponse.body() ?: innerResponse.errorBody()?.source()?.peek()?.readUtf8()
                    val sessionEncId = innerResponse.headers()["sessionEncId"]

                    // Only a reply carrying the sessionEncId header is decrypted; without it, even
                    // a 200 response goes to the error path.
                    val decryptedBody =
                        if (sessionEncId != null) {
                            val decryptedBody = CryptoUtils2.decrypt(body, sessionEncId)
                            try {
                                val moshi = Moshi.Builder().build()
                                val jsonAdapter =
                                    moshi.adapter(CustomerStatusResponse::class.java).nonNull()
                                jsonAdapter.fromJson(decryptedBody)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }

                    if (decryptedBody != null) {
                        return Response(true, decryptedBody)
                    } else {
                        // Defaults come from the HTTP status, so a 404 gives code "404", no reason
                        // and "could not call " followed by the endpoint's string form.
                        var code: String = innerResponse.code().toString()
                        var reason: String? = null
                        var explanation: String? = "could not call $url"
                        val errorBodyStr = innerResponse.errorBody()?.string()
                        if (errorBodyStr != null) {
                            val baseError = try {
                                val moshi = Moshi.Builder().build()
                                val jsonAdapter =
                                    moshi.adapter(BaseError::class.java).nonNull()
                                jsonAdapter.fromJson(errorBodyStr)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            // A parsed BaseError with a nested baseError replaces all three
                            // defaults; otherwise they are kept.
                            baseError?.baseError?.let {
                                code = it.code
                                reason = it.reason
                                explanation = it.explanation
                            }
                        }
                        return Response.error(code, reason, explanation)
                    }
                }

                message = "Could not build the request"
            }
            // Reached when the token fetch failed, for example Response.error("", null, "Could not
            // fetch the token"), or with the build-failure message set above.
            return Response.error("", null, message)
        } catch (exp: Exception) {
            // Suppress: error stack trace.
            exp.message
            // Any exception from the host setup, the network calls or the crypto steps ends here
            // instead of propagating.
            return Response.fromException(exp)
        }
    }

    /**
     * Follows the same token, encrypt, post and decrypt sequence as getCustomerStatus, with a body
     * holding only the device manufacturer and model.
     */
    suspend fun reserveEsim(): Response<ReserveEsimResponse> {
        try {
            val model = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            val request = ReserveeSimRequest(manufacturer, model)
            val url = ApiEndpoint.RESERVE_ESIM_API

            client.value.setHostForEnvironment(environment.value.token)
            val popToken =
                getApi().generatePopToken().execute().body()?.accessToken ?: ""
            val (success, token) = fetchBearerToken()

            var message: String? = token

            if (success) {
                val sessionKey = CryptoUtils2.newSessionKey()

                // Despite its name, this holds the encrypted outgoing request body, not an error
                // body.
                var errorBody: RequestBody? = null
                var json: String? = null
                try {
                    val moshi = Moshi.Builder().build()
                    val jsonAdapter =
                        moshi.adapter(ReserveeSimRequest::class.java).nonNull()
                    json = jsonAdapter.toJson(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (json != null) {
                    val payload = CryptoUtils2.encrypt(json, sessionKey)
                    payload?.let {
                        errorBody =
                            it.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                    }
                }
                if (errorBody == null) {
                    request.toString()
                }

                errorBody?.let {
                    val innerResponse = getApi().postToUrl(
                        url.path, token!!, popToken, sessionKey, it, "TESTDRIVE"
                    ).execute()

                    // As above, peek leaves the error body unread so the error path can still
                    // parse it.
                    val body = innerResponse.body() ?: innerResponse.errorBody()?.source()?.peek()?.readUtf8()
                    val sessionEncId = innerResponse.headers()["sessionEncId"]
                    val decryptedBody = if (sessionEncId != null) {
                        val decryptedBody = CryptoUtils2.decrypt(body, sessionEncId)
                        try {
                            val moshi = Moshi.Builder().build()
                            val jsonAdapter =
                                moshi.adapter(ReserveEsimResponse::class.java).nonNull()
                            jsonAdapter.fromJson(decryptedBody)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else {
                        null
                    }

                    if (decryptedBody != null) {
                        return Response(true, decryptedBody)
                    } else {
                        // Uses the same error fallback as the other request methods: HTTP status
                        // first, then overridden by a parsed BaseError.
                        var code: String = innerResponse.code().toString()
                        var reason: String? = null
                        var explanation: String? = "could not call $url"
                        val errorBodyStr = innerResponse.errorBody()?.string()
                        if (errorBodyStr != null) {
                            val baseError = try {
                                val moshi = Moshi.Builder().build()
                                val jsonAdapter =
                                    moshi.adapter(BaseError::class.java).nonNull()
                                jsonAdapter.fromJson(errorBodyStr)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            baseError?.baseError?.let {
                                code = it.code
                                reason = it.reason
                                explanation = it.explanation
                            }
                        }
                        return Response.error(code, reason, explanation)
                    }
                }
                message = "Could not build the request"
            }
            return Response.error("", null, message)
        } catch (exp: Exception) {
            // Suppress: error stack trace.
            exp.message
            return Response.fromException(exp)
        }
    }

    /**
     * The path argument is sent inside the encrypted body together with the manufacturer and
     * model, not as a URL segment.
     */
    suspend fun getIccidStatus(path: String): Response<ICCIDStatusResponse> {
        try {
            val model = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            val request = ICCIDStatusRequest(path, manufacturer, model)
            val url = ApiEndpoint.GET_ICCID_STATUS_API

            client.value.setHostForEnvironment(environment.value.token)
            val popToken =
                getApi().generatePopToken().execute().body()?.accessToken ?: ""
            val (success, token) = fetchBearerToken()

            var message: String? = token

            if (success) {
                val sessionKey = CryptoUtils2.newSessionKey()

                // Stays null if serialization or encryption fails, which leads to the "Could not
                // build the request" result.
                var requestBody: RequestBody? = null
                var json: String? = null
                try {
                    val moshi = Moshi.Builder().build()
                    val jsonAdapter =
                        moshi.adapter(ICCIDStatusRequest::class.java).nonNull()
                    json = jsonAdapter.toJson(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (json != null) {
                    val payload = CryptoUtils2.encrypt(json, sessionKey)
                    payload?.let {
                        requestBody =
                            it.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                    }
                }
                if (requestBody == null) {
                    request.toString()
                }

                requestBody?.let {
                    val innerResponse = getApi().postToUrl(
                        url.path, token!!, popToken, sessionKey, it, "TESTDRIVE"
                    ).execute()

                    // The error body is peeked here so that it stays available to the error path
                    // below.
                    val body = innerResponse.body() ?: innerResponse.errorBody()?.source()?.peek()?.readUtf8()
                    val sessionEncId = innerResponse.headers()["sessionEncId"]
                    val decryptedBody = if (sessionEncId != null) {
                        val decryptedBody = CryptoUtils2.decrypt(body, sessionEncId)
                        try {
                            val moshi = Moshi.Builder().build()
                            val jsonAdapter =
                                moshi.adapter(ICCIDStatusResponse::class.java).nonNull()
                            jsonAdapter.fromJson(decryptedBody)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else {
                        null
                    }

                    if (decryptedBody != null) {
                        return Response(true, decryptedBody)
                    } else {
                        // Uses the same fallback as the other methods, and a parsed BaseError
                        // overrides it.
                        var code: String = innerResponse.code().toString()
                        var reason: String? = null
                        var explanation: String? = "could not call $url"
                        val errorBodyStr = innerResponse.errorBody()?.string()
                        if (errorBodyStr != null) {
                            val baseError = try {
                                val moshi = Moshi.Builder().build()
                                val jsonAdapter =
                                    moshi.adapter(BaseError::class.java).nonNull()
                                jsonAdapter.fromJson(errorBodyStr)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            baseError?.baseError?.let {
                                code = it.code
                                reason = it.reason
                                explanation = it.explanation
                            }
                        }
                        return Response.error(code, reason, explanation)
                    }
                }

                message = "Could not build the request"
            }
            return Response.error("", null, message)
        } catch (exp: Exception) {
            // Suppress: error stack trace.
            exp.message
            return Response.fromException(exp)
        }
    }

    // Generate the bearer token
    fun fetchBearerToken(): Pair<Boolean, String?> {
        client.value.host = (if (environment.value.token == "STAGE") {
            "https://api-devstg.example"
        } else {
            "https://apis.example/"
        }).toHttpUrlOrNull()?.host

        // "STAGE" uses a single decoded resource, and every other environment joins two decoded
        // resources in order.
        val key = if (environment.value.token == "STAGE") {
            CryptoUtils2.decode(provideIssaquahTextResource())
        } else {
            CryptoUtils2.decode(provideFairwoodTextResource()) + CryptoUtils2.decode(
                provideSpokenTextResource()
            )
        }
        // Success means no exception was thrown and a non-empty accessToken was returned. A
        // missing body or token yields false.
        return try {
            // A null body leads to a null accessToken, which is reported as a failure rather than
            // thrown.
            val tokenResponse = getApi().getApigeeToken(key, "TESTDRIVE").execute()?.body()
            val accessToken = tokenResponse?.accessToken
            if (accessToken.isNullOrEmpty()) {
                false to "Could not fetch the token"
            } else {
                // The "Bearer " prefix is added here, so callers pass the second element directly
                // as the authorization value.
                true to "Bearer $accessToken"
            }
        } catch (tokenError: Exception) {
            // Suppress: error stack trace.
            tokenError.message
            // The exception message may be null, in which case callers end up returning an error
            // whose explanation is null.
            false to tokenError.message
        }
    }

    /**
     * Points injection at the module's own Koin application rather than a global container, so
     * this class needs giffenKoinApp to be started first.
     */
    override fun getKoin(): Koin = giffenKoinApp.koin
}
