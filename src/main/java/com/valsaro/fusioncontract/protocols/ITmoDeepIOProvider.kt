package com.valsaro.fusioncontract.protocols

/**
 * Interface for Deep.io integration
 */
interface ITmoDeepIOProvider {
    /**
     * Get Deep.io data
     *
     * @return Deep.io data object or null
     */
    fun getDeepIoData(): Any?
}
