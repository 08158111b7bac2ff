/*
 * Reports an action and its data to the Adobe provider on invoke; skipped if the provider is null.
 */
package com.valsaro.fusioncore

internal class AdobeTrackActionJob(
    private val provider : TmoAnalyticsProvider,
    private val action : String,
    private val data: Map<String, String>
) {
    suspend operator fun invoke() {
        provider.adobeProvider?.trackAction(action, data)
    }
}
