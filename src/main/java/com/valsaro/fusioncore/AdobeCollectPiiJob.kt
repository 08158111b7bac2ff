/*
 * Passes a context map to the Adobe provider on invoke, doing nothing if that provider is null.
 */
package com.valsaro.fusioncore

internal class AdobeCollectPiiJob(
    private val provider : TmoAnalyticsProvider,
    private val contextData: Map<String, String>
) {
    suspend operator fun invoke() {
        provider.adobeProvider?.updateContextData(contextData)
    }
}
