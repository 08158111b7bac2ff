package com.valsaro.fusioncontract.protocols

/**
 * Provider responsible for handling google location specific tracking
 */
interface ITmoGoogleProvider {
    /**
     * this API is used to create google client connection, for location tracking
     */
    fun connect()

    /**
     * this API is used to disconnect google client connection. The API should be called in onStop or onPause method of android context
     */
    fun disconnect()

    /**
     * Implementers must provide this separately from disconnect(); the interface sets no required
     * order with connect().
     */
    fun signOut()
}
