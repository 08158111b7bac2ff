/*
 * Calls signOut on the Google provider when invoked; a null provider turns the call into a no-op.
 */
package com.valsaro.fusioncore

internal class GoogleStopJob(
    private val provider : TmoAnalyticsProvider,
    private val activity : String,
    private val screenClassOverride: String,
    private val params: Map<String, String>
) {
    suspend operator fun invoke() {
        provider.googleProvider?.signOut()
    }
}
