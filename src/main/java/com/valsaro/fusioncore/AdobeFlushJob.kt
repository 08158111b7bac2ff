/*
 * Calls reset on the Adobe provider when invoked, throwing if it is null.
 */
package com.valsaro.fusioncore

internal class AdobeFlushJob(
    private val provider : TmoAnalyticsProvider
) {
    suspend operator fun invoke() {
        provider.adobeProvider!!.reset()
    }
}
