/*
 * Requests DeepIO data through the provider on invoke, requiring deepIOProvider to be non-null.
 */
package com.valsaro.fusioncore

internal class DeepIoSyncJob(
    private val provider : TmoAnalyticsProvider,
    private val data: Map<String, Any>?
) {
    suspend operator fun invoke() {
        provider.deepIOProvider!!.getDeepIoData()
    }
}
