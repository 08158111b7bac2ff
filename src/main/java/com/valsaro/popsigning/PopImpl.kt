/*
 * Produces proof-of-possession signatures for HTTP requests by passing a body and a header map to
 * IAMHttpUtils and blocking until its flow emits a first value. The Base64 variants copy the
 * caller's headers into an insertion-ordered map and add "http-method" and "uri" entries through
 * putMethodAndUri. The HttpURLConnection variants build that map with collectHeaders from the
 * connection's method, URL and request properties. Every call runs inside runBlocking, so the
 * calling thread waits until the signature is ready. The only shared state is one IAMHttpUtils
 * instance, built from the TTL.
 */
package com.valsaro.popsigning

import android.net.Uri
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.PrivateKey

@Deprecated("PopImpl is deprecated")
class PopImpl(ttl: Long) : PopAgent {
    /**
     * Created once per instance from the constructor's ttl and used by every signing call.
     */
    val httpUtils: IAMHttpUtils = IAMHttpUtils(ttl)

    /**
     * Takes the TTL from the popTokenTTL of the RunTimeVariables singleton.
     */
    constructor() : this(RunTimeVariables.getInstance().popTokenTTL)

    /**
     * Routes to the Base64 POST variant, so the signed headers gain "http-method" = "POST" but no
     * "uri" entry.
     */
    override fun signRequest(body: String, headers: HashMap<String, String>): String = signPostWithPopWithBase64(body, headers)

    fun signPostWithPop(postBody: String, headers: Map<String, String>): String {
        AsdkLog.v("POST pop_sign headers : $headers")

        AsdkLog.v("POST pop_sign body : $postBody")

        // A null key is passed here; only the private overloads supply an explicit PrivateKey.
        return runBlocking { httpUtils.buildPopForPost(postBody, null, headers).first() }
    }

    fun signPostWithPopWithBase64(postBody: String, headers: Map<String, String>): String {
        // The copy leaves the caller's map unchanged. If "http-method" is already present, putting
        // it again keeps its original position in the order.
        val updatedHeaders = LinkedHashMap(headers)
        putMethodAndUri(updatedHeaders, "POST", null)
        AsdkLog.v("POST pop_sign headers : $updatedHeaders")

        AsdkLog.v("POST pop_sign body : $postBody")

        return runBlocking { httpUtils.buildPopWithBase64(postBody, updatedHeaders).first() }
    }

    fun signPostWithPopWithBase64(client: HttpURLConnection, postBody: String): String {
        return runBlocking {
            // With both flags true, the map starts with the connection's requestMethod and URL,
            // followed by its request properties.
            val updatedHeaders = collectHeaders(client, true, true)
            httpUtils.buildPopWithBase64(postBody, updatedHeaders).first()
        }
    }

    fun signGetWithPop(url: String, headers: HashMap<String, String>): String {
        AsdkLog.v("GET pop_sign url : $url")
        AsdkLog.v("GET pop_sign headers : $headers")
        return runBlocking { httpUtils.buildPopForGet(url, null, headers).first() }
    }

    fun signGetWithPopWithBase64(url: String, headers: Map<String, String>): String {
        val updatedHeaders = LinkedHashMap(headers)
        // Because a url is given, a "uri" entry is added; a URL that cannot be parsed makes
        // putMethodAndUri throw.
        putMethodAndUri(updatedHeaders, "GET", url)
        AsdkLog.v("GET pop_sign url : ".plus(url))
        AsdkLog.v("GET pop_sign headers : $updatedHeaders")
        // GET requests are signed with a null body.
        return runBlocking { httpUtils.buildPopWithBase64(null, updatedHeaders).first() }
    }

    fun signGetWithPopWithBase64(client: HttpURLConnection): String {
        return runBlocking {
            val updatedHeaders = collectHeaders(client, true, true)
            httpUtils.buildPopWithBase64(null, updatedHeaders).first()
        }
    }

    fun signPutWithPopWithBase64(
        body: String,
        headers: Map<String, String>,
        keepMethod: Boolean
    ): String {
        val updatedHeaders = LinkedHashMap(headers)
        // When keepMethod is false, no "http-method" entry is added, although one the caller
        // already supplied stays in the map.
        putMethodAndUri(updatedHeaders, if (keepMethod) "PUT" else null, null)
        AsdkLog.v("PUT pop_sign headers : $updatedHeaders")

        AsdkLog.v("PUT pop_sign body : $body")

        return runBlocking { httpUtils.buildPopWithBase64(body, updatedHeaders).first() }
    }

    fun signDeleteWithPopWithBase64(headers: Map<String, String>, body: String): String {
        val updatedHeaders = LinkedHashMap(headers)
        // This DELETE form signs a body and adds no "uri" entry.
        putMethodAndUri(updatedHeaders, "DELETE", null)
        AsdkLog.v("DELETE pop_sign headers : $updatedHeaders")

        AsdkLog.v("DELETE pop_sign body : $body")

        return runBlocking { httpUtils.buildPopWithBase64(body, updatedHeaders).first() }
    }

    fun signDeleteWithPopWithBase64(url: String, headers: HashMap<String, String>): String {
        val updatedHeaders = LinkedHashMap(headers)
        putMethodAndUri(updatedHeaders, "DELETE", url)
        AsdkLog.v("DELETE pop_sign url : $url")
        AsdkLog.v("DELETE pop_sign headers : $updatedHeaders")
        return runBlocking { httpUtils.buildPopWithBase64(null, updatedHeaders).first() }
    }

    private fun signPostWithPop(
        headers: Map<String, String>,
        postBody: String,
        key: PrivateKey
    ): String {
        return runBlocking { httpUtils.buildPopForPost(postBody, key, headers).first() }
    }

    private fun signPostWithPop(client: HttpURLConnection, postBody: String): String {
        return runBlocking {
            // Both flags are false, so only the request properties are signed, with no method or
            // uri.
            val headers = collectHeaders(client, false, false)
            httpUtils.buildPopForPost(postBody, null, headers).first()
        }
    }

    private fun signGetWithPop(
        url: String,
        headers: Map<String, String>,
        key: PrivateKey
    ): String {
        return runBlocking { httpUtils.buildPopForGet(url, key, headers).first() }
    }

    private fun signGetWithPop(client: HttpURLConnection): String {
        return runBlocking {
            // The URL goes to buildPopForGet directly rather than as a "uri" header.
            httpUtils.buildPopForGet(client.url.toString(), null, collectHeaders(client, false, false)).first()
        }
    }

    companion object {
        private fun collectHeaders(
            con: HttpURLConnection,
            includeMethodAndUri: Boolean,
            includeMethod: Boolean
        ): LinkedHashMap<String, String> {
            val headers = LinkedHashMap<String, String>()

            if (includeMethodAndUri) {
                // The method and uri are put first, so any request property with the same key is
                // appended to them with a comma.
                putMethodAndUri(headers, if (includeMethod) con.requestMethod else null, con.url.toString())
            }

            // Several values of the same request property are joined into one comma separated value
            con.requestProperties.forEach {
                val key = it.key
                // For example, "Accept" with values ["a", "b"] ends up as "a, b".
                it.value.forEach { value ->
                    val old = headers[key]
                    if (old == null) {
                        headers[key] = value
                    } else {
                        headers[key] = "$old, $value"
                    }
                }
            }
            return headers
        }

        private fun putMethodAndUri(
            headers: LinkedHashMap<String, String>,
            method: String?,
            uri: String?
        ) {
            // A null method leaves any existing "http-method" entry untouched.
            if (method != null) {
                headers["http-method"] = method
            }
            if (uri == null) {
                return
            }
            // Percent-escapes are decoded before parsing, so the "uri" header holds the decoded
            // text.
            val decodedUri = Uri.decode(uri)
            val url: URL = try {
                URL(decodedUri)
            } catch (e: MalformedURLException) {
                AsdkLog.e(e, "while trying to create URL object for %s", decodedUri)
                // The handler state is reset before an ILLEGAL_STATE system exception is thrown
                // with the parse error's message.
                ExceptionHandler.reset()
                throw ExceptionHandler.createSystemException(ExceptionCode.ILLEGAL_STATE, e.message)
            }
            // Keep only the part of the decoded URL that follows the authority
            val authority = url.authority
            val iAuthority = decodedUri.indexOf(authority)
            val decodedUriRelativeWithoutSchemeHost =
                decodedUri.substring(iAuthority + authority.length)

            headers["uri"] = decodedUriRelativeWithoutSchemeHost
        }
    }
}
