/*
 * Defers an Adobe identifier sync whose result goes to the given callback; a null adobeProvider
 * throws NullPointerException.
 */
package com.valsaro.fusioncore

import com.valsaro.fusioncontract.protocols.ISyncIdentifierCallback

internal class AdobeCallbackJob(
    private val provider : TmoAnalyticsProvider,
    private val callback: ISyncIdentifierCallback
) {
    suspend operator fun invoke() {
        provider.adobeProvider!!.syncIdentifiers(callback)
    }
}
