package com.valsaro.fusioncontract.protocols

/**
 * initialize() here takes no arguments, unlike ITmoAdobeProvider.initialize(Application).
 */
interface ITmoMetaProvider {
    /**
     * Initializes the Meta provider
     */
    fun initialize()

    /**
     * Flushes pending events
     */
    fun flushEvents()
}
