/*
 * Runs one HTTP request through OkHttp with retries and backoff, after chainable apply and set
 * methods have configured it. call() checks connectivity, then loops over makeCall() until it gets
 * a response worth returning, runs out of retries, or sees terminate set; between attempts
 * backOffCall() sleeps for the interval the Backoff supplies. makeCall() copies this callable's
 * headers into the request via prepare(), sorts query parameters with rewriteUrl(), and turns
 * timeout, DNS and other I/O failures into SDK exceptions. Requests go through a shared companion
 * client unless substituteClient is set, for example by setFollowRedirects() or with a client from
 * createNewClientFromNetwork().
 */
package com.valsaro.networkhandler.operations

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.Uri

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.prettyPrintJson
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode.DNS_LOOKUP_EXCEPTION
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode.MISSING_INPUT
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode.NO_NETWORK
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkFileLogger
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.TmoCallable

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableCreate

import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLHandshakeException

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

@Keep
open class NetworkCallable<T> : TmoCallable<Any> {

    /**
     * Stop flag read by backOffCall() after each sleep and by call()'s loop condition; it does not
     * interrupt a request already executing, and once it stops the loop call() returns null.
     */
    var terminate: Boolean = false
    /**
     * If this is null when call() runs, call() throws a MISSING_INPUT exception instead of
     * attempting a request; makeCall() writes the value back on each attempt.
     */
    var url: String? = null

    private var keepAlive: Boolean = false
    /**
     * Code of the last response, or -1 after an attempt that threw or produced no response.
     */
    private var responseCode: Int = 0

    override var preventDuplicates: Boolean = false
    override var isAdded: Boolean = false
    override var name: String? = null

    /**
     * These per-callable timeouts take effect only once setTimeouts() sets timeoutsSet; otherwise
     * the client's own timeouts apply, 15 s each for the shared client.
     */
    private var connectTimeout: Long = CONNECT_TIMEOUT_MS
    private var readTimeout: Long = READ_TIMEOUT_MS
    private var timeoutsSet: Boolean = false

    var requestMethod: String = HTTP_GET_METHOD

    var payload: String? = null
    /**
     * Sent on every request by prepare(), which also stores asdkReqId here, so that header stays
     * for later attempts and later calls.
     */
    private val headers = HashMap<String, String>()

    /**
     * Retry state shared by all attempts of one call(); its retries count drives call()'s loop, is
     * checked by handleException() and backOffCall(), and is zeroed on TLS handshake failure or
     * interruption.
     */
    private var backoff = Backoff(DEFAULT_RETRY_COUNT, DEF_RETRY_PERCENT)

    private var chunkSize: Int = -1

    // This client is a substitute for one we obtain locally
    var substituteClient: okhttp3.OkHttpClient? = null

    fun applyUrl(url: String): NetworkCallable<T> {
        this.url = url
        return this
    }

    fun applyKeepAlive(keepAlive: Boolean): NetworkCallable<T> {
        this.keepAlive = keepAlive
        return this
    }

    fun applyRequestMethod(reqMethod: String): NetworkCallable<T> {
        this.requestMethod = reqMethod
        return this
    }

    /**
     * Changes the count on the current Backoff object; a later applyBackoff() replaces that object
     * and discards this value, so call applyBackoff() first.
     */
    fun applyNumberOfRetries(retries: Int): NetworkCallable<T> {
        this.backoff.retries = retries
        return this
    }

    fun applyBackoff(backoff: Backoff): NetworkCallable<T> {
        this.backoff = backoff
        return this
    }

    fun applyPayload(payload: String): NetworkCallable<T> {
        this.payload = payload
        return this
    }

    /**
     * Replaces all headers with the given ones.
     *
     * Use applyHeaders(String, String) to add a single header instead.
     */
    fun applyHeaders(pHeaders: Map<String, String>): NetworkCallable<T> {
        this.headers.clear()
        this.headers.putAll(pHeaders)
        return this
    }

    /**
     * Both values are milliseconds; makeCall() applies them by deriving a client from the chosen
     * one on every attempt.
     */
    fun setTimeouts(connect: Long, read: Long): NetworkCallable<T> {
        connectTimeout = connect
        readTimeout = read
        timeoutsSet = true
        return this
    }

    fun applyHeaders(key: String, value: String): NetworkCallable<T> {
        headers[key] = value
        return this
    }

    fun setChunkedMode(chunkSize: Int): NetworkCallable<T> {
        this.chunkSize = chunkSize
        return this
    }

    /**
     * Returns the internal map itself, not a copy, so it reflects later changes, including the
     * asdkReqId header added by prepare().
     */
    fun getHeaders(): Map<String, String> {
        return headers
    }

    /**
     * Same effect as applyHeaders(key, value), but it does not return the callable for chaining.
     */
    @Throws(ASDKException::class)
    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    /**
     * Runs call() synchronously on each subscription and emits its result once; if call() returns
     * null after retries are exhausted, the !! throws a NullPointerException and onComplete is
     * never reached.
     */
    override fun asObservable(): Observable<Any> {
        return ObservableCreate<Any> { subscriber ->
            subscriber.onNext(this.call()!!)
            subscriber.onComplete()
        }
    }

    @Throws(ASDKException::class)
    override fun call(): Any? {

        // Fails fast, without using any retries, when NetworkUtils reports no connectivity.
        if (!NetworkUtils.isNetworkAvailable()) {
            val exCode = NO_NETWORK
            throw CustomException.NoNetworkException(exCode.errorCode, exCode.errorDescription)
        }

        AsdkLog.d("Will try " + backoff.retries + " times for " + url)

        var response: Response? = null
        do {
            // A null url skips the attempt entirely and falls through to the run block below,
            // which throws.
            url?.let { it ->
                response = null
                try {
                    // substituteClient takes precedence over the shared client whenever it is set.
                    response = makeCall(it, substituteClient ?: client)
                } catch (ex: java.lang.Exception) {
                    // Exceptions from makeCall(), including an IllegalArgumentException that
                    // Request.Builder.url throws for an unparseable URL, are dropped here while
                    // more than one retry remains; response then stays null, so the null branch
                    // backs off.
                    handleException(ex)
                }
                if (response != null) {
                    // Only unsuccessful codes below 400 (1xx and 3xx) are retried; a 404 or 503 is
                    // returned to the caller as it is. The response is closed first so its
                    // connection is released before the sleep.
                    if (!response!!.isSuccessful && response!!.code < 400) {
                        response!!.close()
                        backOffCall(response)
                    } else {
                        // The caller receives an open Response and is responsible for closing it.
                        return response
                    }
                } else {
                    backOffCall(response)
                }
            } ?: run {
                //url is null
                AsdkLog.e("Network calls cannot have a null url.")
                val customEx = ExceptionHandler.getInstance()
                        .createCustomException(MISSING_INPUT, "url cannot be null")
                throw customEx
            }
        } while (backoff.retries > 0 && !terminate)
        return null
    }

    private fun backOffCall(response: Response?) {
        // nextBackoff() runs before the retries check, so the check sees any change it makes to
        // the count; with no retries left, the method returns without sleeping.
        val time = backoff.nextBackoff()

        if (backoff.retries > 0) {
            try {
                AsdkLog.d("There are " + backoff.retries + " retries left for " + url + ". Sleeping for " + time + "ms")
                // Nothing ever counts this latch down, so await waits the full interval unless the
                // thread is interrupted.
                val lock = CountDownLatch(1)
                lock.await(time.toLong(), TimeUnit.MILLISECONDS)
                // terminate is only checked after a wait. call() also tests it before the next
                // attempt.
                if (terminate) {
                    response?.run { this.close() }
                    return
                }
            } catch (e: InterruptedException) {
                AsdkLog.d(e.toString())
                // Restores the interrupt flag and zeroes retries so call()'s loop exits and
                // returns null.
                Thread.currentThread().interrupt()
                backoff.retries = 0
            }

        }
    }

    private fun makeCall(url: String, threadClient: okhttp3.OkHttpClient): Response? {
        var response: Response? = null

        // Any non-null payload is sent as an application/json body.
        val jsonObject: RequestBody? = payload?.let {
            it.toRequestBody(JSON)
        }

        val timeStart = System.currentTimeMillis()
        this.url = url

        val requestBuilder = Request.Builder()
        val parsedUrl = rewriteUrl(url)

        // Without a payload, requestMethod is sent with an empty body where the method needs one.
        jsonObject?.run {
            // With a payload, GET ignores the body and keeps the builder's default GET method; any
            // method other than post, put or get is uppercased and sent with the JSON body.
            when (requestMethod.lowercase(Locale.getDefault())) {
                "post" -> {
                    prepare(requestBuilder = requestBuilder, url = url, reqBody = payload)
                    requestBuilder.url(parsedUrl.toString()).post(this)
                }
                "put" -> {
                    prepare(requestBuilder = requestBuilder, url = url, reqBody = payload)
                    requestBuilder.url(parsedUrl.toString()).put(this)
                }
                "get" -> {
                    prepare(requestBuilder = requestBuilder, url = url, null)
                    requestBuilder.url(parsedUrl.toString())
                }
                else -> {
                    // Any other method sends the payload with that method and this callable's
                    // headers.
                    prepare(requestBuilder = requestBuilder, url = url, reqBody = payload)
                    requestBuilder.url(parsedUrl.toString()).method(requestMethod.uppercase(Locale.ROOT), this)
                }
            }
        } ?: run {
            prepare(requestBuilder = requestBuilder, url = url, null)
            // Matching is case-insensitive, so "delete" uses the bodiless delete(); "patch"
            // becomes PATCH with a zero-length body.
            when (requestMethod.uppercase(Locale.ROOT)) {
                "GET" -> requestBuilder.url(parsedUrl.toString()).get()
                "HEAD" -> requestBuilder.url(parsedUrl.toString()).head()
                "DELETE" -> requestBuilder.url(parsedUrl.toString()).delete()
                else -> requestBuilder.url(parsedUrl.toString()).method(requestMethod.uppercase(Locale.ROOT), "".toRequestBody())
            }
        }
        val request = requestBuilder.build()

        try {
            // newBuilder() keeps every setting of the chosen client and overrides only the connect
            // and read timeouts; write and call timeouts stay unchanged.
            val timedClient = if (!timeoutsSet) threadClient else threadClient.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .build()
            response = timedClient.newCall(request).execute()
        } catch (e: SocketTimeoutException) {
            val exceptionHandler = ExceptionHandler.getInstance()
            throw exceptionHandler.createCustomException(TMO_ERROR_NETWORK_TIMEOUT, TMO_ERROR_NETWORK_TIMEOUT.errorDescription + " '" + url + "'")
        } catch (ex: java.net.UnknownHostException) {
            val exceptionHandler = ExceptionHandler.getInstance()
            val asdkExCode = DNS_LOOKUP_EXCEPTION
            // Collect the active interface and its DNS servers for the error message
            val netDebug = StringBuffer()
            // These network details are gathered only on a DNS failure; when the service or link
            // properties are unavailable, the message simply omits them.
            val connectivityManager = AsdkContextProvider.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)
                if (linkProperties != null) {
                    netDebug.append("interfaceName: " + linkProperties.interfaceName + "\n")
                    for (dnsServer: InetAddress in linkProperties.dnsServers) {
                        netDebug.append("dnsServer: " + dnsServer.hostAddress + "\n")
                    }
                }
            }
            throw exceptionHandler.createSystemException(asdkExCode,
                    "DNS failed in " + "NetworkCallable" + " '" + url + "' " + netDebug.toString() + ".")
        } catch (e: IOException) {
            // A TLS handshake failure zeroes retries, so handleException() rethrows the resulting
            // SDKIOException at once instead of retrying.
            if ((e as Any) is CertPathValidatorException || e is SSLHandshakeException) {
                backoff.retries = 0
            }
            val msg = e.message ?: "NetworkCallable.makeCall: Unknown ioException"
            ExceptionHandler.getInstance()
            throw SDKIOException(e, msg)
        }

        responseCode = response?.code ?: -1
        if (DEBUG || AsdkLog.isDebug) {
            val time = System.currentTimeMillis() - timeStart
            printNetworkCall(url, request.headers, payload, response, time)
        }

        return response
    }

    /**
     * peekBody reads up to 65536 bytes without consuming the body, so the caller can still read
     * it. Text that prettyPrintJson returns null for is logged raw, and if decoding throws, the
     * peeked body object itself is logged.
     */
    private fun printNetworkCall(url: String, headers: Headers, reqBody: String?, response: Response?, reqTime: Long) {
        val packet = StringBuilder("\n<----------------- Network Call: ----------------->\n")
        packet.append("Url:  $url\n")
        packet.append(headers.toString())
        if (reqBody != null) {
            packet.append("Req Body: " + prettyPrintJson(reqBody) + "\n")
        }
        val code = response?.code
        packet.append("\nRes Code: $code ")

        response?.let {
            val resPeek = it.peekBody(65536)
            val resBody = try {
                val resString = resPeek.string()
                prettyPrintJson(resString) ?: resString
            } catch (ex: Exception) {
                resPeek
            }
            packet.append("\nRes Body: $resBody")
        }
        packet.append("\nReq Time: ${reqTime}ms")
        packet.append("\n<----------------- End Call:     ----------------->\n")
        AsdkLog.d(packet.toString())
    }

    /**
     * Writes one summary entry to the file logger: code, time between OkHttp's sent and received
     * timestamps, URL, payload and up to 4096 peeked response bytes; nothing is written if
     * getTmoFileLogger returns null.
     */
    private fun recordResponse(response: Response) {
        val timing = response.receivedResponseAtMillis - response.sentRequestAtMillis

        var logBuilder = StringBuilder(java.lang.StringBuilder("HTTP Code: "))
        with(logBuilder) {
            append(response.code)
            append(" - Timing: ")
            append(timing)
            append("ms\nUrl: ")
            append(response.request.url)
            append("\n  Request body: ")
            append(payload)
            append("\n  Response body: ")
            append(response.peekBody(4096).string())
            append("\n")
        }

        // Write to log file
        val fileLogger = AsdkFileLogger.getTmoFileLogger(AsdkContextProvider.getContext(), javaClass.simpleName)
        fileLogger?.run { appendString(logBuilder.toString()) }
    }

    /**
     * Rethrows only when at most one retry remains: with retries at 3 the exception is dropped and
     * call() backs off, while at 1 or 0 it reaches the caller.
     */
    private fun handleException(exp: Exception) {
        responseCode = -1
        if (backoff.retries <= 1) {
            throw exp
        }
    }

    /** Sorts parameters in a parameterized URL. */
    private fun rewriteUrl(urlStr: String): Uri {
        var uri: Uri = Uri.parse(urlStr)
        val paramKeys: Set<String> = uri.queryParameterNames
        with(Uri.EMPTY.buildUpon()) {
            if (paramKeys.isNotEmpty()) {
                scheme(uri.scheme)
                authority(uri.authority)
                uri.pathSegments.forEach { appendPath(it) }
                val keys = ArrayList(paramKeys)
                keys.sort()
                keys.forEach { key -> uri.getQueryParameters(key).forEach { appendQueryParameter(key, it) } }
                uri = build()
            }
        }
        return uri
    }

    /**
     * Stores the runtime clientId as asdkReqId when one is set, then adds every stored header with
     * addHeader, which appends and does not replace existing builder headers.
     */
    fun prepare(requestBuilder: Request.Builder, url: String, reqBody: String?) {
        RunTimeVariables.getInstance().clientId?.let {
            headers["asdkReqId"] = RunTimeVariables.getInstance().clientId
        }
        this.headers.iterator().forEach {
            requestBuilder.addHeader(it.key, it.value)
        }
    }

    companion object {

        private val TAG = "NetworkCallable"

        private val DEFAULT_RETRY_COUNT = 3
        private val DEF_RETRY_PERCENT = 0.25

        private val TOO_FING_LONG_MS = (1 * 60 * 1000).toLong()

        private val DEBUG = false

        private val ERR_CODES = intArrayOf(502, 405, HttpURLConnection.HTTP_CLIENT_TIMEOUT, HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_ENTITY_TOO_LARGE, HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_GONE, HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_CLIENT_TIMEOUT, HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_GATEWAY_TIMEOUT, HttpURLConnection.HTTP_LENGTH_REQUIRED, HttpURLConnection.HTTP_REQ_TOO_LONG, HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_RESET)

        /**
         * Timeouts of the shared client, also used as the initial values of the per-callable
         * timeout fields.
         */
        private val CONNECT_TIMEOUT_MS = (15 * 1000).toLong()
        private val READ_TIMEOUT_MS = (15 * 1000).toLong()

        private val JSON: MediaType? = "application/json".toMediaTypeOrNull()
        private val gson: Gson? = if (AsdkLog.isDebug) GsonBuilder().setPrettyPrinting().create() else null

        /**
         * Used by every NetworkCallable that has no substitute client; it is built once in the
         * init block below.
         */
        private lateinit var client: okhttp3.OkHttpClient

        init {
            // Default okhttp for app

            client = okhttp3.OkHttpClient().newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .build()
        }
        /**
         * Derives a client from the shared one that opens its sockets through the given Network's
         * socket factory, so traffic goes over that network, with 2-second connect and whole-call
         * timeouts. It logs and returns null if building fails; the result can be assigned to
         * substituteClient.
         */
        @RequiresApi(21)
        @Keep
        fun createNewClientFromNetwork(network: Network): okhttp3.OkHttpClient? {
            return try {
                var newClient = client.newBuilder().socketFactory(network.socketFactory)
                newClient.run {
                    retryOnConnectionFailure(true)
                    connectTimeout(Duration.ofSeconds(2))
                    callTimeout(Duration.ofSeconds(2))
                    build()
                }
            } catch (e: Exception){
                AsdkLog.d(e.message ?: e.javaClass.simpleName)
                null
            }
        }

        const val HTTP_POST_METHOD = "POST"
        const val HTTP_GET_METHOD = "GET"
    }

    @Keep
    fun setFollowRedirects(followRedirects: Boolean): NetworkCallable<T> {
        // Starting from an existing substitute keeps its other settings, such as a Network socket
        // factory. With redirects off, a 3xx response is unsuccessful and below 400, so call()
        // closes it and retries instead of returning it.
        var newClient = substituteClient?.newBuilder() ?: client.newBuilder()
        newClient.run {
            this.followRedirects(followRedirects)
            this.followSslRedirects(followRedirects)
        }

        // Only this callable's client changes. Without a substitute client, one is made from the
        // shared client.
        substituteClient = newClient.build()

        return this
    }
}
