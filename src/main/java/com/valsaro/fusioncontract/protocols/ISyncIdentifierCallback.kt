package com.valsaro.fusioncontract.protocols

/**
 * Callback interface for identifier sync operations
 */
interface ISyncIdentifierCallback {
    /**
     * Called when synchronization is complete
     */
    fun onSyncComplete()
    /**
     * No default bodies are given, so implementers must supply both call() and onSyncComplete().
     */
    fun call()
}
