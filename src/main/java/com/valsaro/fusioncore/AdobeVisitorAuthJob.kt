/*
 * Forwards visitor id, auth id and state to Adobe login tracking when invoked.
 */
package com.valsaro.fusioncore

import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum

internal class AdobeVisitorAuthJob(
    private val provider : TmoAnalyticsProvider,
    private val visitorId: String?,
    private val authId: String?,
    private val state: VisitorIdAuthenticationStateEnum
) {
    suspend operator fun invoke() {
        // Null ids pass through unchanged; a null adobeProvider throws.
        provider.adobeProvider!!.trackLogin(visitorId, authId, state)
    }
}
