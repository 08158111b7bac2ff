package com.valsaro.popsigning

import android.net.Uri
import android.util.Pair
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import java.security.PrivateKey

/**
 * Every PoP built by one instance carries this same timestamp.
 */
class IAMHttpUtils(val timestamp: Long) {

    /**
     * The PoP is signed using the request headers and the query of the url.
     * ehts is the ';'-joined list of header names, followed by ";query" when the url has a query;
     * the hashed source is the concatenated header values followed by the encoded query.
     */
    fun buildPopForGet(
        url: String?,
        devicePrivateKey: PrivateKey?,
        header: Map<String, String>?,
    ): Flow<String> {
        var ehts = ""
        var body = ""
        // Names and values come from two passes over the same map, so their order matches; the key
        // order decides both ehts and the hashed source.
        if (header != null) {
            ehts = joinHeaderNames(header)
            body = concatHeaderValues(header)
        }
        if (url != null) {
            // The query stays percent-encoded; a url without a query leaves ehts and the source
            // unchanged.
            val pair = url.let {
                Uri.parse(it)?.let { uri ->
                    uri.encodedQuery?.let { query ->
                        String.format("%s;query", ehts) to body + query
                    } ?: (ehts to body)
                }
            }
            ehts = pair?.first ?: ""
            body = pair?.second ?: ""

            AsdkLog.d("ehts : ${pair?.first}")
            AsdkLog.d("md5Source : ${pair?.second}")
        }
        // With no headers and no url this hashes the empty string.
        val signature = ShieldSignature.getHash(ShieldSignature.HashAlgorithm.SHA256, body)

        val datPop = DatPop(ehts = ehts, edts = signature, popTokenTtl = timestamp)
        return datPop.generateJwt(devicePrivateKey).onEach {
            AsdkLog.d("jwt : %s", it)
        }
    }

    /**
     * The PoP is signed using the request headers and the request body.
     * ehts is the ';'-joined list of header names followed by ";body";
     * the hashed source is the concatenated header values followed by the body with backslashes removed.
     */
    fun buildPopForPost(
        url: String?,
        devicePrivateKey: PrivateKey?,
        requestProperty: Map<String, String>?,
    ): Flow<String> {
        var ehts = ""
        var body = ""
        if (requestProperty != null) {
            ehts = joinHeaderNames(requestProperty)
            body = concatHeaderValues(requestProperty)
        }
        if (url != null) {
            // Here url is appended whole as the body, with backslashes stripped; headers {a=1,
            // b=2} and url "x\y" give ehts "a;b;body" and source "12xy".
            val pair = buildBodyPair(ehts, body, url, true)
            ehts = pair.first
            body = pair.second
        }
        val signature = ShieldSignature.getHash(ShieldSignature.HashAlgorithm.SHA256, body)

        val datPop = DatPop(ehts = ehts, edts = signature, popTokenTtl = timestamp)
        return datPop.generateJwt(devicePrivateKey).onEach {
            AsdkLog.d("jwt : %s", it)
        }
    }

    /**
     * Same as the POST variant, but the body is kept as is and the hash is Base64 encoded.
     */
    fun buildPopWithBase64(
        url: String?,
        headers: Map<String, String>,
    ): Flow<String> {
        var ehts = joinHeaderNames(headers)
        var body = concatHeaderValues(headers)
        if (url != null) {
            // Unlike the POST variant, backslashes in url are kept.
            val pair = buildBodyPair(ehts, body, url, false)
            ehts = pair.first
            body = pair.second
        }
        AsdkLog.d("ehts : $ehts")
        AsdkLog.d("md5Source : $body")
        val signature = ShieldSignature.getHashWithBase64(ShieldSignature.HashAlgorithm.SHA256, body)

        val datPop = DatPop(
            ehts = ehts,
            edts = signature,
            popTokenTtl = timestamp,
        )
        return datPop.generateJwtBase64(null).onEach {
            AsdkLog.v("jwt : %s", it)
        }
    }

    companion object {
        private fun buildBodyPair(
            ehts: String,
            body: String,
            url: String,
            trimmed: Boolean,
        ): Pair<String, String> {
            return Pair(ehts + ";body", body + (url.notCancel(trimmed)))
        }

        private fun String.notCancel(trimmed: Boolean): String {
            return if (trimmed) this.replace("\\", "") else this
        }

        @JvmStatic
        fun joinHeaderNames(headers: Map<String, String>): String {
            return buildString {
                // Keys are joined with ';' and no trailing separator; an empty map gives "".
                headers.keys.forEachIndexed { index, key ->
                    if (index != 0) {
                        append(';')
                    }
                    append(key)
                }
            }
        }

        @JvmStatic
        fun concatHeaderValues(headers: Map<String, String>): String {
            return buildString {
                // Values are appended with no separator, so "json" and "t" give "jsont".
                headers.entries.forEach {
                    append(it.value)
                }
            }
        }
    }
}
