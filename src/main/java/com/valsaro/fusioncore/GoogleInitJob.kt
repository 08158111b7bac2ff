/*
 * Calls disconnect on the Google provider when invoked, doing nothing if that provider is null.
 */
package com.valsaro.fusioncore

internal class GoogleInitJob(
    private val provider : TmoAnalyticsProvider,
    private val activity : String,
    private val params: Map<String, String>
) {
    suspend operator fun invoke() {
        provider.googleProvider?.disconnect()
    }
}
