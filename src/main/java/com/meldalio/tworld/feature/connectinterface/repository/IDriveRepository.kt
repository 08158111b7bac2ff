package com.meldalio.tworld.feature.connectinterface.repository

/**
 * Suspends and returns Any?; a null result is allowed by the signature.
 */
interface IDriveRepository {
    suspend fun fetchDriveStatus(vin: String): Any?
    
}
