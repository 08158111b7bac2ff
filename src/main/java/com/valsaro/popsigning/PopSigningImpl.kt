/*
 * Signs HTTP requests with a POP token by building a header map from a url, headers and body, or
 * from an HttpURLConnection, and passing it to one IAMHttpUtils. Each method returns the first
 * value that utility's flow emits. The plain variants pass the url or body with an optional
 * private key to buildPopForGet or buildPopForPost. The Base64 variants first add "http-method"
 * and "uri" entries through addExtraHeadersForBase64, then call buildPopWithBase64. Connection
 * overloads read the method, url and request properties through getHeaders.
 */
package com.valsaro.popsigning

import android.net.Uri
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.PrivateKey
import kotlinx.coroutines.flow.first

/**
 * Pop Signing Implementation Class. Signs requests with POP.
 */
@Keep
@Suppress("unused")
internal class PopSigningImpl(popTokenTTL: Long = RunTimeVariables.getInstance().popTokenTTL) : PopSigning {

    /**
     * One instance per signer, built with the token TTL given to the constructor, which defaults
     * to the runtime variables value.
     */
    private val iamHttpUtils: IAMHttpUtils = IAMHttpUtils(popTokenTTL)

    /**
     * {@inheritDoc}
     */
    override suspend fun signGetWithPop(
        url: String?, headers: Map<String, String>?,
        key: PrivateKey?
    ): String? {
        // first() suspends until the flow emits, then stops collecting; if the flow completes
        // without emitting, it throws NoSuchElementException.
        return iamHttpUtils.buildPopForGet(url, key, headers).first()
    }

    /**
     * {@inheritDoc}
     */
    override suspend fun signGetWithPopWithBase64(url: String?, headers: Map<String, String>, shouldAddHttpMethod: Boolean): String? {
        // toMutableMap copies the caller's map, so the added "http-method" and "uri" entries never
        // change the argument.
        val headersBase64 = addExtraHeadersForBase64(headers.toMutableMap(), if(shouldAddHttpMethod) METHOD_GET else null, url)
        return iamHttpUtils.buildPopWithBase64(null, headersBase64).first()
    }

    /**
     * {@inheritDoc}
     */
    override suspend fun signDeleteWithPopWithBase64(url: String?, headers: Map<String, String>, shouldAddHttpMethod: Boolean): String? {
        val headersBase64 = addExtraHeadersForBase64(headers.toMutableMap(), if(shouldAddHttpMethod) METHOD_DELETE else null, url)
        return iamHttpUtils.buildPopWithBase64(null, headersBase64).first()
    }

    /**
     * {@inheritDoc}
     */
    override suspend fun signPostWithPop(
        headers: Map<String, String>?,
        postBody: String?,
        key: PrivateKey?
    ): String? {
        AsdkLog.v("$POST_POP_SIGN_HEADER$headers")
        AsdkLog.v("$POST_POP_SIGN_BODY$postBody")
        return iamHttpUtils.buildPopForPost(postBody, key, headers).first()
    }

    /**
     * {@inheritDoc}
     */
    override suspend fun signPostWithPopWithBase64(headers: Map<String, String>, postBody: String?, shouldAddHttpMethod: Boolean): String? {
        // POST and PUT pass no url, so only "http-method" can be added, and only when
        // shouldAddHttpMethod is true.
        val headersForBase64 = addExtraHeadersForBase64(headers.toMutableMap(), if (shouldAddHttpMethod) METHOD_POST else null, null)
        return iamHttpUtils.buildPopWithBase64(postBody, headersForBase64).first()
    }

    /**
     * {@inheritDoc}
     */
    override suspend fun signPutWithPopWithBase64(headers: Map<String, String>, body: String?, shouldAddHttpMethod: Boolean): String? {
        val headersForBase64 = addExtraHeadersForBase64(headers.toMutableMap(), if(shouldAddHttpMethod) METHOD_PUT else null, null)
        return iamHttpUtils.buildPopWithBase64(body, headersForBase64).first()
    }

    override suspend fun signDeleteWithPopWithBase64(headers: Map<String, String>, body: String?, shouldAddHttpMethod: Boolean): String? {
        val headersForBase64 = addExtraHeadersForBase64(headers.toMutableMap(), if(shouldAddHttpMethod) METHOD_DELETE else null, null)
        return iamHttpUtils.buildPopWithBase64(body, headersForBase64).first()
    }

    /**
     * {@inheritDoc}
     */
    override suspend fun signGetWithPop(client: HttpURLConnection): String? {
        // No key is passed, and the headers hold only the connection's request properties, without
        // method or uri entries.
        return iamHttpUtils.buildPopForGet(client.url.toString(), null, getHeaders(client, false, false)).first()
    }

    /**
     * {@inheritDoc}
     */
    override suspend fun signGetWithPopWithBase64(client: HttpURLConnection, shouldAddHttpMethod: Boolean): String? {
        val headersForBase64 = getHeaders(client, true, shouldAddHttpMethod)
        return iamHttpUtils.buildPopWithBase64(null, headersForBase64).first()
    }

    /**
     * {@inheritDoc}
     */
    override suspend fun signPostWithPop(
        client: HttpURLConnection,
        postBody: String?
    ): String? {
        return iamHttpUtils.buildPopForPost(postBody, null, getHeaders(client, false, false)).first()
    }

    /**
     * {@inheritDoc}
     */
    override suspend fun signPostWithPopWithBase64(client: HttpURLConnection, postBody: String?, shouldAddHttpMethod: Boolean): String? {
        return iamHttpUtils.buildPopWithBase64(postBody, getHeaders(client, true, shouldAddHttpMethod)).first()
    }

    /**
     * {@inheritDoc}
     */
    override fun getDevicePublicKeyString(): String {
        return RsaKeyPairHelper.devicePublicKeyString
    }

    /**
     * Adds the "http-method" header and, when a url is given, the "uri" header
     * (the part of the decoded url after its authority).
     */
    @Suppress("UNCHECKED_CAST")
    @RestrictTo
    private fun addExtraHeadersForBase64(headers: MutableMap<String, String>, httpMethod: String?, urlStr: String?): MutableMap<String, String> {
        httpMethod?.let { headers["http-method"] = it }

        // With no url, only the optional method header is set.
        if(urlStr == null) return headers

        val decoded = Uri.decode(urlStr)
        val url: URL
        try {
            url = URL(decoded)
        } catch (e: MalformedURLException) {
            // A url that cannot be parsed is logged and reported silently, then raised as a system
            // exception with the ILLEGAL_STATE code and the parser's message.
            AsdkLog.e(e, "while trying to create URL object for %s", decoded)
            ExceptionHandler.getInstance().reportSilently()
            throw ExceptionHandler
                    .createSystemException(ExceptionCode.ILLEGAL_STATE, e.message)
        }

        val authority = url.authority

        val index = decoded.indexOf(authority)
        val uri = decoded.substring(index + authority.length)

        headers["uri"] = uri
        return headers
    }

    /**
     * Method and uri entries are added first, then every request property. Reading
     * requestProperties on a connection that is already connected throws IllegalStateException, so
     * this must run before connecting.
     */
    private suspend fun getHeaders(con: HttpURLConnection, isBase64: Boolean, addHttpMethod: Boolean): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        if(isBase64) {
            // add http method and uri headers
            addExtraHeadersForBase64(headers, if (addHttpMethod) con.requestMethod else null, con.url.toString())
        }
        // add other headers
        for ((key, values) in con.requestProperties) {
            for (value in values) {
                @Suppress("UNCHECKED_CAST")
                val previousVal = headers[key]
                // Repeated values for one key are joined with ", ", so Accept values "a" and "b"
                // become "a, b".
                if (previousVal == null)
                    headers[key] = value
                else
                    headers[key] = previousVal + ", " + value
            }
        }
        return headers
    }

    /**
     * Log prefixes, plus the method names written into the "http-method" header by the
     * String-based overloads.
     */
    companion object {
        private const val GET_POP_SIGN_HEADER = "GET pop_sign headers : "

        private const val POST_POP_SIGN_HEADER = "POST pop_sign headers : "

        private const val POST_POP_SIGN_BODY = "POST pop_sign body : "

        private const val METHOD_GET = "GET"

        private const val METHOD_POST = "POST"

        private const val METHOD_DELETE = "DELETE"

        private const val METHOD_PUT = "PUT"
    }
}
