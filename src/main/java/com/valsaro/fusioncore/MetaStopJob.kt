/*
 * Runs the Meta provider's initialize on invoke; a null provider makes it a no-op.
 */
package com.valsaro.fusioncore

internal class MetaStopJob(
    private val provider : TmoAnalyticsProvider,
    private val activity : String,
    private val params: Map<String, String>
) {
    suspend operator fun invoke() {
        provider.metaProvider?.initialize()
    }
}
