/*
 * Fetches a JSON Web Key Set from a domain's well-known path and reports its first key. execute
 * opens a telemetry span tagged with the URL and the GET method, then loads the set synchronously
 * on the calling thread. It ends the span on success, or cancels it on a load failure or an empty
 * set, before calling back.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.JWKInfo
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTelemetryManager
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpValueData
import com.nimbusds.jose.jwk.JWKSet
import java.net.URL

class JWKSRequest(private val domain: String, private val callback: ICallback<JWKInfo?, Exception>) : Command {

    override fun execute() {

        val activeCallback = callback

        val jwksUrl = "https://%s/well-known/jwks".format(domain)
        val attributes = mutableListOf<OtlpAttribute>()
        attributes.add(
            OtlpAttribute(
                LPTelemetryAttributeKey.URL_FULL.value,
                OtlpValueData.StringValue(jwksUrl)
            )
        )
        attributes.add(
            OtlpAttribute(
                LPTelemetryAttributeKey.METHOD.value,
                OtlpValueData.StringValue("GET")
            )
        )

        // Retrieve the JWKS and populate the JWKInfo object with the first key
        // Start a span for JWKS network call
        val jwkSpan = LPTelemetryManager.startSpanWithAttributes(
            LPTraceType.GET_JWKS_KEY_REQ,
            attributes
        )
        var jwkSet: JWKSet? = null
        try {
            // Connect and read timeouts are 30000 ms each, and the size limit is 5 * 60 * 1000 =
            // 300000 bytes. Any exception here, including one from building the URL, goes to
            // onError and ends execute.
            jwkSet = JWKSet.load(URL(jwksUrl), 30000, 30000, 5 * 60 * 1000)
        } catch (e: Exception) {
            LPLog.debug(TAG, "Failed to load jwkSet from: $jwksUrl")
            jwkSpan?.cancel()
            activeCallback.onError(e)
            return
        }

        if (jwkSet != null && jwkSet.size() > 0) {
            // The first key's ID selects the key that is passed on. An empty set instead yields
            // onSuccess(null), not an error.
            val currentKeyID = jwkSet.keys[0].keyID
            val jwk = jwkSet.getKeyByKeyId(currentKeyID)
            jwkSpan?.end()
            activeCallback.onSuccess(JWKInfo(jwk, currentKeyID))
        } else {
            LPLog.debug(TAG, "jwkSet is blank")
            jwkSpan?.cancel()
            activeCallback.onSuccess(null)
        }

    }

    companion object {
        private const val TAG = "JWKSRequest"
    }
}
