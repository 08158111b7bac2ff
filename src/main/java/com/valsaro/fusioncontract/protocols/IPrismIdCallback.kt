package com.valsaro.fusioncontract.protocols

/**
 * Callback interface for Prism ID operations
 */
interface IPrismIdCallback {
    /**
     * Called when Prism ID is received
     * @param prismId The Prism ID string
     */
    fun onPrismIdReceived(prismId: String?)
}
