package com.valsaro.fusioncontract.protocols

/**
 * Callback interface for URL variables operations
 */
interface IUrlVariablesCallback {
    /**
     * Called when URL variables are received
     * @param urlVariables The URL variables string
     */
    fun onUrlVariablesReceived(urlVariables: String)
}
