package com.valsaro.popsigning

import androidx.annotation.Keep
import java.net.HttpURLConnection
import java.security.PrivateKey

/**
 * Signs requests with a proof-of-possession (PoP) token.
 */
@Keep
interface PopSigning {

    /**
     * @param url represents the api url for which the PoP needs to originate
     */
    suspend fun signGetWithPop(
        url: String?,
        headers: Map<String, String>?,
        key: PrivateKey? = null,
    ): String?

    /**
     * @param postBody represents the body needs to be sent in the API request
     */
    suspend fun signPostWithPop(
        headers: Map<String, String>?,
        postBody: String?,
        key: PrivateKey? = null,
    ): String?

    suspend fun signGetWithPop(
        client: HttpURLConnection,
    ): String?

    suspend fun signPostWithPop(
        client: HttpURLConnection,
        postBody: String?,
    ): String?

    /**
     * @param url represents the api url for which the PoP needs to originate
     */
    suspend fun signGetWithPopWithBase64(
        url: String?, headers: Map<String, String>,
        shouldAddHttpMethod: Boolean = true,
    ): String?

    /**
     * @param postBody represents the body needs to be sent in the API request
     */
    suspend fun signPostWithPopWithBase64(
        headers: Map<String, String>, postBody: String?,
        shouldAddHttpMethod: Boolean = true,
    ): String?

    suspend fun signGetWithPopWithBase64(
        client: HttpURLConnection,
        shouldAddHttpMethod: Boolean = true,
    ): String?

    suspend fun signPostWithPopWithBase64(
        client: HttpURLConnection,
        postBody: String?,
        shouldAddHttpMethod: Boolean = true,
    ): String?

    /**
     * @param url represents the api url for which the PoP needs to originate
     */
    suspend fun signDeleteWithPopWithBase64(
        url: String?,
        headers: Map<String, String>,
        shouldAddHttpMethod: Boolean = true,
    ): String?

    suspend fun signDeleteWithPopWithBase64(
        headers: Map<String, String>,
        body: String?,
        shouldAddHttpMethod: Boolean = true,
    ): String?

    /**
     * @param body represents the body needs to be sent in the API request
     */
    suspend fun signPutWithPopWithBase64(
        headers: Map<String, String>, body: String?,
        shouldAddHttpMethod: Boolean = true,
    ): String?

    fun getDevicePublicKeyString(): String
}
