/*
 * Reports an event name with context data to the Adobe provider on invoke; skipped if the provider
 * is null.
 */
package com.valsaro.fusioncore

internal class AdobeTrackEventJob(
    private val provider : TmoAnalyticsProvider,
    private val name : String,
    private val contextData: Map<String, String>
) {
    suspend operator fun invoke() {
        provider.adobeProvider?.trackEvent(name, contextData)
    }
}
