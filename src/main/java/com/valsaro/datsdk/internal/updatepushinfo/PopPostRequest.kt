/*
 * Sends a signed JSON POST and returns the response or null. The body's slashes are escaped first,
 * and headers are built. A signature over those headers and that body is added, then the same body
 * is sent with retries.
 */
package com.valsaro.datsdk.internal.updatepushinfo

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import kotlinx.coroutines.runBlocking
import okhttp3.Response

object PopPostRequest {

    @JvmStatic
    @Throws(ASDKException::class)
    fun sendPopSignedPost(
        datToken: String,
        postBody: String,
        url: String,
        authorization: String
    ): Response? {
        // Signing and sending both use this escaped body, so "a/b" goes out as "a\/b".
        val updatedBody = postBody.replace("/", "\\/")

        val headers = hashMapOf(
            "Accept" to "application/json",
            "content-type" to "application/json; charset=utf-8"
        )

        headers["x-originator"] = datToken
        headers["authorization"] = authorization

        // apply pop signing
        val popSigningImpl =
            PopSigningImpl()
        val xAuthorization =
            runBlocking { popSigningImpl.signPostWithPopWithBase64(headers, updatedBody) }
        // A null signature sends an empty header.
        headers["x-authorization"] = xAuthorization ?: ""

        return NetworkCallable<Response>().applyHeaders(headers).applyUrl(url)
            .applyRequestMethod("POST").applyPayload(updatedBody)
            .applyNumberOfRetries(2).call() as Response?
    }
}
