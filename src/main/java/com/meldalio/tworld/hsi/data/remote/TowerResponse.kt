package com.meldalio.tworld.hsi.data.remote

/**
 * Result of the tower direction fetch.
 *
 * Maps [TowerLocationData.direction] and network exceptions into a result hierarchy.
 */
sealed class TowerResponse {
    data class Success(val direction: String) : TowerResponse()
    /**
     * Only for the two specific BFF error codes. HTTPException covers every other failure.
     */
    object Exception : TowerResponse()
    object HTTPException : TowerResponse()
}
