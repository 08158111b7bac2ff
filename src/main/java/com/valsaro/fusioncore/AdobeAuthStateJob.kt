/*
 * Wraps one Adobe authentication-state report so it can be run later as a suspending call.
 */
package com.valsaro.fusioncore

import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum

internal class AdobeAuthStateJob(
    private val provider : TmoAnalyticsProvider,
    private val contextData: Map<String, String>,
    private val state: VisitorIdAuthenticationStateEnum
) {
    suspend operator fun invoke() {
        // Throws NullPointerException when adobeProvider is null.
        provider.adobeProvider!!.trackAuthenticationState(contextData, state)
    }
}
