/*
 * Sends a named custom event with its value and context map to the Adobe provider when invoked; a
 * null provider makes the call a no-op.
 */
package com.valsaro.fusioncore

internal class AdobeCustomEventJob(
    private val provider : TmoAnalyticsProvider,
    private val customEvent: String,
    private val value: String,
    private val contextData: Map<String, String>
) {
    suspend operator fun invoke() {
        provider.adobeProvider?.trackEventWithData(customEvent, value, contextData)
    }
}
