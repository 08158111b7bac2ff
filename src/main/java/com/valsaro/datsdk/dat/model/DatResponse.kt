/*
 * Holds an optional token string, exception and session action list as an event, and counts as
 * successful whenever the token is non-null.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

import com.valsaro.commonssdk.Event
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.SessionActionData

@Keep
data class DatResponse(val datToken: String? = null, val asdkException: ASDKException? = null, val sessionActions: List<SessionActionData>? = null) : Event() {
    val isSuccess: Boolean
        get() = datToken != null

    /**
     * Each call decodes the token again through JWT.createJWT, so each key getter below parses the
     * payload afresh, and a null token gives null.
     */
    fun getJwt(): JWT? {
        return if (datToken != null) JWT.createJWT(datToken) else null
    }

    fun getPublicKey(): String? {
        return if (datToken != null) getJwt()?.publicKey else null
    }

    fun getStrippedPublicKey(): String? {
        return if (datToken != null) getJwt()?.stripPublicKey else null
    }
}
